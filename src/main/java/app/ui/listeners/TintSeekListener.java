package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class TintSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public TintSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into sharpenValue and updates the filter before the label. slopeHazeText is
     * white only while slopeHazeSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        filter.sharpenValue = progress;
        filter.updateFilter();
        filter.slopeHazeText.setText(String.valueOf(progress));
        if (filter.slopeHazeSeekBar.getProgress() == 50)
            filter.slopeHazeText.setTextColor(Color.WHITE);
        else
            filter.slopeHazeText.setTextColor(b.p.b0.a_2.k0(R.color.white));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
