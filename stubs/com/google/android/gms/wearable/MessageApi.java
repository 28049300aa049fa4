package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services (not served here): a message reaches only a connected node, and what
 * reached the watch is kept for a run to read back.
 */
public class MessageApi {
    public static class Sent {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        Sent(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }

    /** The result of sending a message. */
    public static class SendMessageResult implements Result {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    public final List<Sent> sent = new ArrayList<>();

    public PendingResult sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        boolean delivered = Wearable.NodeApi.isConnected(nodeId);
        if (delivered) {
            sent.add(new Sent(nodeId, path, data));
        }
        return new PendingResult(new SendMessageResult(new Status(delivered)));
    }
}
