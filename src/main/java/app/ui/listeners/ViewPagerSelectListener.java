/*
 * Links a tab bar to the background remover's pager: every selected position is stored in
 * selectedTab, and positions 0 and 1 switch the pager to that page without smooth scrolling.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import maa.runawayaurora.filter.ui.activites.BackgroundRemover;
import maa.runawayaurora.filter.ui.views.NoSlidingViewPager;

public final class ViewPagerSelectListener implements j.a.a.d_2 {
    public final BackgroundRemover remover;
    public final NoSlidingViewPager pager;

    public ViewPagerSelectListener(BackgroundRemover remover, NoSlidingViewPager pager) {
        this.remover = remover;
        this.pager = pager;
    }

    @Override
    public final boolean a(int position) {
        BackgroundRemover remover = this.remover;
        ViewPager pager = this.pager;
        remover.selectedTab = position;
        // Any other position, for example 2, is still recorded in selectedTab but leaves the pager
        // on its current page.
        if (position == 0) {
            pager.setCurrentItem(0, false);
        } else if (position == 1) {
            pager.setCurrentItem(1, false);
        }
        return false;
    }
}
