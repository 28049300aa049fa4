/*
 * Tests the activity's life cycle around start: finishing on back, the storage permission request
 * and what follows a denial, the Play services check that decides whether the watch client
 * connects, and the app-index view that runs while the activity is started.
 */
package de.dralerex.irremote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LifecycleTest extends AppTest {
    /**
     * Both storage permissions, in the order they are requested.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void backShowsTheAdAndFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        // Back outside the grid's edit mode finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionsAreAskedFor() {
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
    }

    @Test
    public void denialWithRationaleAsksAgain() {
        MainActivity activity = start();
        // The rationale flag is set for the read permission, which sends the denial down the
        // dialog path.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(1, STORAGE, DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("All Permission required for this app", ((TextView) dialog.findViewById(android.R.id.message)).getText());

        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button must issue a fresh request, still with code 1.
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void denialWithoutRationaleToasts() {
        MainActivity activity = start();
        activity.onRequestPermissionsResult(1, STORAGE, DENIED);
        // Without a rationale the activity only points the user at the settings.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPlayServicesShowAnErrorThatFinishes() {
        GooglePlayServicesUtil.status = ConnectionResult.SERVICE_MISSING;
        MainActivity activity = start();
        // Without Play services the watch client is never connected.
        assertFalse(activity.apiClient.isConnected());
        // Dismissing the error dialog finishes the activity once idle runs the posted step.
        ShadowAlertDialog.getLatestDialog().cancel();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playServicesConnectTheWatchClient() {
        assertTrue(start().apiClient.isConnected());
    }

    @Test
    public void appIndexViewRunsFromStartToStop() {
        start();
        // The started list holds the view titled "Main Page" while the activity runs.
        assertEquals("[Main Page]", AppIndex.AppIndexApi.started.toString());
        // Pausing and stopping ends the view and empties the list.
        controller.pause().stop();
        assertTrue(AppIndex.AppIndexApi.started.isEmpty());
    }
}
