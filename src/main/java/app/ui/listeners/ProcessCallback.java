/*
 * Task body for saving the edited frame alone: it runs SaveFilterRunnable on the UI thread with
 * the activity and the emitter, which receives the saved path; an exception caught here is passed
 * to the emitter's a.
 */
package app.ui.listeners;

import com.tasks.async.core.Emitter;
import com.tasks.async.core.Task;

import java.util.Objects;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ProcessCallback implements Task.OnSubscribe {
    public final ApplyFilter filter;

    public ProcessCallback(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void a(Emitter bitmapCallback) {
        ApplyFilter filter = this.filter;
        Objects.requireNonNull(filter);
        try {
            filter.runOnUiThread(new SaveFilterRunnable(filter, bitmapCallback));
        } catch (Exception error) {
            bitmapCallback.a(error);
        }
    }
}
