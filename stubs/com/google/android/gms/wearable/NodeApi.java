/*
 * The client argument is ignored here; connectNode and dropNode exist only in this stub and tell
 * the listeners at once, in registration order.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services (not served here) and for the watch, a device: it keeps which nodes are
 * connected, and a run connects or drops a node, which the registered listeners hear.
 */
public class NodeApi {
    public interface NodeListener {
        void onPeerConnected(Node node);

        void onPeerDisconnected(Node node);
    }

    /** The connected nodes. */
    public static class GetConnectedNodesResult implements Result {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        public Status getStatus() {
            // The status is always success in this stub.
            return new Status(true);
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }

    public final List<Node> connected = new ArrayList<>();
    public final List<NodeListener> listeners = new ArrayList<>();

    public void addListener(GoogleApiClient client, NodeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GoogleApiClient client, NodeListener listener) {
        listeners.remove(listener);
    }

    public PendingResult getConnectedNodes(GoogleApiClient client) {
        return new PendingResult(new GetConnectedNodesResult(new ArrayList<>(connected)));
    }

    public void connectNode(String nodeId) {
        Node node = () -> nodeId;
        connected.add(node);
        for (NodeListener listener : new ArrayList<>(listeners)) {
            listener.onPeerConnected(node);
        }
    }

    public void dropNode(String nodeId) {
        for (Node node : new ArrayList<>(connected)) {
            if (node.getId().equals(nodeId)) {
                connected.remove(node);
                for (NodeListener listener : new ArrayList<>(listeners)) {
                    listener.onPeerDisconnected(node);
                }
            }
        }
    }

    boolean isConnected(String nodeId) {
        for (Node node : connected) {
            if (node.getId().equals(nodeId)) {
                return true;
            }
        }
        return false;
    }
}
