package app.talnedor.ui;

import app.photopicker.AdHelper;

/**
 * Starts removal however the ad step ends, positive or negative.
 */
public class FragmentRefreshListener implements AdHelper.TaskCallback {
    public final BackgroundRemoverFragment fragment;
    
    public FragmentRefreshListener(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onNegative() {
        BackgroundRemoverFragment.runBackgroundRemoval(this.fragment);
    }
    
    @Override
    public void onPositive() {
        BackgroundRemoverFragment.runBackgroundRemoval(this.fragment);
    }
}
