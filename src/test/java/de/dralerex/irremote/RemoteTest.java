/*
 * Tests the remote pages: what start shows, which frames the keys send for each maker stored in
 * the preferences, flinging between the flipper's pages, the settings screen, and the legacy
 * layout that steps through the 256 Samsung commands. Frames are checked through AppTest's bit
 * decoding, so each expectation names address, check byte and command.
 */
package de.dralerex.irremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import de.dralerex.irremote.demo.R;
import de.dralerex.irremote.stubs.ShadowConsumerIrManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RemoteTest extends AppTest {

    @Test
    public void startShowsTheRemote() {
        MainActivity activity = start();
        assertFalse(activity.isFinishing());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getMenu().findItem(R.id.settings).getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flipper).getVisibility());
        // The grid is empty, so its toolbar row shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gridToolbar).getVisibility());
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText());
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView2)).getText());
    }

    @Test
    public void withoutEmitterTheAppToastsAndFinishes() {
        ShadowConsumerIrManager.hasEmitter = false;
        MainActivity activity = start();
        // Without an emitter the app toasts and finishes at start, before any key can send.
        assertEquals("Cannot found IR Emitter on the device!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keysSendTheirFrames() {
        MainActivity activity = start();
        activity.findViewById(R.id.btn_Power).performClick();
        activity.findViewById(R.id.btn_VolUp).performClick();
        activity.findViewById(R.id.btn_mediaStop).performClick();
        assertSent(3);
        // With no maker stored, Samsung's codes are used: Power is command 2, VolUp 7 and media
        // Stop 0x46, the frame the Samsung table keeps under key 700.
        assertSamsung(0, 2);
        assertSamsung(1, 7);
        assertSamsung(2, 0x46);
    }

    @Test
    public void keyTheTableLacksSendsNothing() {
        setMaker("4");
        MainActivity activity = start();
        // Maker "4" selects Toshiba's table, and Menu sends nothing with it.
        activity.findViewById(R.id.btn_Menu).performClick();
        assertSent(0);
        activity.findViewById(R.id.btn_0).performClick();
        // 0xBF is ~0x40 & 0xFF, the check byte necTable derives from the address.
        assertFrame(0, NEC, 0x40, 0xBF, 0x00);
    }

    @Test
    public void flingFlipsPages() {
        MainActivity activity = start();
        // A 200-pixel leftward fling shows the next page with flipInAnim.
        fling(activity, 300, 100);
        assertEquals(1, activity.flipper.getDisplayedChild());
        assertEquals(activity.flipInAnim, activity.flipper.getInAnimation());
        fling(activity, 100, 300);
        assertEquals(0, activity.flipper.getDisplayedChild());
        assertEquals(activity.flipInReverseAnim, activity.flipper.getInAnimation());
        // A 40-pixel move leaves the page where it was.
        fling(activity, 100, 140);
        assertEquals(0, activity.flipper.getDisplayedChild());
    }

    private static void fling(Activity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        // The fling is built from down, move and up events 10 ms apart, handed to the activity's
        // onTouchEvent.
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void settingsPickTheMaker() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.settings, 0);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Preferences_Activity.class.getName(), settings.getComponent().getClassName());

        Preferences_Activity screen = Robolectric.buildActivity(Preferences_Activity.class, settings).setup().get();
        ListPreference maker = (ListPreference) screen.findPreference("MANUFACTURER");
        // Entry values "1" to "4" go with Samsung, LG, Sony and Toshiba, and "1" is the default.
        assertEquals("[Samsung, LG, Sony, Toshiba]", Arrays.toString(maker.getEntries()));
        assertEquals("[1, 2, 3, 4]", Arrays.toString(maker.getEntryValues()));
        assertEquals("1", maker.getValue());

        maker.setValue("2");
        // The settings screen returns RESULT_CANCELED, yet Power then sends LG's frame, so the
        // choice reaches the activity through the stored preference.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.btn_Power).performClick();
        // LG's table pairs key 2 with 0x08, and 0xFB is the complement of address 0x04.
        assertFrame(0, NEC, 0x04, 0xFB, 0x08);
    }

    @Test
    public void serviceSendsEntries31And666() {
        setMaker("3");
        MainActivity activity = start();
        View service = activity.findViewById(R.id.btn_service);
        // The service button is invisible yet still handles a click.
        assertEquals(View.INVISIBLE, service.getVisibility());
        service.performClick();
        assertSent(2);
        // Sony's service sends two patterns, entries 31 and 666 of IrCodeTable, compared whole.
        assertSonyEntries31And666(0);
    }

    @Test
    public void legacyLayoutStepsThroughTheCodes() {
        MainActivity.useLegacyLayout = true;
        MainActivity activity = start();
        // Before the first Next, and past the table's last entry, nothing is sent.
        activity.findViewById(R.id.buttoagain).performClick();
        // Next from 255 would step to 256, past the table's last command, so nothing is sent.
        activity.currentIndex = 255;
        activity.findViewById(R.id.buttonnext).performClick();
        // From -1, Next sends command 0, the next Next sends command 1, and Again repeats 1.
        activity.currentIndex = -1;
        activity.findViewById(R.id.buttonnext).performClick();
        activity.findViewById(R.id.buttonnext).performClick();
        activity.findViewById(R.id.buttoagain).performClick();
        assertSent(3);
        assertSamsung(0, 0);
        assertSamsung(1, 1);
        assertSamsung(2, 1);
        // Both labels show the current command number.
        assertEquals("Next (1)", ((TextView) activity.findViewById(R.id.buttonnext)).getText());
        assertEquals("Again (1)", ((TextView) activity.findViewById(R.id.buttoagain)).getText());
    }
}
