/*
 * Enables or disables an image view and sets its alpha to 1.0 or 0.3 to match; the undo/redo
 * listeners post it for the redo button.
 */
package app.talnedor.ui;

import android.widget.ImageView;

public final class SetEnabledAlphaRunnable implements Runnable {
    public final ImageView view;
    
    public final boolean enabled;
    
    public SetEnabledAlphaRunnable(ImageView imageView, boolean z) {
        this.view = imageView;
        this.enabled = z;
    }
    
    @Override
    public final void run() {
        ImageView imageView = this.view;
        boolean z = this.enabled;
        imageView.setEnabled(z);
        imageView.setAlpha(z ? 1.0f : 0.3f);
    }
}
