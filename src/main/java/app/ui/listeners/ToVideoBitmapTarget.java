/*
 * Glide target for the ToVideoActivity preview. It shows the loaded bitmap in the temporary image
 * view, then asks for that view's measured size. LayoutReadyListener receives the size and uses it
 * to resize and reveal the movie view.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

public class ToVideoBitmapTarget extends CustomTarget<Bitmap> {
    public final ToVideoActivity toVideoActivity;

    public ToVideoBitmapTarget(ToVideoActivity activity, int width, int height) {
        super(width, height);
        toVideoActivity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The view is looked up each time a bitmap arrives, so every delivery goes to the
        // activity's current tempImageView.
        ImageView imageView = toVideoActivity.findViewById(R.id.tempImageView);
        imageView.setImageBitmap(bitmap);

        // wait for the image view to be laid out before sizing the movie view
        LayoutReadyListener callback = new LayoutReadyListener(this, imageView);
        // forceGetViewSize passes the view itself to onGetSize, and LayoutReadyListener reads the
        // measured width and height from it.
        SizeUtils.forceGetViewSize(imageView, callback);
    }

    @Override
    public void onLoadCleared(Drawable src) {
    }
}
