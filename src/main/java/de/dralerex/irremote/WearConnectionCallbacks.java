/*
 * Reacts to the Google API client's connection state for wearables. On connect it registers the
 * activity's node listener and asks for the connected nodes, whose result WearNodesCallback
 * handles. On suspension it disables the wearable refresh button.
 */
package de.dralerex.irremote;

import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.common.api.GoogleApiClient;

import de.dralerex.irremote.demo.R;

class WearConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final MainActivity activity;

    WearConnectionCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionSuspended(int i) {
        ((ImageView) activity.findViewById(R.id.btn_refreshWearable)).setEnabled(false);
    }

    @Override
    public void onConnected(Bundle bundle) {
        com.google.android.gms.wearable.Wearable.NodeApi.addListener(activity.apiClient, activity.wearListener);
        com.google.android.gms.wearable.Wearable.NodeApi.getConnectedNodes(activity.apiClient).setResultCallback(new WearNodesCallback(this));
    }
}
