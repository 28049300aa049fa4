/*
 * Base for the app's Robolectric tests: start builds and shows MainActivity and drains the main
 * looper, and the helpers seed preferences and stored buttons before a start and check what
 * ShadowConsumerIrManager recorded afterwards. Frames are checked bit by bit against the NEC
 * rules, or compared whole against Sony's table. The @Before and @After methods put the static
 * device and layout state back, so each test sees a fresh app.
 */
package de.dralerex.irremote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.wearable.Wearable;

import de.dralerex.irremote.a.SenderButton;
import de.dralerex.irremote.stubs.ShadowConsumerIrManager;
import de.dralerex.irremote.storage.ButtonStore;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the host does and resets the device stand-ins between tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Expected first value of each pattern, the lead mark, for Samsung frames and for NEC frames.
     */
    static final int SAMSUNG = 4446;
    static final int NEC = 8892;

    ActivityController<MainActivity> controller;

    @Before
    public void resetDevices() {
        // These recorders are static and outlive a test, so they are emptied before each one, and
        // Play services are reported available again.
        ShadowConsumerIrManager.reset();
        Wearable.NodeApi.connected.clear();
        Wearable.NodeApi.listeners.clear();
        Wearable.MessageApi.sent.clear();
        AppIndex.AppIndexApi.started.clear();
        GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
    }

    @After
    public void resetLayout() {
        // A test may switch to the legacy layout through this static flag, so it is turned off for
        // the next test.
        MainActivity.useLegacyLayout = false;
    }

    MainActivity start() {
        // setup runs create, start and resume; visible attaches the window so views can be laid
        // out and clicked.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Runs the tasks posted during start-up before the test looks at the activity.
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setMaker(String value) {
        // commit writes synchronously, so the value is there when the next start reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("MANUFACTURER", value).commit();
    }

    static SenderButton button(String name, String progNumber, int color) {
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        return new SenderButton(-1, name, progNumber, icon);
    }

    /** Stores buttons named A, B, C... with the given program numbers. */
    static void storeButtons(String... progNumbers) {
        ArrayList<SenderButton> buttons = new ArrayList<>();
        for (int i = 0; i < progNumbers.length; i++) {
            // Names run A, B, C by index and each icon's colour depends on the index;
            // "senderbuttons.obj" is the file the activity loads at start.
            buttons.add(button(String.valueOf((char) ('A' + i)), progNumbers[i], Color.rgb(40 * i, 80, 120)));
        }
        ButtonStore.save(buttons, "senderbuttons.obj", RuntimeEnvironment.getApplication());
    }

    static String names(ArrayList buttons) {
        StringBuilder names = new StringBuilder();
        for (Object button : buttons) {
            names.append(((SenderButton) button).getName());
        }
        return names.toString();
    }

    /**
     * Asserts the transmission at index against the NEC family's rules: 38 kHz, the lead mark, and
     * the 32 bits read back from the spaces (a long space is a 1), least significant bit first.
     */
    static void assertFrame(int index, int leadMark, int address, int addressCheck, int command) {
        int[] pattern = ShadowConsumerIrManager.patterns.get(index);
        assertEquals(38028, (int) ShadowConsumerIrManager.frequencies.get(index));
        assertEquals(leadMark, pattern[0]);
        long bits = 0;
        // Pattern index 0 is the lead mark and 1 the lead space; after that marks and spaces
        // alternate, so bit i's space sits at 3 + 2i.
        for (int i = 0; i < 32; i++) {
            bits |= (pattern[3 + 2 * i] > 1000 ? 1L : 0L) << i;
        }
        // For Samsung command 2 this is 0x07 | 0x07 << 8 | 0x02 << 16 | 0xFD << 24, giving
        // fd020707; the cast stops the top byte from making the int negative and sign-extending
        // into the long.
        long expected = address | addressCheck << 8 | command << 16 | (long) (~command & 0xFF) << 24;
        assertEquals(Long.toHexString(expected), Long.toHexString(bits));
    }

    static void assertSamsung(int index, int command) {
        assertFrame(index, SAMSUNG, 0x07, 0x07, command);
    }

    /** Asserts Sony's entries 31 and then 666 (the power sequence) at index first and the next. */
    static void assertSonyEntries31And666(int first) {
        SparseArray sony = IrCodeTable.buildIrCodeTable();
        // Patterns must equal the table entries value for value, not just in their decoded bits.
        assertArrayEquals(((ValueStore) sony.get(31)).getValues(), ShadowConsumerIrManager.patterns.get(first));
        assertArrayEquals(((ValueStore) sony.get(666)).getValues(), ShadowConsumerIrManager.patterns.get(first + 1));
    }

    static void assertSent(int count) {
        assertEquals(count, ShadowConsumerIrManager.patterns.size());
    }
}
