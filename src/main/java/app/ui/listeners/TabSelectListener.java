/*
 * Switches the filter screen's bottom panel when a tab is selected: position 0 shows bgMenu and
 * hides editMenu, and any other position does the reverse.
 */
package app.ui.listeners;

import android.view.View;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class TabSelectListener implements j.a.a.d_2 {
    public final ApplyFilter filter;

    public TabSelectListener(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final boolean a(int position) {
        ApplyFilter filter = this.filter;
        if (position == 0) {
            filter.editMenu.setVisibility(View.GONE);
            filter.bgMenu.setVisibility(View.VISIBLE);
        } else {
            filter.editMenu.setVisibility(View.VISIBLE);
            filter.bgMenu.setVisibility(View.GONE);
        }
        return false;
    }
}
