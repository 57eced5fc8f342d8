package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.p.j.c_2;
import c.c.a.p.k.f_2;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

/**
 * Same work as ApplyFilterBitmapTarget: the loaded bitmap becomes ApplyFilter's background image.
 */
public class ApplyFilterThumbnailTarget extends c_2 {
    public final ApplyFilter filter;

    public ApplyFilterThumbnailTarget(ApplyFilter f, int w, int h) {
        super(w, h);
        filter = f;
    }

    @Override
    public void b(Object data, f_2 transition) {
        Bitmap bitmap = (Bitmap) data;
        filter.backgroundView.getGPUImage().a();
        filter.backgroundView.setImage(bitmap);
        // Stored so ApplyFilter holds the bitmap currently shown.
        filter.backgroundBitmap = bitmap;
    }

    @Override
    public void f(Drawable src) {

    }
}
