/*
 * Runs once the preview ImageView has a measured size. It gives the GL texture view that same
 * width and height and closes the loading dialog. It then hides the static preview, shows the
 * texture view in its place and fades the container in.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.blankj.utilcode.util.SizeUtils;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

public final class LayoutReadyListener implements SizeUtils.OnGetSizeListener {
    public final ToVideoBitmapTarget owner;
    public final ImageView imageView;

    @Override
    public final void onGetSize(View v) {
        ToVideoBitmapTarget owner = this.owner;
        ImageView imageView = this.imageView;
        // size the movie view to the measured size of the preview image
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(v.getMeasuredWidth(), v.getMeasuredHeight());
        params.addRule(17);
        params.addRule(13, -1);
        ToVideoActivity activity = owner.toVideoActivity;

        // Example: a preview measured at 1080x810 px makes the texture view 1080x810 px as well.
        activity.glTextureView.setLayoutParams(params);
        RelativeLayout containerView = (RelativeLayout) activity.findViewById(R.id.mContainer);
        activity.loadingDialog.dismiss();
        // INVISIBLE keeps the image view in the layout while hidden, unlike GONE, which would
        // remove it from the layout.
        imageView.setVisibility(View.INVISIBLE);
        activity.glTextureView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn)
                .playOn(containerView);
    }

    public LayoutReadyListener(ToVideoBitmapTarget owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }
}
