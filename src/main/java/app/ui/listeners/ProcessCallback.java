package app.ui.listeners;

import java.util.Objects;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ProcessCallback implements c.h.a.a.c_2.a_2 {
    public final ApplyFilter filter;

    public ProcessCallback(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void a(c.h.a.a.d_2 bitmapCallback) {
        ApplyFilter filter = this.filter;
        Objects.requireNonNull(filter);
        // Only failures raised before or during runOnUiThread reach bitmapCallback.a here.
        try {
            filter.runOnUiThread(new SaveFilterRunnable(filter, bitmapCallback));
        } catch (Exception error) {
            bitmapCallback.a(error);
        }
    }
}
