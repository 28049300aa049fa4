package com.google.android.gms.common.api;

import android.os.Bundle;

/** Stand-in for Google Play services (not served here): the connection callbacks of a GoogleApiClient. */
public interface s {
    /** Connected. */
    void a(Bundle connectionHint);

    /** Connection suspended. */
    void a(int cause);
}
