package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google Play services (not served here): the wearable APIs. */
public class Wearable {
    public static final Api API = new Api();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();
}
