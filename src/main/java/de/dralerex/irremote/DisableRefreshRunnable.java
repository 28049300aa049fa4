package de.dralerex.irremote;

import android.widget.ImageView;

import de.dralerex.irremote.demo.R;

/**
 * Disables the refresh button. WearConnectionListener.onPeerDisconnected posts it through the activity's handler.
 */
class DisableRefreshRunnable implements Runnable {
    final WearConnectionListener outer;

    DisableRefreshRunnable(WearConnectionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ImageView imageView = (ImageView) outer.activity.findViewById(R.id.btn_refreshWearable);
        imageView.setEnabled(false);
    }
}
