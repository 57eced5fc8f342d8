/*
 * Sets an image view's enabled state and its opacity to match: 1.0 when enabled, 0.3 when
 * disabled. The undo/redo listeners post it to the UI thread for the undo button.
 */
package app.talnedor.ui;

import android.widget.ImageView;

public final class ApplyEnabledAlphaRunnable implements Runnable {
    public final ImageView view;
    
    public final boolean enabled;
    
    public ApplyEnabledAlphaRunnable(ImageView imageView, boolean z) {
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
