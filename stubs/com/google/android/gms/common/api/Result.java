package com.google.android.gms.common.api;

/** Stand-in for Google Play services (not served here): the result of a call. */
public interface Result {
    Status getStatus();
}
