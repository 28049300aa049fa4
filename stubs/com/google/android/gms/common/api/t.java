package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for Google Play services (not served here): the listener for a failed connection. */
public interface t {
    void a(ConnectionResult result);
}
