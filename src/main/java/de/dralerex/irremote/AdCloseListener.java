/*
 * On ad close, loads a fresh ad request through the activity, then finishes that activity.
 */
package de.dralerex.irremote;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final MainActivity activity;

    AdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAdRequest();
        activity.finish();
    }
}
