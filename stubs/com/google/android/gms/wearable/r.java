package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.x;

import java.util.List;

/** Stand-in for Google Play services (not served here): the connected nodes. */
public class r implements x {
    private final List<p> nodes;

    r(List<p> nodes) {
        this.nodes = nodes;
    }

    public Status a() {
        return new Status(true);
    }

    public List<p> b() {
        return nodes;
    }
}
