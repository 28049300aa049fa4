/*
 * Outcome passed to SetupCallback: OK when a button was built, CANCEL otherwise.
 */
package de.dralerex.irremote.b;

public enum SetupResult {
    OK,
    CANCEL
}
