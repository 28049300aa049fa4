package com.google.android.gms.ads;

/** Stand-in for the AdMob ads of Google Play services (no ad network here): ad events. */
public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }
}
