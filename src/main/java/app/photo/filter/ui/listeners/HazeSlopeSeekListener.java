/*
 * Haze slope slider handler. Each progress value is stored in ApplyFilter's hazeValue, the filter
 * is refreshed through updateFilter, and the number is then shown in slopeHazeText.
 */
package app.photo.filter.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class HazeSlopeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public HazeSlopeSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into hazeValue and updates the filter before the label. slopeHazeText is
     * white only while slopeHazeSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Assigned before updateFilter runs, so the refresh below already has the new hazeValue in
        // place.
        filter.hazeValue = progress;
        filter.updateFilter();
        filter.slopeHazeText.setText(String.valueOf(progress));
        // Reads slopeHazeSeekBar instead of the seekBar argument. fromUser is ignored, so
        // programmatic moves take this path too.
        if (filter.slopeHazeSeekBar.getProgress() == 50)
            filter.slopeHazeText.setTextColor(Color.WHITE);
        else
            filter.slopeHazeText.setTextColor(ColorUtils.getColor(R.color.white));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
