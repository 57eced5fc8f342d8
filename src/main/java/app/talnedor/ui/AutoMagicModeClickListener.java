/*
 * Switches the BackgroundRemoverFragment2 editor into magic mode, the mirror of
 * AutoBrushModeClickListener. It sets the fine offset bar from the editor's offset and puts the
 * editor view in mode 2. It swaps the visible control group to threshold, enables the threshold
 * and fine offset bars, and dims the coarse offset and radius bars. The magic button becomes the
 * activated tool and the other two are tinted gray.
 */
package app.talnedor.ui;

import android.graphics.Color;
import android.view.View;

import androidx.core.widget.ImageViewCompat;

import com.helpers.ui.FileUtils;

public final class AutoMagicModeClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment2 editor;
    
    public AutoMagicModeClickListener(BackgroundRemoverFragment2 backgroundRemoverFragment2) {
        this.editor = backgroundRemoverFragment2;
    }
    
    @Override
    public final void onClick(View view) {
        BackgroundRemoverFragment2 backgroundRemoverFragment2 = this.editor;
        // Skipped when magic mode is already on, so repeated taps change nothing.
        if (!backgroundRemoverFragment2.magicView.isActivated()) {
            // Progress is 300 plus the editor offset, matching the centred offset scale; an offset
            // of 15 gives 315.
            backgroundRemoverFragment2.offsetSeekBar1.setProgress(300 + backgroundRemoverFragment2.editorView.getOffset());
            backgroundRemoverFragment2.editorView.setEditable(true);
            // Mode 2 pairs with the threshold controls. AutoBrushModeClickListener uses mode 1.
            backgroundRemoverFragment2.editorView.setMode(2);
            backgroundRemoverFragment2.editorView.invalidate();
            // 8 is View.GONE and 0 is View.VISIBLE, so only the threshold group shows.
            backgroundRemoverFragment2.offsetSeekLayout.setVisibility(8);
            backgroundRemoverFragment2.thresholdSeekLayout.setVisibility(0);
            backgroundRemoverFragment2.thresholdSeekBar.setEnabled(true);
            backgroundRemoverFragment2.thresholdSeekBar.setAlpha(1.0f);
            backgroundRemoverFragment2.offsetSeekBar1.setEnabled(true);
            backgroundRemoverFragment2.offsetSeekBar1.setAlpha(1.0f);
            backgroundRemoverFragment2.offsetSeekBar.setEnabled(false);
            backgroundRemoverFragment2.offsetSeekBar.setAlpha(0.3f);
            backgroundRemoverFragment2.radiusSeekBar.setEnabled(false);
            backgroundRemoverFragment2.radiusSeekBar.setAlpha(0.3f);
            backgroundRemoverFragment2.magicView.setActivated(true);
            backgroundRemoverFragment2.touchView.setActivated(false);
            backgroundRemoverFragment2.zoomView.setActivated(false);
            FileUtils.setAccentColor(backgroundRemoverFragment2.zoomView, Color.GRAY);
            FileUtils.setAccentColor(backgroundRemoverFragment2.touchView, Color.GRAY);
            ImageViewCompat.setImageTintList(backgroundRemoverFragment2.magicView, null);
        }
    }
}
