/*
 * Vibrance slider handler. Each position is copied into ApplyFilter's vibranceValue and the shared
 * valueText label, then the filter is reapplied through applyFilterSafely.
 */
package app.photo.filter.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class VibranceSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public VibranceSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Stores progress in vibranceValue, shows it and reapplies the filter on every change. The
     * label is white only while vibranceSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored first, so the applyFilterSafely call below already has the new vibranceValue in
        // place.
        filter.vibranceValue = progress;
        filter.valueText.setText(String.valueOf(progress));
        // Reads vibranceSeekBar, not the seekBar argument. fromUser is ignored, so programmatic
        // moves also run the reapply.
        if (filter.vibranceSeekBar.getProgress() == 50)
            filter.valueText.setTextColor(Color.WHITE);
        else filter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
        ApplyFilter.applyFilterSafely(filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
