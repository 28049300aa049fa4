package de.dralerex.irremote;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

/**
 * Refresh-button changes are posted through activity.handler. Before posting, onPeerConnected
 * also stores the node's id in activity.nodeId.
 */
class WearConnectionListener implements NodeApi.NodeListener {
    final MainActivity activity;

    WearConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPeerConnected(Node node) {
        activity.nodeId = node.getId();
        activity.handler.post(new EnableRefreshRunnable(this));
    }

    @Override
    public void onPeerDisconnected(Node node) {
        activity.handler.post(new DisableRefreshRunnable(this));
    }
}
