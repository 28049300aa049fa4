package de.dralerex.irremote;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.t;

class ConnectionFailedListener implements t {
    final MainActivity activity;

    ConnectionFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ConnectionResult connectionResult) {
        // The result's c() is compared only with API_UNAVAILABLE, and no other outcome is checked.
        if (connectionResult.c() == ConnectionResult.API_UNAVAILABLE) {
            // The API is unavailable
        }
    }
}
