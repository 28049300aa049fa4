/*
 * Keeps the activity's buttons list in step with drag moves in the dynamic grid and marks the slot
 * being dragged. When a drag starts, the selection is cleared, the delete button is shown, and the
 * start slot is stored in selectedIndex and painted red. Each position change moves that red mark
 * to the new slot and then moves the dragged item within the list, shifting the items in between
 * by one.
 */
package de.dralerex.irremote;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.askerov.dynamicgrid.DynamicGridView;

import de.dralerex.irremote.a.SenderButton;
import de.dralerex.irremote.demo.R;

class DragReorderListener implements DynamicGridView.OnDragListener {
    final MainActivity activity;

    DragReorderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragStarted(int position) {
        Log.d(MainActivity.TAG, "drag started at position " + position);

        activity.clearSelection();
        Button deleteButton = ((Button) activity.findViewById(R.id.btn_deleteSenderButton));
        deleteButton.setVisibility(View.VISIBLE);
        // getChildAt counts only the rows on screen, so the adapter position is offset by the
        // first visible position; for example, position 12 with 10 first visible gives child 2.
        activity.selectedIndex = position;
        ((LinearLayout) activity.gridView.getChildAt(position - activity.gridView.getFirstVisiblePosition())).setBackgroundColor(Color.RED);
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        //clear
        activity.clearSelection();

        //set Backgroundcolor on the slot the button moves to
        activity.selectedIndex = newPosition;
        (((LinearLayout) (activity.gridView.getChildAt(activity.selectedIndex - activity.gridView.getFirstVisiblePosition())))).setBackgroundColor(Color.RED);

        Log.d(MainActivity.TAG, "Positions: (" + oldPosition + "/" + newPosition + ")");

        int countSteps;
        SenderButton oldSender;
        // The move acts like remove then insert. Moving 1 to 4 saves item 1, gets countSteps 2,
        // copies items 2, 3 and 4 into slots 1, 2 and 3, then puts the saved item in slot 4. Equal
        // positions change nothing.
        if (oldPosition < newPosition) {
            //We move an button to higher position
            oldSender = (SenderButton) activity.buttons.get(oldPosition);
            countSteps = newPosition - oldPosition - 1;

            //Now change the other elements
            for (int i = 0; i <= countSteps; i++) {
                Log.d(MainActivity.TAG, "Set: (" + (oldPosition + i) + "/" + (oldPosition + i + 1) + ")");
                activity.buttons.set(oldPosition + i, activity.buttons.get(oldPosition + i + 1));
            }

            Log.d(MainActivity.TAG, "Set: (" + newPosition + "/" + oldPosition + ")");
            activity.buttons.set(newPosition, oldSender);
        } else if (newPosition < oldPosition) {
            //We move an button to lower position
            oldSender = (SenderButton) activity.buttons.get(oldPosition);
            // This is the mirror case. Moving 4 to 1 gets countSteps 2, copies items 3, 2 and 1
            // into slots 4, 3 and 2, then puts the saved item in slot 1.
            countSteps = oldPosition - newPosition - 1;

            Log.d(MainActivity.TAG, "Count: " + countSteps);

            //Now change the other elements
            for (int i = 0; i <= countSteps; i++) {
                Log.d(MainActivity.TAG, "Set: (" + (oldPosition - i) + "/" + (oldPosition - i - 1) + ")");
                activity.buttons.set(oldPosition - i, activity.buttons.get(oldPosition - i - 1));
            }

            Log.d(MainActivity.TAG, "Set: (" + newPosition + "/" + oldPosition + ")");
            activity.buttons.set(newPosition, oldSender);
        }
    }
}
