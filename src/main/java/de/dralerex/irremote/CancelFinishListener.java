/*
 * Finishes the activity whenever the dialog it listens to is cancelled, for example by the back
 * key.
 */
package de.dralerex.irremote;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    CancelFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
