package com.google.android.gms.wearable;

/** Stand-in for Google Play services (not served here): the node listener an app implements. */
public interface s extends NodeApi.NodeListener {
}
