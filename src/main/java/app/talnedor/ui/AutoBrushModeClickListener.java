/*
 * Switches the BackgroundRemoverFragment2 editor into brush mode. It shows the offset controls and
 * hides the threshold ones, enables the radius and coarse offset bars, and dims the threshold and
 * fine offset bars. It then sets the editor view to mode 1 and marks the touch button as the
 * active tool. AutoMagicModeClickListener does the mirror switch, and each listener deactivates
 * the other's button.
 */
package app.talnedor.ui;

import android.graphics.Color;
import android.view.View;

import androidx.core.widget.ImageViewCompat;

import com.helpers.ui.FileUtils;

public final class AutoBrushModeClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment2 editor;
    
    public AutoBrushModeClickListener(BackgroundRemoverFragment2 backgroundRemoverFragment2) {
        this.editor = backgroundRemoverFragment2;
    }
    
    @Override
    public final void onClick(View view) {
        BackgroundRemoverFragment2 backgroundRemoverFragment2 = this.editor;
        // Does nothing when brush mode is already active, so repeated taps neither reset the
        // offset bar nor redraw.
        if (!backgroundRemoverFragment2.touchView.isActivated()) {
            // 0 is View.VISIBLE and 8 is View.GONE, so only the offset group shows.
            backgroundRemoverFragment2.offsetSeekLayout.setVisibility(0);
            backgroundRemoverFragment2.thresholdSeekLayout.setVisibility(8);
            backgroundRemoverFragment2.radiusSeekBar.setEnabled(true);
            backgroundRemoverFragment2.radiusSeekBar.setAlpha(1.0f);
            backgroundRemoverFragment2.offsetSeekBar.setEnabled(true);
            backgroundRemoverFragment2.offsetSeekBar.setAlpha(1.0f);
            backgroundRemoverFragment2.thresholdSeekBar.setEnabled(false);
            backgroundRemoverFragment2.thresholdSeekBar.setAlpha(0.3f);
            backgroundRemoverFragment2.offsetSeekBar1.setEnabled(false);
            backgroundRemoverFragment2.offsetSeekBar1.setAlpha(0.3f);
            // The bar is centred on 300, so an editor offset of -20 gives progress 280.
            backgroundRemoverFragment2.offsetSeekBar.setProgress(300 + backgroundRemoverFragment2.editorView.getOffset());
            backgroundRemoverFragment2.editorView.setEditable(true);
            // Mode 1 pairs with the radius and offset controls. AutoMagicModeClickListener uses mode 2.
            backgroundRemoverFragment2.editorView.setMode(1);
            backgroundRemoverFragment2.editorView.invalidate();
            backgroundRemoverFragment2.touchView.setActivated(true);
            backgroundRemoverFragment2.magicView.setActivated(false);
            backgroundRemoverFragment2.zoomView.setActivated(false);
            FileUtils.setAccentColor(backgroundRemoverFragment2.magicView, Color.GRAY);
            FileUtils.setAccentColor(backgroundRemoverFragment2.zoomView, Color.GRAY);
            // Clears the tint on the active tool, while the other two tools are tinted gray.
            ImageViewCompat.setImageTintList(backgroundRemoverFragment2.touchView, null);
        }
    }
}
