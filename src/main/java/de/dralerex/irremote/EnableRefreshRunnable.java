package de.dralerex.irremote;

import android.widget.ImageView;

import de.dralerex.irremote.demo.R;

/**
 * Enables the refresh button. WearConnectionListener.onPeerConnected posts it through the activity's handler.
 */
class EnableRefreshRunnable implements Runnable {
    final WearConnectionListener outer;

    EnableRefreshRunnable(WearConnectionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ImageView imageView = (ImageView) outer.activity.findViewById(R.id.btn_refreshWearable);
        imageView.setEnabled(true);
    }
}
