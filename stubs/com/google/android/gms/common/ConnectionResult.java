package com.google.android.gms.common;

/** Stand-in for Google Play services (not served here): the outcome of a connection attempt. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int API_UNAVAILABLE = 16;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error code. */
    public int getErrorCode() {
        return errorCode;
    }
}
