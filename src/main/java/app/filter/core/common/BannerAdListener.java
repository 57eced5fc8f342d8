/*
 * Listens for one banner ad's load outcome and updates the placeholder TextView given at
 * construction. onAdLoaded hides it, onError only logs the message under the "BannerAd" tag, and
 * clicks and impressions are ignored.
 */
package app.filter.core.common;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import app.photopicker.AdHelper;

/**
 * Banner load listener: a loaded banner hides the placeholder text; an error leaves it in place.
 */
public class BannerAdListener implements AdListener {
    public final AdHelper adHelper;
    public final TextView placeHolder;

    public BannerAdListener(AdHelper adHelper, TextView placeHolder) {
        this.adHelper = adHelper;
        this.placeHolder = placeHolder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("BannerAd", "onError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // GONE rather than INVISIBLE removes the placeholder from layout, so it stops taking room
        // next to the loaded banner.
        placeHolder.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
