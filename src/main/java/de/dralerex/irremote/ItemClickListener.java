package de.dralerex.irremote;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import de.dralerex.irremote.a.SenderButton;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // While the grid is in edit mode, a tap only logs and sends no codes.
        if (!activity.gridView.isEditMode()) {
            SenderButton button = (SenderButton) parent.getAdapter().getItem(position);
            activity.sendButtonCodes(button);
        } else {
            Log.d(MainActivity.TAG, "Edit Modus ");
        }
    }
}
