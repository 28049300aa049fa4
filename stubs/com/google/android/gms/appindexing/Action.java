package com.google.android.gms.appindexing;

import android.net.Uri;

/** Stand-in for Google Play services (not served here): an app indexing action. */
public class Action {
    final String name;

    private Action(String name) {
        this.name = name;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(name);
    }
}
