/*
 * Reports the outcome of sending a wearable message as a short toast: the sent text when the
 * status is a success, and the error text otherwise.
 */
package de.dralerex.irremote;

import android.widget.Toast;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

import de.dralerex.irremote.demo.R;

class SendResultCallback implements ResultCallback {
    final MainActivity activity;

    SendResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result result) {
        // The cast requires a send-message result; any other Result type throws ClassCastException
        // here.
        handleSendResult((MessageApi.SendMessageResult) result);
    }

    public void handleSendResult(MessageApi.SendMessageResult result) {
        if (result.getStatus().isSuccess()) Toast.makeText(activity.getApplication(), activity.getString(R.string.message1_sent), Toast.LENGTH_SHORT).show();
        else Toast.makeText(activity.getApplication(), activity.getString(R.string.error_message1), Toast.LENGTH_SHORT).show();
    }
}
