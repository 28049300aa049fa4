package de.dralerex.irremote;

import android.util.SparseArray;

/**
 * Samsung's TV codes: address 0x07 sent twice, and each key below 256 is Samsung's command of
 * that number.
 */
public class IrCodeSetOne {
    static final int[] KEYS = {1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 26, 31, 44, 45, 63, 69, 71, 72, 73, 74, 75, 79, 88, 96, 97, 98, 101, 104, 107,
            108, 132, 140};

    public static SparseArray buildIrCodeTable() {
        SparseArray table = new SparseArray();
        for (int key : KEYS) {
            table.put(key, samsungFrame(key));
        }
        // Stop
        table.put(700, samsungFrame(0x46));
        return table;
    }

    static ValueStore samsungFrame(int command) {
        return IrCodeTable.pulseDistanceFrame(171, 0x07, 0x07, command);
    }
}
