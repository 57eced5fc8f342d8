/*
 * Starts picking an image from the filter screen: each click hands the activity to its picker
 * through setup, launches the picker with source 1, and only afterwards stores 101 in the picker's
 * source field.
 */
package app.ui.listeners;

import android.view.View;

import app.photopicker.PhotoPicker;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ApplyClickListener implements View.OnClickListener {
    public final ApplyFilter filter;

    public ApplyClickListener(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        ApplyFilter filter = this.filter;
        final PhotoPicker picker = filter.imageLoader;
        picker.setup(filter);
        picker.launchSource(1);
        picker.source = 101;
    }
}
