package de.dralerex.irremote;

import android.widget.ImageView;

import com.google.android.gms.common.api.y;

import de.dralerex.irremote.demo.R;

class WearNodesCallback implements y {
    final WearConnectionCallbacks owner;

    WearNodesCallback(WearConnectionCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.google.android.gms.common.api.x getConnectedNodesResult) {
        handleNodes((com.google.android.gms.wearable.r) getConnectedNodesResult);
    }

    public void handleNodes(com.google.android.gms.wearable.r arg4) {
        // A node is taken only when the e() check passes and b() has at least one entry.
        if ((arg4.a().e()) && (arg4.b().size() > 0)) {
            // Only the first entry of b() is kept. If no node is found, nodeId and the button stay
            // as they were.
            owner.activity.nodeId = ((com.google.android.gms.wearable.p) arg4.b().get(0)).a();
            ((ImageView) owner.activity.findViewById(R.id.btn_refreshWearable)).setEnabled(true);
        }
    }
}
