package com.google.android.gms.wearable;

/** Stand-in for Google Play services (not served here): a watch node. */
public class p {
    private final String id;

    public p(String id) {
        this.id = id;
    }

    /** The node id. */
    public String a() {
        return id;
    }
}
