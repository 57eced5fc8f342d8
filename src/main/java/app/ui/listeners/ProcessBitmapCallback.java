package app.ui.listeners;

import android.graphics.Bitmap;

import java.util.Objects;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ProcessBitmapCallback implements c.h.a.a.c_2.a_2 {
    public final ApplyFilter filter;
    public final Bitmap bitmap;

    public ProcessBitmapCallback(ApplyFilter filter, Bitmap bitmap) {
        this.filter = filter;
        this.bitmap = bitmap;
    }

    @Override
    public final void a(c.h.a.a.d_2 bitmapCallback) {
        ApplyFilter filter = this.filter;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(filter);
        // When called off the UI thread the save runs later, so its exceptions never reach this
        // catch.
        try {
            filter.runOnUiThread(new SaveBothRunnable(filter, bitmap, bitmapCallback));
        } catch (Exception error) {
            bitmapCallback.a(error);
        }
    }
}
