package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.p.j.c_2;
import c.c.a.p.k.f_2;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

/**
 * Receives a loaded bitmap and installs it as ApplyFilter's background.
 */
public class ApplyFilterBitmapTarget extends c_2 {
    public final ApplyFilter filter;

    public ApplyFilterBitmapTarget(ApplyFilter f, int w, int h) {
        super(w, h);
        filter = f;
    }

    @Override
    public void b(Object data, f_2 transition) {
        Bitmap bitmap = (Bitmap) data;
        filter.backgroundView.getGPUImage().a();
        filter.backgroundView.setImage(bitmap);
        // Kept in step with the view's image so ApplyFilter holds what is shown.
        filter.backgroundBitmap = bitmap;
    }

    @Override
    public void f(Drawable src) {
    }
}
