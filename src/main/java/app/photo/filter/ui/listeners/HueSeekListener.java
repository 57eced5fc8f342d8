/*
 * Hue slider handler for ApplyFilter. The position goes into hueValue and into the valueText label
 * that the other adjust sliders also write.
 */
package app.photo.filter.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public HueSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into hueValue and reapplies the filter through updateFilter. The label is
     * white only while hueSeekBar reads 0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        filter.hueValue = progress;
        filter.valueText.setText(String.valueOf(progress));
        // The neutral check here is 0, as for sharpen, while temperature and vibrance check 50.
        if (filter.hueSeekBar.getProgress() == 0)
            filter.valueText.setTextColor(Color.WHITE);
        else
            filter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
        // Runs after the label is updated, unlike the haze listeners, which refresh before
        // touching their label.
        filter.updateFilter();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
