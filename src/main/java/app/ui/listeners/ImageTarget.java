package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ImageTarget extends c.c.a.p.j.c_2 {

    public final ApplyFilter filter;

    public ImageTarget(ApplyFilter filter, int width, int height) {
        super(width, height);
        this.filter = filter;
    }

    /**
     * The bitmap is set on tempImageView first. The size callback is posted to that view, so it
     * runs after this message.
     */
    @Override
    public void b(Object bitmapObject, c.c.a.p.k.f_2 transition) {
        Bitmap oriBitmap = (Bitmap) bitmapObject;
        ImageView imageView = filter.findViewById(R.id.tempImageView);
        imageView.setImageBitmap(oriBitmap);
        ImageSizeCallback callback = new ImageSizeCallback(this, imageView, oriBitmap);
        imageView.post(new c.b.a.a.h_2(callback, imageView));
    }

    /**
     * Ignores the drawable it is given, leaving tempImageView as it was.
     */
    @Override
    public void f(Drawable d) {

    }
}
