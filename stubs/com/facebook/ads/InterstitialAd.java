// Stand-in for the ad SDK's full-screen ad (not served here): its load never fills, so the
// listener's onError runs on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd(InterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, AdError.NO_FILL));
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
