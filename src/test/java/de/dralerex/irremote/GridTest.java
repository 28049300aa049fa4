/*
 * Tests the channel grid: adding buttons through the setup dialog, sending a button's program
 * number as digit frames, and the edit mode that a long press opens for dragging and deleting.
 * Helpers drive the grid through its own listeners and touch handling and map adapter positions to
 * on-screen cells. Tests seed "senderbuttons.obj" before start or read it afterwards, so storage
 * through ButtonStore is checked along with the views.
 */
package de.dralerex.irremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.dralerex.irremote.a.SenderButton;
import de.dralerex.irremote.demo.R;
import de.dralerex.irremote.storage.ButtonStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GridTest extends AppTest {

    private MainActivity activity;

    /** Opens the setup dialog from the grid toolbar's add button. */
    private View openDialog() {
        ((ViewGroup) activity.findViewById(R.id.ll_gridToolbar)).getChildAt(0).performClick();
        idle();
        // Views are looked up through the dialog's root view, so the dialog's own fields are
        // found.
        return activity.addDialog.getDialog().findViewById(R.id.OK).getRootView();
    }

    @Test
    public void addChannelButton() {
        activity = start();
        View dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.et_Sender)).setText("ARD");
        ((EditText) dialog.findViewById(R.id.et_ProgNumber)).setText("12");
        dialog.findViewById(R.id.OK).performClick();

        assertEquals(1, activity.gridView.getAdapter().getCount());
        SenderButton added = (SenderButton) activity.gridView.getAdapter().getItem(0);
        assertEquals("12", added.getProgNumber());
        // The default image stays when none is picked.
        assertEquals(96, added.getIcon().getWidth());
        assertEquals("ARD", names(ButtonStore.load("senderbuttons.obj", activity)));
    }

    @Test
    public void cancelOrBackAddsNothing() {
        activity = start();
        openDialog().findViewById(R.id.Cancel).performClick();
        openDialog();
        // Cancelling the dialog is what the back key does to it.
        activity.addDialog.getDialog().cancel();
        idle();
        // The list may still be null when no button was ever added, and "" from loadAsString means
        // the file was never written.
        assertTrue(activity.buttons == null || activity.buttons.isEmpty());
        assertEquals("", ButtonStore.loadAsString("senderbuttons.obj", activity));
    }

    @Test
    public void pickedImageBecomesTheIcon() throws Exception {
        activity = start();
        View dialog = openDialog();
        dialog.findViewById(R.id.iv_logo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The picker must be asked to crop, passed as the string "true".
        assertEquals("true", pick.getStringExtra("crop"));

        Bitmap picked = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The picked image is served as a 150-pixel PNG from a content URI, and the result is
        // delivered as the picker would return it.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        activity.onActivityResult(MainActivity.REQUEST_DIALOG, Activity.RESULT_OK, new Intent().setData(uri));
        dialog.findViewById(R.id.OK).performClick();
        // A width of 150 rather than 96 shows that the picked image became the icon.
        assertEquals(150, ((SenderButton) activity.buttons.get(0)).getIcon().getWidth());
    }

    @Test
    public void tapSendsTheProgramNumberDigits() {
        storeButtons("12", "3a4");
        activity = start();
        activity.gridView.performItemClick(null, 0, 0);
        assertSent(2);
        // Samsung digit 1 is command 4 and digit 2 is command 5, one frame per digit in order.
        assertSamsung(0, 4);
        assertSamsung(1, 5);
        // Other characters are skipped.
        activity.gridView.performItemClick(null, 1, 1);
        assertSent(4);
        // "3a4" skips the letter: digit 3 sends 6 and digit 4 sends 8.
        assertSamsung(2, 6);
        assertSamsung(3, 8);
    }

    /** Shows the grid page, as a user flips to it. */
    private void showGrid(String... progNumbers) {
        storeButtons(progNumbers);
        activity = start();
        // Child 3 of the flipper is the grid page.
        activity.flipper.setDisplayedChild(3);
        idle();
    }

    /** The cell that shows position, which is not the child at that index once the grid scrolls. */
    private View cell(int position) {
        // For example, with first visible position 4, position 5 is child 1.
        return activity.gridView.getChildAt(position - activity.gridView.getFirstVisiblePosition());
    }

    private void longPress(int position) {
        // Calls the long-click listener directly with the cell, as a long press would.
        activity.gridView.getOnItemLongClickListener().onItemLongClick(activity.gridView,
                cell(position), position, position);
    }

    private void dragTo(int position) {
        View cell = cell(position);
        // Only a move event is sent, at the target cell's centre; the long press has already
        // picked the dragged button.
        activity.gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
    }

    @Test
    public void editModeDragsAndBackStoresTheOrder() {
        showGrid("1", "2", "3");
        longPress(0);
        assertTrue(activity.gridView.isEditMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gridToolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_deleteSenderButton).getVisibility());
        // The selected cell shows a red background.
        assertEquals(Color.RED, ((ColorDrawable) activity.gridView.getChildAt(0).getBackground()).getColor());

        // A tap in edit mode sends nothing.
        activity.gridView.performItemClick(null, 1, 1);
        // The tap reaches the grid, but in edit mode no frame is recorded.
        assertSent(0);

        dragTo(2);
        // Dragging A from 0 to 2 moves it and shifts B and C up; a swap would have given CBA.
        assertEquals("BCA", names(activity.buttons));
        activity.onBackPressed();
        assertFalse(activity.gridView.isEditMode());
        // Back first leaves edit mode and saves the order, and the activity does not finish.
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_gridToolbar).getVisibility());
        assertEquals("BCA", names(ButtonStore.load("senderbuttons.obj", activity)));
    }

    @Test
    public void dragDownwardsKeepsEveryButtonOnce() {
        showGrid("1", "2", "3", "4");
        longPress(3);
        dragTo(1);
        // Moving D up inserts it at 1 and shifts B and C down, so no button is lost or doubled;
        // the second drag goes on from D's new place.
        assertEquals("ADBC", names(activity.buttons));
        dragTo(0);
        assertEquals("DABC", names(activity.buttons));
    }

    @Test
    public void deleteRemovesTheSelectedButton() {
        showGrid("1", "2", "3");
        longPress(1);
        activity.findViewById(R.id.btn_deleteSenderButton).performClick();
        assertEquals("AC", names(activity.buttons));
        // The adapter shrinks with the list, and the delete button hides again.
        assertEquals(2, activity.gridView.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_deleteSenderButton).getVisibility());
    }

    @Test
    public void deleteAfterDragOnAScrolledGridTakesTheDraggedButton() {
        String[] progNumbers = new String[15];
        Arrays.fill(progNumbers, "1");
        showGrid(progNumbers);
        // Scrolling makes cell indexes and adapter positions differ, which this test depends on.
        activity.gridView.setSelection(12);
        idle();
        int first = activity.gridView.getFirstVisiblePosition();
        assertTrue(first > 0);
        longPress(first);
        assertEquals(Color.RED, ((ColorDrawable) cell(first).getBackground()).getColor());
        dragTo(first + 1);
        // The highlight follows the dragged button to its new cell.
        assertEquals(Color.RED, ((ColorDrawable) cell(first + 1).getBackground()).getColor());
        activity.findViewById(R.id.btn_deleteSenderButton).performClick();
        String all = "ABCDEFGHIJKLMNO";
        // The dragged button started at first and now sits at first + 1; deleting it leaves the
        // others in their starting order, so first = 3 gives ABC followed by EFGHIJKLMNO.
        assertEquals(all.substring(0, first) + all.substring(first + 1), names(activity.buttons));
    }

    @Test
    public void buttonsPersistAcrossStarts() throws Exception {
        ArrayList<SenderButton> buttons = new ArrayList<>();
        buttons.add(button("ARD", "1", Color.BLUE));
        buttons.add(button("ZDF", "2", Color.GREEN));
        ButtonStore.save(buttons, "senderbuttons.obj", RuntimeEnvironment.getApplication());
        JSONObject stored = new JSONObject(ButtonStore.loadAsString("senderbuttons.obj", RuntimeEnvironment.getApplication()));
        JSONObject first = stored.getJSONArray("senderbuttons").getJSONObject(0).getJSONObject("senderbutton");
        assertEquals("ARD", first.getString("name"));
        assertEquals("1", first.getString("prognumber"));
        // The image field holds the button's toBase64 text.
        assertEquals(buttons.get(0).toBase64(), first.getString("image"));

        activity = start();
        assertEquals(2, activity.gridView.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            SenderButton loaded = (SenderButton) activity.gridView.getAdapter().getItem(i);
            assertEquals(buttons.get(i).getName(), loaded.getName());
            assertEquals(buttons.get(i).getProgNumber(), loaded.getProgNumber());
            // Icons are compared pixel by pixel after the round trip through Base64.
            assertTrue(buttons.get(i).getIcon().sameAs(loaded.getIcon()));
        }
        // With buttons present the grid toolbar row starts hidden, unlike the empty grid in
        // RemoteTest.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_gridToolbar).getVisibility());
    }

    @Test
    public void malformedStoreKeepsWhatWasRead() throws Exception {
        storeButtons("1", "2");
        JSONObject stored = new JSONObject(ButtonStore.loadAsString("senderbuttons.obj", RuntimeEnvironment.getApplication()));
        stored.getJSONArray("senderbuttons").getJSONObject(1).getJSONObject("senderbutton").remove("image");
        // Reading stops at the entry without an image and keeps A, the button read before it.
        assertEquals("A", names(SenderButton.parseList(stored.toString())));
        // A missing file reads as "" and parseList turns that into null, not an empty list.
        assertNull(ButtonStore.load("missing.obj", RuntimeEnvironment.getApplication()));
    }
}
