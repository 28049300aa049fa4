package com.google.android.gms.wearable;

/** Stand-in for Google Play services (not served here): a watch node. */
public interface Node {
    String getId();
}
