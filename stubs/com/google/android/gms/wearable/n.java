package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.x;

/** Stand-in for Google Play services (not served here): the result of sending a message. */
public class n implements x {
    private final Status status;

    n(Status status) {
        this.status = status;
    }

    public Status a() {
        return status;
    }
}
