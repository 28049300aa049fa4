package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for Google Play services (not served here): the availability check of the services on this device. */
public class GooglePlayServicesUtil {
    /** What isGooglePlayServicesAvailable answers; a run sets another ConnectionResult code when the services are missing. */
    public static int status = ConnectionResult.SUCCESS;

    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    /** Shows the error dialog for status; cancelling it calls cancelListener. */
    public static boolean showErrorDialogFragment(int status, Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + status + ")")
                .setOnCancelListener(cancelListener)
                .show();
        return true;
    }
}
