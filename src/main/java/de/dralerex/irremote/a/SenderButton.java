/*
 * Models one grid button with an id, a name, a program number and an icon bitmap. parseList builds
 * a list of them from JSON of the form
 * {"senderbuttons":[{"senderbutton":{"name","prognumber","image"}}]} and decodes each image with
 * ImageCodec. toBase64 turns the icon back into PNG bytes written as Base64 text.
 */
package de.dralerex.irremote.a;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import de.dralerex.irremote.c.ImageCodec;

public class SenderButton {
    static String TAG = "IRRemote SenderButton";

    long id;
    String name;
    String progNumber;
    Bitmap icon;

    public SenderButton(long id, String name, String progNumber, Bitmap icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.progNumber = progNumber;
    }

    public static ArrayList parseList(String jsonString) {
        ArrayList list;
        // An empty string gives null rather than an empty list, and a null string throws
        // NullPointerException here.
        if (jsonString.length() == 0) {
            list = null;
            Log.d(TAG, "s is empty");
        } else {
            list = new ArrayList();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                Log.d(TAG, "object: " + jsonObject.toString());
                JSONArray senderButtons = jsonObject.getJSONArray("senderbuttons");
                Log.d(TAG, "senderbuttons: " + senderButtons.toString());

                // Ids come from the array index, so the first entry gets 0, the second 1, and so
                // on.
                for (int i = 0; i < senderButtons.length(); ++i) {
                    JSONObject tmpObj = senderButtons.getJSONObject(i).getJSONObject("senderbutton");
                    list.add(new SenderButton(i, tmpObj.getString("name"), tmpObj.getString("prognumber"), ImageCodec.decodeBitmap(tmpObj.getString("image"))));
                    Log.d(TAG, "List: " + list.size());
                }

            } catch (Throwable t) {
                // Any failure, even in one entry, lands here. The list keeps the entries added
                // before it and is returned, not null.
                Log.e(TAG, "Could not parse malformed JSON: \"" + jsonString + "\"");
            }
        }
        return list;
    }


    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the prognumber
     */
    public String getProgNumber() {
        return progNumber;
    }

    /**
     * @return the icon
     */
    public Bitmap getIcon() {
        return icon;
    }

    public String toBase64() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        this.icon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
}
