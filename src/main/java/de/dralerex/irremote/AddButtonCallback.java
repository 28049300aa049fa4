/*
 * When setup reports OK, appends the new button to the activity's list, shows the list in the grid
 * again and saves it to storage; any other result changes nothing.
 */
package de.dralerex.irremote;

import de.dralerex.irremote.a.SenderButtonAdapter;
import de.dralerex.irremote.b.SetupCallback;
import de.dralerex.irremote.b.SetupResult;
import de.dralerex.irremote.a.SenderButton;
import de.dralerex.irremote.storage.ButtonStore;
import de.dralerex.irremote.demo.R;

import java.util.ArrayList;

class AddButtonCallback implements SetupCallback {
    final MainActivity activity;

    AddButtonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SetupResult result, SenderButton button) {
        if (result == SetupResult.OK) {
            // The list can still be null before the first button is added, so it is created here.
            if (activity.buttons == null) {
                activity.buttons = new ArrayList();
            }

            activity.buttons.add(button);

            // A new adapter over the same list is set after each add, with the column count read
            // from resources.
            activity.gridView.setAdapter(new SenderButtonAdapter(activity, activity.buttons,
                    activity.getResources().getInteger(R.integer.column_count)));

            try {
                ButtonStore.save(activity.buttons, "senderbuttons.obj", activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
