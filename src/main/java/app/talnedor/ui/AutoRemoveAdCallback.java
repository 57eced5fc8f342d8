/*
 * Starts background removal on the editor whichever way the ad step ends, so the negative outcome
 * does not stop the removal.
 */
package app.talnedor.ui;

import app.photopicker.AdHelper;

public class AutoRemoveAdCallback implements AdHelper.TaskCallback {
    public final BackgroundRemoverFragment2 editor;
    
    public AutoRemoveAdCallback(BackgroundRemoverFragment2 editor) {
        this.editor = editor;
    }
    
    @Override
    public void onNegative() {
        BackgroundRemoverFragment2.startRemoval(this.editor);
    }
    
    @Override
    public void onPositive() {
        BackgroundRemoverFragment2.startRemoval(this.editor);
    }
}
