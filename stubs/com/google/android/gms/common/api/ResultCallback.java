package com.google.android.gms.common.api;

/** Stand-in for Google Play services (not served here): the callback that gets a result. */
public interface ResultCallback {
    void onResult(Result result);
}
