package de.dralerex.irremote;

import android.util.SparseArray;

/**
 * Every Samsung TV command from 0 to 255, keyed by its number, for stepping through with the
 * legacy layout's Next and Again buttons.
 */
public class IrCodeTable2 {
    public static SparseArray buildIrCodeTable() {
        SparseArray table = new SparseArray();
        for (int command = 0; command < 256; command++) {
            table.put(command, IrCodeSetOne.samsungFrame(command));
        }
        return table;
    }
}
