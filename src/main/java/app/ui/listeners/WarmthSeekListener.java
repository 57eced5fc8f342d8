package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class WarmthSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public WarmthSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into hueValue and reapplies the filter through updateFilter. The label is
     * white only while sharpenSeekBar reads 0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        filter.hueValue = progress;
        filter.valueText.setText(String.valueOf(progress));
        if (filter.sharpenSeekBar.getProgress() == 0)
            filter.valueText.setTextColor(Color.WHITE);
        else
            filter.valueText.setTextColor(b.p.b0.a_2.k0(R.color.white));
        filter.updateFilter();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
