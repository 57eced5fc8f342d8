/*
 * Sharpen slider handler. Each progress value is stored in sharpenValue and shown in the valueText
 * label shared with the other adjust sliders, and the image is rebuilt through applyFilterSafely.
 */
package app.photo.filter.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

/**
 * Updates ApplyFilter's sharpen value and label as the bar moves.
 */
public class SharpenSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ApplyFilter filter;

    public SharpenSeekListener(ApplyFilter f) {
        filter = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also reapply the filter.
        filter.sharpenValue = progress;

        filter.valueText.setText(String.valueOf(progress));

        // sharpenSeekBar already holds progress when this callback runs, so this is the same as
        // testing progress == 0.
        if (filter.sharpenSeekBar.getProgress() == 0) {
            filter.valueText.setTextColor(Color.WHITE);
        } else {
            filter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
        }

        // Runs once per reported position, so a drag reapplies the filter at every step and not
        // only on release.
        ApplyFilter.applyFilterSafely(filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
