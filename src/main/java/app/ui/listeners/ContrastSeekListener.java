/*
 * Keeps the filter screen's contrast in step with its seek bar: every progress change is stored in
 * contrastValue, shown in the shared valueText label, and followed by a call to
 * ApplyFilter.applyFilterSafely.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ColorUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ApplyFilter filter;

    public ContrastSeekListener(ApplyFilter filter) {
        this.filter = filter;
    }

    /**
     * Writes progress into contrastValue and reapplies the filter. The label is white only while
     * contrastSeekBar reads 50.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a programmatic setProgress also stores the value and
        // reapplies; progress 30 sets contrastValue to 30 and the label to "30".
        filter.contrastValue = progress;
        filter.valueText.setText(String.valueOf(progress));
        if (filter.contrastSeekBar.getProgress() == 50)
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
