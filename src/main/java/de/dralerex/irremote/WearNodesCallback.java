package de.dralerex.irremote;

import android.widget.ImageView;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.NodeApi;

import de.dralerex.irremote.demo.R;

class WearNodesCallback implements ResultCallback {
    final WearConnectionCallbacks owner;

    WearNodesCallback(WearConnectionCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Result getConnectedNodesResult) {
        handleNodes((NodeApi.GetConnectedNodesResult) getConnectedNodesResult);
    }

    public void handleNodes(NodeApi.GetConnectedNodesResult result) {
        // A node is taken only when the status is a success and at least one node is listed.
        if ((result.getStatus().isSuccess()) && (result.getNodes().size() > 0)) {
            // Only the first node is kept. If no node is found, nodeId and the button stay
            // as they were.
            owner.activity.nodeId = result.getNodes().get(0).getId();
            ((ImageView) owner.activity.findViewById(R.id.btn_refreshWearable)).setEnabled(true);
        }
    }
}
