package de.dralerex.irremote;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final MainActivity activity;

    ConnectionFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The error code is compared only with API_UNAVAILABLE, and no other outcome is checked.
        if (connectionResult.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            // The API is unavailable
        }
    }
}
