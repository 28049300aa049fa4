/*
 * Shows the settings screen inflated from R.xml.preferences, where the MANUFACTURER list picks
 * which TV maker's codes the remote sends.
 */
package de.dralerex.irremote;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import de.dralerex.irremote.demo.R;

/**
 * Settings screen: the TV manufacturer, stored under MANUFACTURER.
 */
public class Preferences_Activity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
