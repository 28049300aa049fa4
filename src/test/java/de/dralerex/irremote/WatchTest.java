/*
 * Drives MainActivity and WearListCallListenerService against the Wearable stubs. The activity
 * follows node connects and drops, and keeps refresh enabled only while a watch is linked. A
 * refresh sends the stored button list, and watch messages go to the service. Nodes connected
 * before start() are seen at launch, while later changes are followed by idle().
 */
package de.dralerex.irremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import de.dralerex.irremote.demo.R;
import de.dralerex.irremote.storage.ButtonStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WatchTest extends AppTest {

    @Test
    public void watchLinkFollowsTheNodes() {
        Wearable.NodeApi.connectNode("watch-1");
        MainActivity activity = start();
        assertEquals("watch-1", activity.nodeId);
        assertTrue(activity.findViewById(R.id.btn_refreshWearable).isEnabled());

        Wearable.NodeApi.dropNode("watch-1");
        idle();
        assertFalse(activity.findViewById(R.id.btn_refreshWearable).isEnabled());
        // watch-2 shows that the activity takes whichever node connects next, not a fixed id.
        Wearable.NodeApi.connectNode("watch-2");
        idle();
        assertEquals("watch-2", activity.nodeId);
        assertTrue(activity.findViewById(R.id.btn_refreshWearable).isEnabled());

        // Pausing must unregister the node listener and disconnect the client, and it disables the
        // button too.
        controller.pause();
        assertFalse(Wearable.NodeApi.listeners.contains(activity.wearListener));
        assertFalse(activity.apiClient.isConnected());
        assertFalse(activity.findViewById(R.id.btn_refreshWearable).isEnabled());
    }

    @Test
    public void refreshSendsTheStoredListToTheWatch() {
        storeButtons("1", "22");
        Wearable.NodeApi.connectNode("watch-1");
        MainActivity activity = start();
        activity.findViewById(R.id.btn_refreshWearable).performClick();

        // The stub records only messages to connected nodes, so one entry proves a single
        // delivered send.
        assertEquals(1, Wearable.MessageApi.sent.size());
        MessageApi.Sent sent = Wearable.MessageApi.sent.get(0);
        assertEquals("watch-1", sent.nodeId);
        assertEquals("/sandersRemote", sent.path);
        assertEquals(ButtonStore.loadAsString("senderbuttons.obj", activity), new String(sent.data));
        assertEquals(activity.getString(R.string.message1_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingWithoutAWatchShowsTheError() {
        MainActivity activity = start();
        // With no node connected, calling sendSettingsToWear directly still reaches the send path,
        // which must report the error instead of sending.
        activity.sendSettingsToWear(activity.findViewById(R.id.btn_refreshWearable));
        assertNull(activity.nodeId);
        assertTrue(Wearable.MessageApi.sent.isEmpty());
        assertEquals(activity.getString(R.string.error_message1), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Hands one message to a Robolectric-built service, as the host would; the text uses the
     * default charset.
     */
    private static void fromWatch(String path, String text) {
        Robolectric.setupService(WearListCallListenerService.class)
                .onMessageReceived(new MessageEvent(path, text.getBytes()));
    }

    @Test
    public void watchDigitsPressKeys() {
        fromWatch("/sandersRemote2", "1-2");
        assertSent(2);
        assertSamsung(0, 4);
        assertSamsung(1, 5);
    }

    @Test
    public void watchButtonCodesAndMakers() {
        fromWatch("/sandersRemote", "1032");
        assertSent(1);
        assertSamsung(0, 2);

        // The sent count is cumulative: after one send, the maker 3 message adds two, giving 3,
        // and its entries start at index 1.
        setMaker("3");
        fromWatch("/sandersRemote", "1050");
        assertSent(3);
        assertSonyEntries31And666(1);

        setMaker("4");
        fromWatch("/sandersRemote", "1032");
        assertFrame(3, NEC, 0x40, 0xBF, 0x12);
    }
}
