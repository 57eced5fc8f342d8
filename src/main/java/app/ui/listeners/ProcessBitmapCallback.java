/*
 * Task body for saving both the edited frame and a given bitmap: it runs SaveBothRunnable on the
 * UI thread with the activity, the bitmap and this task's emitter, to which the runnable passes
 * the two saved paths.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import com.tasks.async.core.Emitter;
import com.tasks.async.core.Task;

import java.util.Objects;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ProcessBitmapCallback implements Task.OnSubscribe {
    public final ApplyFilter filter;
    public final Bitmap bitmap;

    public ProcessBitmapCallback(ApplyFilter filter, Bitmap bitmap) {
        this.filter = filter;
        this.bitmap = bitmap;
    }

    @Override
    public final void a(Emitter bitmapCallback) {
        ApplyFilter filter = this.filter;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(filter);
        try {
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise, so only in the first case can this catch see exceptions from
            // SaveBothRunnable.
            filter.runOnUiThread(new SaveBothRunnable(filter, bitmap, bitmapCallback));
        } catch (Exception error) {
            bitmapCallback.a(error);
        }
    }
}
