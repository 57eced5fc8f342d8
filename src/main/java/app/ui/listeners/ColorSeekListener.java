package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public ColorSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Stores progress in distanceValue, shows it and reapplies the filter on every change. The
     * label is white only while vibranceSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        filter.distanceValue = progress;
        filter.valueText.setText(String.valueOf(progress));
        if (filter.vibranceSeekBar.getProgress() == 50)
            filter.valueText.setTextColor(Color.WHITE);
        else filter.valueText.setTextColor(b.p.b0.a_2.k0(R.color.white));
        ApplyFilter.applyFilterSafely(filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
