package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public BlurSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into temperatureValue and updates the filter before the label. distanceText
     * is white only while blurSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        filter.temperatureValue = progress;
        filter.updateFilter();
        filter.distanceText.setText(String.valueOf(progress));
        if (filter.blurSeekBar.getProgress() == 50)
            filter.distanceText.setTextColor(Color.WHITE);
        else filter.distanceText.setTextColor(b.p.b0.a_2.k0(R.color.white));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
