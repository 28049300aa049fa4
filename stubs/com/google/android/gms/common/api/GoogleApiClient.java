package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play services (not served here): the client; connecting tells its callbacks at once. */
public class GoogleApiClient {
    private final List<s> callbacks;
    private boolean connected;

    GoogleApiClient(List<s> callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        connected = true;
        for (s callback : callbacks) {
            callback.a((android.os.Bundle) null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        private final List<s> callbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(s callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(t listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }
}
