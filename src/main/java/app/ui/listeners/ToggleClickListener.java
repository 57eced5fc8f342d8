/*
 * Toggles the filter screen's foreground tint on each click, with the state kept in the activity's
 * switchedMode: from off, the tint is cleared and the button shows the enable icon; from on,
 * runawayColor is applied through FileUtils.setAccentColor and the button shows the disable icon.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.widget.ImageViewCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.helpers.ui.FileUtils;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ToggleClickListener implements View.OnClickListener {
    public final ApplyFilter filter;

    public ToggleClickListener(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        ApplyFilter filter = this.filter;
        // The icon and view update first and switchedMode flips last. Turning on shows the enable
        // drawable, and turning off shows disable.
        if (!filter.switchedMode) {
            filter.switchModeButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.enable));
            // Passing null removes any tint list from foregroundView, so it draws with its own
            // colours.
            ImageViewCompat.setImageTintList(filter.foregroundView, null);
            filter.switchedMode = true;
        } else {
            filter.switchModeButton.setImageDrawable(ResourceUtils.getDrawable(R.drawable.disable));
            FileUtils.setAccentColor(filter.foregroundView, ColorUtils.getColor(R.color.runawayColor));
            filter.switchedMode = false;
        }
    }
}
