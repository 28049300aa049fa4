/*
 * Writes the sender buttons to a private app file as nested JSON and reads them back, with load
 * handing the text from loadAsString to SenderButton.parseList. Each save replaces the whole file,
 * and a missing or unreadable file reads as the empty text.
 */
package de.dralerex.irremote.storage;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.dralerex.irremote.a.SenderButton;

/**
 * Stores the sender buttons in the app's own files, as the JSON that SenderButton.parseList
 * reads. Failures are logged, so callers need no try.
 */
public class ButtonStore {
    static String TAG = "IRRemote ButtonStore";

    public static void save(ArrayList buttons, String fileName, Context context) {
        try {
            JSONArray list = new JSONArray();
            for (Object item : buttons) {
                SenderButton button = (SenderButton) item;
                JSONObject entry = new JSONObject()
                        .put("name", button.getName())
                        .put("prognumber", button.getProgNumber())
                        .put("image", button.toBase64());
                // Each button sits in its own object under "senderbutton", inside the
                // "senderbuttons" array, the shape GridTest reads back.
                list.put(new JSONObject().put("senderbutton", entry));
            }
            // The JSON is built in full before the file opens, so a JSONException leaves the
            // stored file as it was; without MODE_APPEND the file is replaced.
            try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                out.write(new JSONObject().put("senderbuttons", list).toString().getBytes("UTF-8"));
            }
        } catch (JSONException | IOException e) {
            Log.e(TAG, "Could not save " + fileName, e);
        }
    }

    public static ArrayList load(String fileName, Context context) {
        return SenderButton.parseList(loadAsString(fileName, context));
    }

    /**
     * The stored text, or "" when nothing is stored or it can't be read.
     */
    public static String loadAsString(String fileName, Context context) {
        try (InputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int read; (read = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, read);
            }
            return text.toString("UTF-8");
        } catch (IOException e) {
            // A file never saved throws FileNotFoundException here, so it too reads as empty text.
            return "";
        }
    }
}
