package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public SizeSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress of 11 or less resets contrastSeekBar to 0 and leaves brightnessValue and the
        // label unchanged. The filter is reapplied in both branches.
        if (progress <= 11)
            filter.contrastSeekBar.setProgress(0);
        else {
            filter.brightnessValue = progress;
            filter.valueText.setText(String.valueOf(progress));
            if (filter.contrastSeekBar.getProgress() == 50)
                filter.valueText.setTextColor(Color.WHITE);
            else
                filter.valueText.setTextColor(b.p.b0.a_2.k0(R.color.white));
        }
        ApplyFilter.applyFilterSafely(filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
