/*
 * Temperature slider handler. Each position is copied into ApplyFilter's temperatureValue and the
 * shared valueText label, then the filter is reapplied through applyFilterSafely.
 */
package app.photo.filter.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class TemperatureSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public TemperatureSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into temperatureValue and reapplies the filter. The label is white only while
     * temperatureSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Written before applyFilterSafely, so the reapply below already has the new
        // temperatureValue in place.
        filter.temperatureValue = progress;
        filter.valueText.setText(String.valueOf(progress));
        // Reads temperatureSeekBar rather than the argument. fromUser is ignored, so programmatic
        // setProgress also recolours the label and reapplies.
        if (filter.temperatureSeekBar.getProgress() == 50)
            filter.valueText.setTextColor(Color.WHITE);
        else
            filter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
        ApplyFilter.applyFilterSafely(filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
