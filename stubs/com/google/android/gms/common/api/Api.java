package com.google.android.gms.common.api;

/** Stand-in for Google Play services (not served here): an API a GoogleApiClient is built with. */
public class Api {
}
