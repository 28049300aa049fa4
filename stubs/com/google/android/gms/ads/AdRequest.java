package com.google.android.gms.ads;

/** Stand-in for the AdMob ads of Google Play services (no ad network here): an ad request. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
