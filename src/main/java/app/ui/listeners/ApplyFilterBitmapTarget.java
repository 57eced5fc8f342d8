/*
 * Glide target that takes a bitmap decoded at the width and height passed in and makes it the
 * background image of the given ApplyFilter screen.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ApplyFilterBitmapTarget extends CustomTarget<Bitmap> {
    public final ApplyFilter filter;

    public ApplyFilterBitmapTarget(ApplyFilter f, int w, int h) {
        super(w, h);
        filter = f;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Removes the image the GPU view currently holds before the new bitmap is set on it.
        filter.backgroundView.getGPUImage().deleteImage();
        filter.backgroundView.setImage(bitmap);
        filter.backgroundBitmap = bitmap;
    }

    @Override
    public void onLoadCleared(Drawable src) {
    }
}
