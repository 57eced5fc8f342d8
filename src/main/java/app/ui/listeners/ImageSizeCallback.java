/*
 * Finishes the image-load sequence started by ImageTarget once the temporary image view is
 * measured: that measured size becomes the size of the imagesContainer layout, which is centred
 * and faded in. Then the temporary bitmap is cleared and recycled, the temporary view hidden, and
 * the loading dialog dismissed a second later.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Objects;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ImageSizeCallback implements SizeUtils.OnGetSizeListener {
    public final ImageTarget owner;
    public final ImageView imageView;
    public final Bitmap bitmap;

    public ImageSizeCallback(ImageTarget owner, ImageView imageView, Bitmap bitmap) {
        this.owner = owner;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void onGetSize(View view) {
        ImageTarget owner = this.owner;
        ImageView imageView = this.imageView;
        Bitmap bitmap = this.bitmap;
        ApplyFilter filter = owner.filter;
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        Objects.requireNonNull(filter);
        Log.d("SIZE_WRAPPER", measuredWidth + " / " + measuredHeight);
        // Size the container to the measured size of the loaded image
        filter.bottomMenuLayout = filter.findViewById(R.id.imagesContainer);
        // The container takes exactly the measured width and height of tempImageView, so it
        // matches the image as that view laid it out.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);
        layoutParams.addRule(17);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        filter.bottomMenuLayout.setLayoutParams(layoutParams);
        YoYo.with(Techniques.FadeIn).playOn(filter.containerLayout);
        // setLayoutParams only requests a new layout pass, so this log still shows the container's
        // previous measured size.
        Log.d("SIZE_WRAPPER", filter.bottomMenuLayout.getMeasuredWidth() + " / " + filter.bottomMenuLayout.getMeasuredHeight());
        // The view is cleared before recycling so it never tries to draw a recycled bitmap.
        imageView.setImageBitmap(null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        imageView.setVisibility(View.INVISIBLE);
        // new Handler() binds to the calling thread's Looper; the loading dialog stays visible for
        // 1000 ms after the container is sized.
        new Handler().postDelayed(new HideLoadingRunnable(filter), 1000);
    }
}
