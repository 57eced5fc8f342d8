package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import b.p.b0.a_2;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

/**
 * Updates ApplyFilter's haze value and label as the bar moves.
 */
public class ApplyFilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ApplyFilter filter;

    public ApplyFilterSeekBarListener(ApplyFilter f) {
        filter = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also reapply the filter.
        filter.hazeValue = progress;

        filter.valueText.setText(String.valueOf(progress));

        // The label colour follows the hue bar's progress, not this bar's.
        if (filter.hueSeekBar.getProgress() == 0) {
            filter.valueText.setTextColor(Color.WHITE);
        } else {
            filter.valueText.setTextColor(a_2.k0(R.color.white));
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
