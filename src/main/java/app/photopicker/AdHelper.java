package app.photopicker;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import maa.runawayaurora.filter.R;

/**
 * The ad step before a long task: a full-screen ad, then the callback. A shown and closed ad ends
 * positive; an ad that does not load ends negative. The task goes on either way.
 */
public class AdHelper {

    public interface TaskCallback {
        void onPositive();

        void onNegative();
    }

    public Activity activity;

    public AdView adView;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public void showAd(final TaskCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, StringUtils.getString(R.string.INTERSTITIAL_FAN));
        interstitialAd.loadAd(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialAd.destroy();
                callback.onNegative();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.destroy();
                callback.onPositive();
            }
        });
    }
}
