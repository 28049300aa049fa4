package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services (not served here) and for the watch, a device: it keeps which nodes are
 * connected, and a run connects or drops a node, which the registered listeners hear.
 */
public class NodeApi {
    public interface NodeListener {
        /** A node connected. */
        void a(p node);

        /** A node is gone. */
        void b(p node);
    }

    public final List<p> connected = new ArrayList<>();
    public final List<NodeListener> listeners = new ArrayList<>();

    public void addListener(GoogleApiClient client, NodeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GoogleApiClient client, NodeListener listener) {
        listeners.remove(listener);
    }

    public PendingResult getConnectedNodes(GoogleApiClient client) {
        return new PendingResult(new r(new ArrayList<>(connected)));
    }

    public void connectNode(String nodeId) {
        p node = new p(nodeId);
        connected.add(node);
        for (NodeListener listener : new ArrayList<>(listeners)) {
            listener.a(node);
        }
    }

    public void dropNode(String nodeId) {
        for (p node : new ArrayList<>(connected)) {
            if (node.a().equals(nodeId)) {
                connected.remove(node);
                for (NodeListener listener : new ArrayList<>(listeners)) {
                    listener.b(node);
                }
            }
        }
    }

    boolean isConnected(String nodeId) {
        for (p node : connected) {
            if (node.a().equals(nodeId)) {
                return true;
            }
        }
        return false;
    }
}
