package app.filter.adapters;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import b.m.b.d0;

/**
 * Keeps the Bundle passed in as args, assigned once at construction.
 */
public class BundlePagerAdapter extends d0 {
    public final Bundle args;

    public BundlePagerAdapter(FragmentManager fragmentManager, Bundle bundle) {
        super(fragmentManager);
        this.args = bundle;
    }
}
