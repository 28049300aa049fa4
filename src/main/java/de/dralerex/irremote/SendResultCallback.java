package de.dralerex.irremote;

import android.widget.Toast;

import com.google.android.gms.common.api.y;

import de.dralerex.irremote.demo.R;

class SendResultCallback implements y {
    final MainActivity activity;

    SendResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.common.api.x arg3) {
        handleSendResult((com.google.android.gms.wearable.n) arg3);
    }

    public void handleSendResult(com.google.android.gms.wearable.n arg5) {
        // One short toast either way. It uses the application context, so it does not depend on
        // the activity window.
        if (arg5.a().e()) Toast.makeText(activity.getApplication(), activity.getString(R.string.message1_sent), Toast.LENGTH_SHORT).show();
        else Toast.makeText(activity.getApplication(), activity.getString(R.string.error_message1), Toast.LENGTH_SHORT).show();
    }
}
