/*
 * Glide target that shows the decoded bitmap in tempImageView and asks SizeUtils.forceGetViewSize
 * for that view's measured size, handing the view and bitmap to ImageSizeCallback, which sizes the
 * image container and then recycles the bitmap.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ImageTarget extends CustomTarget<Bitmap> {

    public final ApplyFilter filter;

    public ImageTarget(ApplyFilter filter, int width, int height) {
        super(width, height);
        this.filter = filter;
    }

    @Override
    public void onResourceReady(Bitmap oriBitmap, Transition<? super Bitmap> transition) {
        ImageView imageView = filter.findViewById(R.id.tempImageView);
        imageView.setImageBitmap(oriBitmap);
        ImageSizeCallback callback = new ImageSizeCallback(this, imageView, oriBitmap);
        SizeUtils.forceGetViewSize(imageView, callback);
    }

    /**
     * Nothing is held here to release, because ImageSizeCallback owns and recycles the bitmap.
     */
    @Override
    public void onLoadCleared(Drawable d) {

    }
}
