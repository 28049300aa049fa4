/*
 * Handles clicks on a confirmation dialog: the positive button makes the activity run its storage
 * permission check, and every other button does nothing.
 */
package de.dralerex.irremote;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DeleteConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                activity.checkStoragePermission();
                break;
            }
            default:
                break;
        }
    }
}
