/*
 * Supplies a two-page pager whose pages are two background-remover fragments, and hands both the
 * same Bundle as their arguments.
 */
package app.filter.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.talnedor.ui.BackgroundRemoverFragment;
import app.talnedor.ui.BackgroundRemoverFragment2;

public class BundlePagerAdapter extends FragmentPagerAdapter {
    /**
     * Shared by both pages: getItem passes this same instance to every fragment it creates.
     */
    public final Bundle args;

    public BundlePagerAdapter(FragmentManager fragmentManager, Bundle bundle) {
        super(fragmentManager);
        this.args = bundle;
    }

    @Override
    public int getCount() {
        // Fixed at two to match getItem, where any position other than 0 gives the second
        // fragment.
        return 2;
    }

    /** Page 0 is the manual remover, page 1 the automatic one; each gets args. */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new BackgroundRemoverFragment() : new BackgroundRemoverFragment2();
        fragment.setArguments(args);
        return fragment;
    }
}
