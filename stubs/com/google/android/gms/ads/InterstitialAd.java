package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob ads of Google Play services (no ad network here): a full-screen ad. There is never an ad to show, so
 * show() reports the ad closed at once.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
