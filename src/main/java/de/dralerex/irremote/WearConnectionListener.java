package de.dralerex.irremote;

/**
 * Refresh-button changes are posted through activity.handler. Before posting, a also stores
 * node.a() in activity.nodeId.
 */
class WearConnectionListener implements com.google.android.gms.wearable.s {
    final MainActivity activity;

    WearConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.wearable.p node) {
        activity.nodeId = node.a();
        activity.handler.post(new EnableRefreshRunnable(this));
    }

    @Override
    public void b(com.google.android.gms.wearable.p node) {
        activity.handler.post(new DisableRefreshRunnable(this));
    }
}
