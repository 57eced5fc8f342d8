/*
 * Rate button of the info screen: a click opens this app's store page through FileUtils.rateApp,
 * which falls back to the store's web page when no store app can open it.
 */
package app.ui.listeners;

import android.view.View;

import com.helpers.ui.FileUtils;

import java.util.Objects;

import maa.runawayaurora.filter.ui.activites.InfoActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final InfoActivity activity;

    public RateAppClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InfoActivity activity = this.activity;
        // A null activity throws NullPointerException here, before the call below.
        Objects.requireNonNull(activity);
        FileUtils.rateApp(activity);
    }
}
