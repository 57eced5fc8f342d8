package app.talnedor.ui;

import app.photopicker.AdHelper;

/**
 * Saves the cutout however the ad step ends, positive or negative.
 */
public class SaveCutoutAdCallback implements AdHelper.TaskCallback {
    public final BackgroundRemoverFragment fragment;
    
    public SaveCutoutAdCallback(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onNegative() {
        BackgroundRemoverFragment.saveCutout(this.fragment);
    }
    
    @Override
    public void onPositive() {
        BackgroundRemoverFragment.saveCutout(this.fragment);
    }
}
