/*
 * Handles toolbar menu clicks: the settings item opens the preferences activity for a result under
 * REQUEST_SETTINGS, and other items are ignored.
 */
package de.dralerex.irremote;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import de.dralerex.irremote.demo.R;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final MainActivity activity;

    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.settings) {
            Intent preferencesActivity = new Intent(activity, Preferences_Activity.class);
            activity.startActivityForResult(preferencesActivity, MainActivity.REQUEST_SETTINGS);
        }

        // Returns false in every case, even after settings is opened.
        return false;
    }
}
