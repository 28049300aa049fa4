/*
 * Receives wearable messages and plays matching IR frames through ConsumerIrManager. onCreate
 * picks one code table by the MANUFACTURER preference and stores it in irCodes, which is set
 * nowhere else and is read by every send. A message on wearPath is a digit string: each digit maps
 * to a button code, and transmitButton sends it and then pauses 130 ms. On any other path the
 * whole message is one button code, except "1050", which runs sendPowerSequence. Button codes
 * become table keys through ButtonCodes.toIrIndex.
 */
package de.dralerex.irremote;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.lang.reflect.Method;

public class WearListCallListenerService extends WearableListenerService {
    public static String clickTag = "WearListClicked";
    /**
     * Only messages on exactly this path are read digit by digit.
     */
    private final String wearPath = "/sandersRemote2";
    String logTag = "IRRemote-Service";
    /**
     * Set by initConsumerIrManager on API 19 and up. The send methods each fetch their own manager
     * instead of reading this field.
     */
    ConsumerIrManager irManager;
    Object irdaService;
    Method writeIrsendMethod;
    private String digit0Code = "1010";
    private String digit1Code = "1011";
    private String digit2Code = "1012";
    private String digit3Code = "1013";
    private String digit4Code = "1014";
    private String digit5Code = "1015";
    private String digit6Code = "1016";
    private String digit7Code = "1017";
    private String digit8Code = "1018";
    private String digit9Code = "1019";
    private String spareButtonCode = "1006";
    /**
     * A raw SparseArray from one of the table builders, and its entries are cast to ValueStore
     * when read.
     */
    SparseArray irCodes;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initConsumerIrManager() {
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Called once per digit. An empty buttonId gives index -1 and returns without sending or
     * pausing.
     */
    private void transmitButton(String buttonId) {
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        int code = ButtonCodes.toIrIndex(buttonId);
        if (code > -1) {
            try {
                final ValueStore pattern = (ValueStore) irCodes.get(code);
                if (pattern != null) {
                    irManager.transmit(pattern.getFrequency(), pattern.getValues());
                    // The pause follows only a successful transmit and delays the loop in
                    // onMessageReceived before the next digit.
                    SystemClock.sleep(130);
                } else {
                    Log.d("IRRemote", "Button " + buttonId + " not includet");
                }
            } catch (Exception e) {
                Log.d("IRRemote", e.getMessage());
            }
        }
    }

    /**
     * Looks up a write_irsend(String) method on the "irda" system service by reflection. If there
     * is none, the stack trace is printed and writeIrsendMethod stays null.
     */
    private void initIrdaService() {
        irdaService = getSystemService("irda");
        Class irdaClass = irdaService.getClass();
        Class[] params = {String.class};
        try {
            writeIrsendMethod = irdaClass.getMethod("write_irsend", params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys 31 and 666 are read directly, bypassing toIrIndex. A missing entry or a null irCodes
     * throws into the catch, so a failure on the first frame means the second is never sent.
     */
    private void sendPowerSequence() {
        try {
            ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
            ValueStore valResetOrStandBy = (ValueStore) irCodes.get(31);
            irManager.transmit(valResetOrStandBy.getFrequency(), valResetOrStandBy.getValues());
            SystemClock.sleep(500);
            ValueStore val = (ValueStore) irCodes.get(666);
            irManager.transmit(val.getFrequency(), val.getValues());
        } catch (Exception e) {
            Log.e("IRRemote", e.getMessage());
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        Log.d(logTag, "messageEvent: " + messageEvent.getPath());
        // The bytes are decoded with the platform default charset, whatever the path.
        String message = new String(messageEvent.getData());
        if (messageEvent.getPath().equals(this.wearPath)) {
            try {
                Log.d(logTag, "Message: " + message);
                // Example: "12" sends 1011 and then 1012, which are keys 4 and 5, each followed by
                // a 130 ms pause.
                for (int i = 0; i < message.length(); i++) {
                    char c = message.charAt(i);
                    String value = "";
                    // Only '0' to '9' are mapped. Any other character leaves value
                    // empty, toIrIndex returns -1, and nothing is sent for it.
                    switch (c) {
                        case '0':
                            value = digit0Code;
                            break;
                        case '1':
                            value = digit1Code;
                            break;
                        case '2':
                            value = digit2Code;
                            break;
                        case '3':
                            value = digit3Code;
                            break;
                        case '4':
                            value = digit4Code;
                            break;
                        case '5':
                            value = digit5Code;
                            break;
                        case '6':
                            value = digit6Code;
                            break;
                        case '7':
                            value = digit7Code;
                            break;
                        case '8':
                            value = digit8Code;
                            break;
                        case '9':
                            value = digit9Code;
                            break;
                    }
                    Log.d(logTag, "Value" + value);
                    // transmitButton catches its own lookup and transmit failures, so one bad
                    // digit does not stop the remaining ones.
                    transmitButton(value);
                }
            } catch (Exception e) {
                Log.d(logTag, "Exception: " + e.getMessage());
            }

        } else {
            // Checked before toIrIndex, which has no mapping for 1050 and would return -1.
            if (message.equals("1050")) {
                sendPowerSequence();
            } else {
                // Same lookup as transmitButton, but it sends one frame and does not pause.
                ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                int code = ButtonCodes.toIrIndex(message);
                if (code > -1) {
                    try {
                        final ValueStore pattern = (ValueStore) irCodes.get(code);
                        if (pattern != null) {
                            irManager.transmit(pattern.getFrequency(), pattern.getValues());
                        } else {
                            Log.d("IRRemote", "Button " + message + " not includet");
                        }
                    } catch (Exception e) {
                        Log.d("IRRemote", e.getMessage());
                    }
                }
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A preference value other than "1" to "4" leaves irCodes null, so every lookup
        // throws inside the send try blocks. The table is built only here, so a changed preference
        // takes effect on the next onCreate.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to "1" when the preference was never set.
        String manufacturer = preferences.getString("MANUFACTURER", "1");
        switch (manufacturer) {
            case "1":
                this.irCodes = IrCodeSetOne.buildIrCodeTable();
                break;
            case "2":
                this.irCodes = IrCodeSetTwo.buildIrCodeTable();
                break;
            case "3":
                this.irCodes = IrCodeTable.buildIrCodeTable();
                break;
            case "4":
                this.irCodes = IrCodeSetFour.buildIrCodeTable();
                break;
        }

        // ConsumerIrManager exists from API 19 (KITKAT), and older versions use the reflective
        // irda lookup instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initConsumerIrManager();
        } else {
            initIrdaService();
        }
    }
}
