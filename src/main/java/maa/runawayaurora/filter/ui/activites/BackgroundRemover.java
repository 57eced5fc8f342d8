/*
 * Opens the background-removal screen for the image named by the intent's "path" extra: one
 * argument bundle carrying that path goes to BundlePagerAdapter for the pages of a paging view,
 * and the bottom bar's selection listener receives both this activity and that pager.
 */
package maa.runawayaurora.filter.ui.activites;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.filter.adapters.BundlePagerAdapter;
import app.ui.listeners.ViewPagerSelectListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.views.NoSlidingViewPager;
import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Opens with "path": the bottom bar switches the pager between the manual page and the
 * automatic page, both given the path.
 */
public class BackgroundRemover extends AppCompatActivity {
    public int selectedTab;

    @Override
    public void attachBaseContext(Context base) {
        // ViewPump wraps the base context before the activity attaches it, so every view inflated
        // here passes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_remover);
        // One bundle is shared by the adapter's pages; a missing extra puts null under "path".
        Bundle args = new Bundle();
        args.putString("path", getIntent().getStringExtra("path"));
        NoSlidingViewPager pager = findViewById(R.id.viewPager);
        pager.setAdapter(new BundlePagerAdapter(getSupportFragmentManager(), args));
        SmoothBottomBar bottomBar = findViewById(R.id.smoothBottomBar);
        // The bar's font is set in code from the app's font resource rather than from the layout.
        bottomBar.setItemFontFamily(R.font.basefont);
        bottomBar.setOnItemSelectedListener(new ViewPagerSelectListener(this, pager));
    }
}
