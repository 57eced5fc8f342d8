/*
 * Haze distance slider handler. Each progress value is stored in ApplyFilter's distanceValue, the
 * filter is refreshed through updateFilter, and the number is then shown in distanceText.
 */
package app.photo.filter.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class HazeDistanceSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public HazeDistanceSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into distanceValue and updates the filter before the label. distanceText
     * is white only while distanceSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Assigned first, so the updateFilter call below already has the new distanceValue in
        // place.
        filter.distanceValue = progress;
        filter.updateFilter();
        filter.distanceText.setText(String.valueOf(progress));
        // fromUser is not checked, so programmatic setProgress calls refresh the filter and label
        // too.
        if (filter.distanceSeekBar.getProgress() == 50)
            filter.distanceText.setTextColor(Color.WHITE);
        else filter.distanceText.setTextColor(ColorUtils.getColor(R.color.white));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
