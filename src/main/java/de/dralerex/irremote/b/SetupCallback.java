/*
 * Receives the setup dialog's outcome: OK with a button, or CANCEL with null.
 */
package de.dralerex.irremote.b;

import de.dralerex.irremote.a.SenderButton;

public interface SetupCallback {
    void onResult(SetupResult result, SenderButton button);
}
