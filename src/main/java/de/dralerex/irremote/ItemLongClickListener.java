/*
 * On a long press on a grid item, puts the grid into edit mode starting at that item and shows the
 * grid toolbar.
 */
package de.dralerex.irremote;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import de.dralerex.irremote.demo.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity activity;

    ItemLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // allow drag items
        activity.gridView.startEditMode(position);
        LinearLayout ll_gridToolbar = (LinearLayout) activity.findViewById(R.id.ll_gridToolbar);
        ll_gridToolbar.setVisibility(View.VISIBLE);

        // Returning true marks the long press as consumed.
        return true;
    }
}
