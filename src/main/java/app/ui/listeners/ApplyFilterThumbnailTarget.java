/*
 * Glide target that takes a bitmap decoded at the requested size and installs it as the
 * ApplyFilter screen's background, in both its GPU view and its backgroundBitmap field.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ApplyFilterThumbnailTarget extends CustomTarget<Bitmap> {
    public final ApplyFilter filter;

    public ApplyFilterThumbnailTarget(ApplyFilter f, int w, int h) {
        super(w, h);
        filter = f;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The earlier image is deleted first, then replaced by this bitmap.
        filter.backgroundView.getGPUImage().deleteImage();
        filter.backgroundView.setImage(bitmap);
        filter.backgroundBitmap = bitmap;
    }

    @Override
    public void onLoadCleared(Drawable src) {

    }
}
