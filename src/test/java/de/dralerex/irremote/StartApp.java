/*
 * Launches the app's launcher activity under Robolectric, optionally clicks views named in the tap
 * property and hands a watch message to WearListCallListenerService, then prints every recorded IR
 * pattern and toast and saves a screenshot. It asserts nothing.
 */
package de.dralerex.irremote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.wearable.MessageEvent;

import de.dralerex.irremote.stubs.ShadowConsumerIrManager;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as the Android host does, under Robolectric (the IR emitter stand-in is named in
 * robolectric.properties): mvn -q test -Dtest=StartApp [-Dtap=btn_Power,btn_1]
 * [-Dwatch=/sandersRemote2:12]. Prints the IR frames and toasts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the activity the manifest marks for the launcher, so the start
        // class is not written here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().visible().get();

        for (String name : System.getProperty("tap", "").split(",")) {
            // Splitting "" gives one empty name, which is skipped; each other name must be a view
            // id in the app's package, since an unknown one resolves to id 0 and finds no view.
            if (!name.isEmpty()) {
                View view = activity.findViewById(activity.getResources().getIdentifier(name, "id", context.getPackageName()));
                if (view.isEnabled()) {
                    view.performClick();
                    // Idling after each click lets posted work finish before the next tap.
                    shadowOf(Looper.getMainLooper()).idle();
                } else {
                    System.out.println(name + " is disabled");
                }
            }
        }
        String watch = System.getProperty("watch");
        if (watch != null) {
            int colon = watch.indexOf(':');
            // The property is path, colon, payload, so "/x:12" gives path "/x" and the bytes of
            // "12"; it must contain a colon.
            Robolectric.setupService(WearListCallListenerService.class)
                    .onMessageReceived(new MessageEvent(watch.substring(0, colon), watch.substring(colon + 1).getBytes()));
        }

        for (int i = 0; i < ShadowConsumerIrManager.patterns.size(); i++) {
            System.out.println("IR " + ShadowConsumerIrManager.frequencies.get(i) + " Hz: "
                    + Arrays.toString(ShadowConsumerIrManager.patterns.get(i)));
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The toast's text is read from its shadow's text field.
            System.out.println("Toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }

        View window = activity.getWindow().getDecorView();
        // The decor view is drawn at its laid-out size; native graphics mode gives the drawing
        // real pixels.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The target directory must already exist, as it does under a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
