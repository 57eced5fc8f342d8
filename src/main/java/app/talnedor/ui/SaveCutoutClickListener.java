package app.talnedor.ui;

import android.view.View;

import app.photopicker.AdHelper;

/**
 * Save button of the manual page: after the ad step, saveCutout saves the cutout and
 * opens the editor.
 */
public final class SaveCutoutClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment fragment;

    public SaveCutoutClickListener(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new AdHelper(this.fragment.getActivity()).showAd(new SaveCutoutAdCallback(this.fragment));
    }
}
