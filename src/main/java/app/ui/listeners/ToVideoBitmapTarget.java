package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.b.a.a.h_2;
import c.c.a.p.j.c_2;
import c.c.a.p.k.f_2;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

/**
 * Receives the loaded preview bitmap and shows it in tempImageView until the movie view takes
 * over.
 */
public class ToVideoBitmapTarget extends c_2 {
    public final ToVideoActivity toVideoActivity;

    public ToVideoBitmapTarget(ToVideoActivity activity, int width, int height) {
        super(width, height);
        toVideoActivity = activity;
    }

    @Override
    public void b(Object data, f_2 transition) {
        Bitmap bitmap = (Bitmap) data;
        ImageView imageView = toVideoActivity.findViewById(R.id.tempImageView);
        // The bitmap is set before posting, so the measured size reflects this image.
        imageView.setImageBitmap(bitmap);

        // wait for the image view to be laid out before sizing the movie view
        LayoutReadyListener callback = new LayoutReadyListener(this, imageView);
        imageView.post(new h_2(callback, imageView));
    }

    @Override
    public void f(Drawable src) {
    }
}
