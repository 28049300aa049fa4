/*
 * Drives an infrared remote control screen. onCreate checks for an IR emitter, picks a layout,
 * sets up ads, the toolbar, a Wear API client and the IR code table chosen by the MANUFACTURER
 * preference, then loads the saved sender buttons into a draggable grid. Key presses flow from
 * sendData or sendButtonCodes into transmitCode, which turns a four-digit key code string into an
 * index with ButtonCodes.toIrIndex, looks up frequency and pattern in irCodes and sends them
 * through ConsumerIrManager. The sender-button list is shared by the grid, the delete and back
 * handlers and the Wear upload, and is written to senderbuttons.obj when edit mode ends and before
 * sending to the watch. The Wear client connects in onResume and disconnects in onPause, and the
 * app-indexing client is paired in onStart and onStop, so onCreate must build both clients first.
 */
package de.dralerex.irremote;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import de.dralerex.irremote.demo.R;
import de.dralerex.irremote.b.SetupButtonDialog;
import de.dralerex.irremote.a.SenderButton;
import de.dralerex.irremote.a.SenderButtonAdapter;
import de.dralerex.irremote.storage.ButtonStore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * All remote state lives on this activity; helper listener classes such as SwipeGestureListener,
 * ItemClickListener and AddButtonCallback are handed this instance in their constructors.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * A result with this request code makes onActivityResult call selectIrCodes again, so a
     * changed MANUFACTURER preference takes effect without recreating the activity.
     */
    static int REQUEST_SETTINGS = 1111;
    /**
     * Static switch read in onCreate and selectIrCodes: true selects activity_main without
     * flipper, animations, ads or toolbar, and for manufacturer "1" uses IrCodeTable2 instead of
     * IrCodeSetOne.
     */
    static boolean useLegacyLayout = false;
    static String TAG = "IRREMOTE-Activity";
    /**
     * Results with this code are forwarded to addDialog, so they must only arrive after
     * addSenderButton has created that dialog; before that the field is null.
     */
    static int REQUEST_DIALOG = 1234;

    // Google Wear api client
    GoogleApiClient apiClient;
    // Wear listener
    NodeApi.NodeListener wearListener;
    // The wearable node ID we are connected with
    String nodeId;

    // Handler for delayed actions
    Handler handler;

    // Wear path
    private final String  wearPath="/sandersRemote";

     /**
      * Reflective handle to write_irsend(String) for devices below API 19; it stays null if the
      * lookup in initIrdaService fails.
      */
     Method writeIrsendMethod;
     Object irdaService;
     /**
      * Set by initConsumerIr on API 19 and above; the transmit paths in this class fetch the
      * service again instead of reading this field.
      */
     ConsumerIrManager consumerIr;

     DynamicGridView gridView;
     ViewFlipper flipper;

     Animation flipInAnim;
     Animation flipOutAnim;
     Animation flipInReverseAnim;
     Animation flipOutReverseAnim;

     /**
      * Maps an IR index to a ValueStore with carrier frequency and pattern; it is null until
      * selectIrCodes matches a preference value and is replaced as a whole on each reselection.
      */
     SparseArray irCodes;

    // Sender button codes

    private String smartHubCode = "1001";
    private String smartUpCode = "1002";
    private String smartDownCode = "1003";
    private String smartLeftCode = "1004";
    private String smartRightCode = "1005";
    private String enterCode = "1006";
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
    private String prevChannelCode = "1020";
    private String muteCode = "1021";
    private String channelUpCode = "1022";
    private String channelDownCode = "1023";
    private String volumeUpCode = "1024";
    private String volumeDownCode = "1025";
    private String menuCode = "1026";
    private String toolsCode = "1027";
    private String guideCode = "1028";
    private String infoCode = "1029";
    private String returnCode = "1030";
    private String exitCode = "1031";
    private String powerCode = "1032";
    private String sourceCode = "1033";
    private String mediaCode = "1034";
    /**
     * No case in sendData or sendButtonCodes uses the spare codes 1035, 1039 and 1050.
     */
    private String spareCode1035 = "1035";
    private String channelListCode = "1036";
    private String teletextCode = "1037";
    private String manualCode = "1038";
    private String spareCode1039 = "1039";
    private String greenCode = "1040";
    private String yellowCode = "1041";
    private String blueCode = "1042";
    private String redCode = "1043";
    private String playCode = "1044";
    private String forwardCode = "1045";
    private String rewindCode = "1046";
    private String pauseCode = "1047";
    private String recordCode = "1048";
    private String stopCode = "1049";
    private String spareCode1050 = "1050";



    // AdMob
    InterstitialAd interstitialAd;
    /**
     * Set only by setupAds; when true, onBackPressed outside edit mode shows the interstitial
     * instead of calling super, so back alone does not close the activity.
     */
    boolean adsEnabled = false;

    final int initialSlot = 1;

    // Sender buttons and selection
    ArrayList buttons = new ArrayList<>();
    /**
     * Grid position of the highlighted sender button, -1 for none; deleteSenderButton removes the
     * entry at this position, so it must hold a valid index when that runs.
     */
    int selectedIndex = -1;

    SetupButtonDialog addDialog = null;

    GestureDetector.SimpleOnGestureListener gestureListener = new SwipeGestureListener(this);
    /**
     * Fed from onTouchEvent, whose return value is this detector's, so touches the listener does
     * not consume report false.
     */
    GestureDetector gestureDetector = new GestureDetector(gestureListener);

    /**
     * Raw position in irCodes for the Next and Again test buttons; starting at -1 makes the first
     * Next send entry 0.
     */
    int currentIndex = -1;

    // Set up footer ads
    private void setupAds(AdView adView) {
        // Each setupAds call hides the service test button along with loading its banner.
        Button btnService = (Button) findViewById(R.id.btn_service);
        btnService.setVisibility(View.INVISIBLE);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("12345").build();
        adView.loadAd(adRequest);
        // onCreate calls this once per banner, and each call builds a new interstitial, so
        // afterwards interstitialAd holds the one from the second call and the first is dropped.
        adsEnabled = true;

        // Prepare the Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        // Ad Unit ID of the fullscreen ad
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Listener for the ad events
        interstitialAd.setAdListener(new AdCloseListener(this));

        // Start loading the ad now
        loadAdRequest();
    }

    private void sendSettingsToWear() {

    }

    /**
     * Transmit the codes for current button to the head unit
     *
     * @param button
     */
    void sendButtonCodes(SenderButton button) {
        try {
            // Each character of the program number becomes one digit key, sent in order. Any
            // exception stops the remaining digits and is logged; digits already sent stay sent.
            if(button.getProgNumber().length() > 0)
                for(int i = 0;i < button.getProgNumber().length();i++) {
                    // Reset per character, so a character outside 0-9 matches no case and passes
                    // the empty string on, which transmitCode sends only if ButtonCodes.toIrIndex
                    // maps it above -1.
                    String code = "";

                    // For example, a program number "42" sends digit4Code "1014" and then
                    // digit2Code "1012", each followed by transmitCode's 130 ms pause.
                    switch (button.getProgNumber().charAt(i)) {
                        case '0':
                            code = digit0Code;
                            break;
                        case '1':
                            code = digit1Code;
                            break;
                        case '2':
                            code = digit2Code;
                            break;
                        case '3':
                            code = digit3Code;
                            break;
                        case '4':
                            code = digit4Code;
                            break;
                        case '5':
                            code = digit5Code;
                            break;
                        case '6':
                            code = digit6Code;
                            break;
                        case '7':
                            code = digit7Code;
                            break;
                        case '8':
                            code = digit8Code;
                            break;
                        case '9':
                            code = digit9Code;
                            break;
                    }
                    transmitCode(code);
                }
        } catch (Exception ex) {
            Log.e(TAG, "Sending the program digits failed", ex);
        }
    }
    private void transmitCode(String keyCode) {
        // A negative index from ButtonCodes.toIrIndex is ignored without a log, an index with no
        // table entry is logged, and only a found ValueStore is transmitted.
        try {
            ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
            ValueStore code;
            int idx = ButtonCodes.toIrIndex(keyCode);
            if(idx > -1) {
                code = (ValueStore) this.irCodes.get(idx);
                if(code != null) {
                    mCIR.transmit(code.getFrequency(), code.getValues());
                    // The 130 ms pause after each send spaces back-to-back calls, such as the
                    // digits from sendButtonCodes, so each arrives as a separate press.
                    SystemClock.sleep(130);
                }else
                    Log.d("IRRemote", "Button " + keyCode + " not includet");
            }
        }catch(Exception ex) {
            // Any failure, including a null irCodes before a table is chosen, ends as a debug log;
            // the nested try keeps an exception raised while logging from escaping.
            try {
                Log.d("IRRemote", ex.getMessage());
            }catch(Exception ex2) { }
        }
    }

    private void showConfirmDialog(String text,  DialogInterface.OnClickListener listener) {
        // Both buttons share one listener, so the listener has to tell OK from Cancel by the which
        // argument it receives.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create();
        dialog.show();
    }
    private void setupGoogleApi() {
        // Builds the Wear client without connecting it; onResume connects it once Play Services is
        // available, and onPause removes the node listener and disconnects.
        handler = new Handler();
        wearListener = new WearConnectionListener(this);
        apiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(new WearConnectionCallbacks(this))
                .addOnConnectionFailedListener(new ConnectionFailedListener(this))
                .addApi(Wearable.API)
                .build();
    }

    // Check for storage permissions at runtime
    final boolean checkStoragePermission() {
        // Starts true so devices below API 23, where permissions are granted at install time,
        // report success without a request.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only the missing permissions are requested, under request code 1 as matched in
            // onRequestPermissionsResult; false means the answer comes later through that
            // callback, not that access was refused.
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
                result = false;
            }
        }
        return result;
    }


    private void setupGrid() {
        gridView = (DynamicGridView) findViewById(R.id.dynamic_grid);
        // The null check guards against ButtonStore.load returning null; with no saved buttons no
        // adapter is set and the grid toolbar is shown instead, while the listeners below are
        // attached in both cases.
        if (buttons!=null && buttons.size() > 0) {
            gridView.setAdapter(new SenderButtonAdapter(this, buttons, this.getResources().getInteger(R.integer.column_count)));
        }else {
            ((LinearLayout) findViewById(R.id.ll_gridToolbar)).setVisibility(View.VISIBLE);
        }
        gridView.setOnDragListener(new DragReorderListener(this));
        gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
        gridView.setOnItemClickListener(new ItemClickListener(this));

    }

    // Remove the visual backround highlight for all grid items

    final void clearSelection() {
        // With no children the loop body never runs, so the hide after the loop is what removes
        // the delete button then; selectedIndex is only reset inside the loop, which is why
        // onBackPressed and sendSettingsToWear reset it themselves before calling this.
        for (int i= 0; i < this.gridView.getChildCount(); i++) {
            this.selectedIndex = -1;
            LinearLayout button = (LinearLayout) this.gridView.getChildAt(i);
            button.setBackgroundResource(R.color.transparent);

            Button deleteButton = (Button) findViewById(R.id.btn_deleteSenderButton);
            deleteButton.setVisibility(View.GONE);
        }

        // Also hide the delete button
        Button deleteButton = (Button) findViewById(R.id.btn_deleteSenderButton);
        deleteButton.setVisibility(View.GONE);
    }
    
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The empty title leaves only the inflated settings menu, whose clicks go to
        // MenuItemClickListener.
        toolbar.setTitle("");

        toolbar.inflateMenu(R.menu.menu_settings);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }
    private void loadAnimations() {
        // Loaded once in onCreate for the non-legacy layout and reused by flipNext and
        // flipPrevious on every switch.
        flipInAnim = AnimationUtils.loadAnimation(this, R.anim.flipin);
        flipOutAnim = AnimationUtils.loadAnimation(this, R.anim.flipout);
        flipInReverseAnim = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
        flipOutReverseAnim = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);
    }


    final void loadAdRequest() {
        // Create an ad request. Check logcat output for the hashed device ID
        // to get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        // Requires interstitialAd to exist, so this may only run after setupAds has created it.
        interstitialAd.loadAd(adRequest);
    }

    final void flipPrevious() {
        // The animations are set before showPrevious because ViewFlipper applies whichever pair is
        // set at the moment of switching; the reverse pair makes the move run backwards.
        flipper.setInAnimation(flipInReverseAnim);
        flipper.setOutAnimation(flipOutReverseAnim);
        flipper.showPrevious();
    }

    final void flipNext() {
        // Resets the forward pair, since a preceding flipPrevious would otherwise leave the
        // reverse animations in place.
        flipper.setInAnimation(flipInAnim);
        flipper.setOutAnimation(flipOutAnim);
        flipper.showNext();
    }

    private void selectIrCodes() {
        // Reads MANUFACTURER with default "1"; a value outside "1" to "4" matches no case and
        // leaves irCodes as it was, which is null on the first call from onCreate. For example,
        // "3" selects IrCodeTable.
        switch(PreferenceManager.getDefaultSharedPreferences(this).getString("MANUFACTURER", "1")) {
            case "1":
                if(useLegacyLayout)
                    this.irCodes = IrCodeTable2.buildIrCodeTable();
                else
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
    }

    @TargetApi(19)
    private void initConsumerIr() {
        // Only called from onCreate when SDK_INT is 19 or more, matching the @TargetApi(19)
        // annotation.
        this.consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Set up the IR Service for Android < KitKat
     */
    private void initIrdaService(){
        // Looks the service up by the name "irda" and fetches write_irsend(String) by reflection;
        // a missing method only prints a stack trace and leaves writeIrsendMethod null.
        this.irdaService = getSystemService("irda");
        Class irdaClass = this.irdaService.getClass();
        Class[] signature = {String.class};
        try {
            this.writeIrsendMethod = irdaClass.getMethod("write_irsend", signature);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void addSenderButton(View view)  {
        // Clears any highlighted item before the dialog opens; REQUEST_DIALOG results reach this
        // dialog through onActivityResult.
        this.clearSelection();

        FragmentManager fm = getFragmentManager();
        this.addDialog = new SetupButtonDialog();
        this.addDialog.setListener(new AddButtonCallback(this));
        this.addDialog.show(fm, "myDialog");
    }

    /**
     * Resends the entry at currentIndex without advancing it; nothing is sent before the first Next.
     */
    public void again(View view) {
        // When currentIndex is -1 or has no entry, SparseArray.get returns null and nothing is
        // sent.
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        ValueStore code = (ValueStore) irCodes.get(currentIndex);
        if (code != null)
            mCIR.transmit(code.getFrequency(), code.getValues());
    }

    /**
     * Delete a sender button
     *
     * @param view Button that was pressed
     */
    public void deleteSenderButton(View view) {
        // ArrayList.remove(int) shifts later buttons down one position, and the adapter is rebuilt
        // from the shortened list; the list is saved later, when edit mode ends in onBackPressed
        // or before a Wear upload, not here.
        buttons.remove(selectedIndex);
        this.gridView.setAdapter(new SenderButtonAdapter(this, buttons, this.getResources().getInteger(R.integer.column_count)));
        this.clearSelection();
    }

    public void next(View view) {
        // Advances before sending, so both labels and the sent entry share the new index; from the
        // initial -1 the first press shows "Next (0)" and sends entry 0. Indices missing from the
        // table send nothing, but the counter still moves.
        currentIndex++;
        TextView textView = (TextView) findViewById(R.id.buttonnext);
        textView.setText("Next (" + currentIndex + ")");
        textView = (TextView) findViewById(R.id.buttoagain);
        textView.setText("Again (" + currentIndex + ")");
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        ValueStore code = (ValueStore) irCodes.get(currentIndex);
        if (code != null)
            mCIR.transmit(code.getFrequency(), code.getValues());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh the IR codes once the settings return
        if (requestCode== REQUEST_SETTINGS) {
            this.selectIrCodes();
        }
        Log.d(TAG, "RequestCode: " + requestCode);
        // Forwarded so the dialog handles its own result; addDialog must already exist from
        // addSenderButton.
        if(requestCode==REQUEST_DIALOG)
            this.addDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back has three outcomes in order: leaving grid edit mode with a save, showing the
        // interstitial when ads are on, or the default behaviour.
        if(this.gridView.isEditMode()) {
            this.gridView.stopEditMode();
            try {
                this.selectedIndex = -1;
                this.clearSelection();
                // The grid toolbar is hidden only when buttons exist, mirroring setupGrid, which
                // shows it for an empty list.
                if (buttons != null && buttons.size() > 0) {
                    ((LinearLayout) findViewById(R.id.ll_gridToolbar)).setVisibility(View.GONE);
                }

                // The save runs inside the try, so a failed write is only printed and the
                // reordered or shortened list stays only in memory.
                ButtonStore.save(buttons, "senderbuttons.obj", this);

            } catch(Throwable ex) { ex.printStackTrace(); }
         }else if(adsEnabled)
            interstitialAd.show();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not return from onCreate; the rest of the setup still runs and the
        // activity closes afterwards.
        ConsumerIrManager commandController = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        if (!commandController.hasIrEmitter()) {
            Toast.makeText(this, "Cannot found IR Emitter on the device!", Toast.LENGTH_LONG).show();
            finish();
        }


        // The legacy layout skips flipper, animations, ads and toolbar, so those fields stay null
        // there and adsEnabled stays false.
        if(useLegacyLayout) {
            // Legacy layout
            setContentView(R.layout.activity_main);
        }else {
            // Use the layout
            setContentView(R.layout.activity_main_layout);

            // Set up flipper
            flipper = (ViewFlipper) findViewById(R.id.flipper);

            loadAnimations();

            // Setup up Ad banner
            AdView adView = (AdView) this.findViewById(R.id.adView);
            this.setupAds(adView);

            AdView adView2 = (AdView) this.findViewById(R.id.adView2);
            this.setupAds(adView2);

            // get Toolbar from resources
            this.setupToolbar();
        }

        // Create the GoogleAPIClient
        this.setupGoogleApi();

        // A table must be chosen before any key can be sent; with an unrecognised preference
        // irCodes stays null and transmitCode only logs.
        this.selectIrCodes();

        // API 19 and above use ConsumerIrManager; older versions fall back to the reflective irda
        // service.
        if (Build.VERSION.SDK_INT >= 19)
            this.initConsumerIr();
        else
            this.initIrdaService();

        sendSettingsToWear();

        try {
            // If loading throws, buttons keeps its initial empty list and the grid starts empty.
            this.buttons = ButtonStore.load("senderbuttons.obj", this);
        } catch(Throwable ex) { ex.printStackTrace(); }

        // Runs after the load so the adapter is built from the stored buttons.
        this.setupGrid();

        // Ask for permissions
        this.checkStoragePermission();

        // Built here but only connected in onStart, which runs after onCreate.
        this.indexClient =  new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private GoogleApiClient indexClient;

    @Override
    protected void onPause() {
        // Disconnect from Google API
        Wearable.NodeApi.removeListener(apiClient, wearListener);
        // The listener is removed before disconnecting, since removeListener takes the client; the
        // wearable refresh button is disabled while no connection is held.
        apiClient.disconnect();
        ((ImageView)this.findViewById(R.id.btn_refreshWearable)).setEnabled(false);
        super.onPause();
    }

    @Override
   public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d(TAG, "Permission callback called-------");
        switch (requestCode) {
            case 1:{
                // Both entries start as granted and are then overwritten with the actual results,
                // so a permission that was not part of this request counts as granted. For
                // example, if only WRITE was requested and denied, READ stays granted and the
                // check fails on WRITE alone.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);



                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for the storage permissions
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            ) {
                        // All Permissions Granted
                        Log.d(TAG, "sms & location services permission granted");
                        // process the normal flow
                        //else any one or both the permissions are not granted
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        //show the dialog or snackbar saying its necessary and try again otherwise proceed with setup.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an expanation to the user *asynchronously* -- don't block
                            // this thread waiting for the user's response! After the user
                            // sees the expkanation, try again to request the permission.
                            showConfirmDialog("All Permission required for this app",
                                    new DeleteConfirmListener(this));

                        } else {
                            //permission is denied (and never ask again is checked)
                            //shouldShowRequestPermissionRationale will return false
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Wear client connects only when Play Services is available; otherwise the error
        // dialog is shown with CancelFinishListener and the client stays disconnected.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.showErrorDialogFragment(status, this,
                    0 /* requestCode */,
                    new CancelFinishListener(this));
        } else {
            apiClient.connect();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // indexClient is connected before AppIndexApi.start, and onStop ends the same view action
        // before disconnecting it.
        indexClient.connect();
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://de.dralerex.irremote.demo/http/host/path")
        );
        AppIndex.AppIndexApi.start(indexClient, viewAction);

    }


    @Override
    public void onStop() {
        super.onStop();
        // The action is rebuilt with the same title and URIs as in onStart so that end matches the
        // view that was started.
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://de.dralerex.irremote.demo/http/host/path")
        );
        AppIndex.AppIndexApi.end(indexClient, viewAction);
        indexClient.disconnect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
    /**
     * Send the command to the head unit
     *
     * @param view Button that was pressed
     */
    public void sendData(View view) {
        // Starts at "-1" so an unmapped view id still reaches transmitCode, which sends nothing
        // unless ButtonCodes.toIrIndex maps that string to a non-negative index. For example,
        // btn_VolUp gives "1024".
        String keyCode = "-1";

        switch (view.getId()) {
            case R.id.btn_Power:
                keyCode = powerCode;
                break;
            case R.id.btn_Media:
                keyCode = mediaCode;
                break;
            case R.id.btn_Source:
                keyCode = sourceCode;
                break;
            case R.id.btn_1:
                keyCode = digit1Code;
                break;
            case R.id.btn_2:
                keyCode = digit2Code;
                break;
            case R.id.btn_3:
                keyCode = digit3Code;
                break;
            case  R.id.btn_4:
                keyCode = digit4Code;
                break;
            case  R.id.btn_5:
                keyCode = digit5Code;
                break;
            case  R.id.btn_6:
                keyCode = digit6Code;
                break;
            case R.id.btn_7:
                keyCode = digit7Code;
                break;
            case R.id.btn_8:
                keyCode = digit8Code;
                break;
            case R.id.btn_9:
                keyCode = digit9Code;
                break;
            case R.id.btn_TXT:
                keyCode = teletextCode;
                break;
            case R.id.btn_0:
                keyCode = digit0Code;
                break;
            case R.id.btn_Pre:
                keyCode = prevChannelCode;
                break;
            case R.id.btn_VolUp:
                keyCode = volumeUpCode;
                break;
            case R.id.btn_Mute:
                keyCode = muteCode;
                break;
            case R.id.btn_PrUp:
                keyCode = channelUpCode;
                break;
            case R.id.btn_VolDown:
                keyCode = volumeDownCode;
                break;
            case R.id.btn_ChannelList:
                keyCode = channelListCode;
                break;
            case R.id.btn_PrDown:
                keyCode = channelDownCode;
                break;
            case R.id.btn_Menu:
                keyCode = menuCode;
                break;
            case R.id.btn_smartHub:
                keyCode = smartHubCode;
                break;
            case R.id.btn_GUIDE:
                keyCode = guideCode;
                break;
            case R.id.btn_Tools:
                keyCode = toolsCode;
                break;
            case R.id.btn_smartUp:
                keyCode = smartUpCode;
                break;
            case R.id.btn_Info:
                keyCode = infoCode;
                break;
            case R.id.btn_smartLeft:
                keyCode = smartLeftCode;
                break;
            case R.id.btn_enter:
                keyCode = enterCode;
                break;
            case R.id.btn_smartRight:
                keyCode = smartRightCode;
                break;
            case R.id.btn_Return:
                keyCode = returnCode;
                break;
            case R.id.btn_smartDown:
                keyCode = smartDownCode;
                break;
            case R.id.btn_Exit:
                keyCode = exitCode;
                break;
            case R.id.btn_RED:
                keyCode = redCode;
                break;
            case R.id.btn_Green:
                keyCode = greenCode;
                break;
            case R.id.btn_Yellow:
                keyCode = yellowCode;
                break;
            case R.id.btn_Blue:
                keyCode = blueCode;
                break;
            case R.id.btn_manual:
                keyCode = manualCode;
                break;
            case R.id.btn_record:
                keyCode = recordCode;
                break;
            case R.id.btn_mediaStop:
                keyCode = stopCode;
                break;
            case R.id.btn_rewind:
                keyCode = rewindCode;
                break;
            case R.id.btn_Play:
                keyCode = playCode;
                break;
            case R.id.btn_pause:
                keyCode = pauseCode;
                break;
            case R.id.btn_forward:
                keyCode = forwardCode;
                break;
        }
        transmitCode(keyCode);
    }

    /**
     * Send settings to the wearable
     *
     * @param view Button that was pressed
     */
    public void sendSettingsToWear(View view) {
        // With a null or empty list nothing is saved, so the message carries whatever
        // senderbuttons.obj already held.
        this.selectedIndex = -1;
        this.clearSelection();
        if(buttons != null && buttons.size() > 0) {
            ButtonStore.save(buttons, "senderbuttons.obj", this);
        }

        String data = ButtonStore.loadAsString("senderbuttons.obj", MainActivity.this);

        // The string is encoded with the platform default charset; apiClient must be connected and
        // nodeId must name a node, and the send result goes to SendResultCallback.
        Wearable.MessageApi.sendMessage(apiClient, nodeId, wearPath, data.getBytes()).setResultCallback(new SendResultCallback(this));
    }

    /**
     * Test command
     *
     * @param view
     */
    public void service(View view) {
        // Sends table entries 31 and 666 directly by raw index, 200 ms apart, without key code
        // lookup; both entries must exist in the active table.
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        ValueStore code = (ValueStore) irCodes.get(31);
        mCIR.transmit(code.getFrequency(), code.getValues());
        SystemClock.sleep(200);
        code = (ValueStore) irCodes.get(666);
        mCIR.transmit(code.getFrequency(), code.getValues());
    }
}
