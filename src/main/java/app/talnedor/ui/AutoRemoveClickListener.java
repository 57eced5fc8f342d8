package app.talnedor.ui;

import android.view.View;

import app.photopicker.AdHelper;

public final class AutoRemoveClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment2 editor;
    
    public AutoRemoveClickListener(BackgroundRemoverFragment2 backgroundRemoverFragment2) {
        this.editor = backgroundRemoverFragment2;
    }
    
    @Override
    public final void onClick(View view) {
        BackgroundRemoverFragment2 backgroundRemoverFragment2 = this.editor;
        // Removal starts through AutoRemoveAdCallback after the ad step, whether it ends positive
        // or negative.
        new AdHelper(backgroundRemoverFragment2.getActivity()).showAd(new AutoRemoveAdCallback(backgroundRemoverFragment2));
    }
}
