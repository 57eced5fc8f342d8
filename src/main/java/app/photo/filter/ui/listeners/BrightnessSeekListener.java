/*
 * Brightness slider handler for ApplyFilter. Each change above 11 is stored in the shared
 * brightnessValue field and shown in valueText, and every change ends with the filter reapplied
 * through applyFilterSafely.
 */
package app.photo.filter.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public BrightnessSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress of 11 or less resets brightnessSeekBar to 0 and leaves brightnessValue and the
        // label unchanged. The filter is reapplied in both branches.
        if (progress <= 11)
            filter.brightnessSeekBar.setProgress(0);
        else {
            // Only values of 12 and up are written here, so this listener never stores 1 to 11 in
            // brightnessValue.
            filter.brightnessValue = progress;
            filter.valueText.setText(String.valueOf(progress));
            // Reads brightnessSeekBar rather than the progress argument. In this branch the bar
            // was not moved, so the two agree, and a reading of 50 gets Color.WHITE.
            if (filter.brightnessSeekBar.getProgress() == 50)
                filter.valueText.setTextColor(Color.WHITE);
            else
                filter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
        }
        // For progress 8, setProgress(0) re-enters this method with 0, and that nested call
        // already reapplies the filter once before this line runs.
        ApplyFilter.applyFilterSafely(filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
