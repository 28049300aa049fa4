package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play services (not served here): app indexing, keeping the names of the actions now started. */
public class AppIndex {
    public static final Api API = new Api();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static class AppIndexApi {
        public final List<String> started = new ArrayList<>();

        public void start(GoogleApiClient client, Action action) {
            started.add(action.name);
        }

        public void end(GoogleApiClient client, Action action) {
            started.remove(action.name);
        }
    }
}
