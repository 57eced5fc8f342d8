package app.talnedor.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.helpers.ui.FileUtils;

/**
 * Tool buttons of the manual page. Mode 1 (touch) erases under the brush and shows the offset
 * row, mode 2 (magic) erases by colour and shows the threshold row, mode 0 (zoom) pans and zooms.
 * Only the chosen button stays activated and untinted.
 */
public class BrushModeClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment fragment;

    public final int mode;

    public BrushModeClickListener(BackgroundRemoverFragment fragment) {
        this(fragment, 1);
    }

    public BrushModeClickListener(BackgroundRemoverFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        BackgroundRemoverFragment fragment = this.fragment;
        fragment.drawView.setEditable(mode != 0);
        if (mode != 0) {
            fragment.drawView.setMode(mode);
            // Offset bars are centred on 300; the shown bar takes the view's offset.
            (mode == 2 ? fragment.fineOffsetSeekBar : fragment.offsetSeekBar).setProgress(300 + fragment.drawView.getOffset());
        }
        fragment.offsetLayout.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        fragment.thresholdLayout.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        ImageView[] tools = {fragment.zoomView, fragment.touchView, fragment.magicView};
        for (int i = 0; i < tools.length; i++) {
            tools[i].setActivated(i == mode);
            if (i == mode) {
                ImageViewCompat.setImageTintList(tools[i], null);
            } else {
                FileUtils.setAccentColor(tools[i], Color.GRAY);
            }
        }
        fragment.drawView.invalidate();
    }
}
