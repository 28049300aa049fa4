package com.google.android.gms.common.api;

/** Stand-in for Google Play services (not served here): a result that is handed to its callback once one is set. */
public class PendingResult {
    private final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback callback) {
        callback.onResult(result);
    }
}
