package de.dralerex.irremote;

import android.util.SparseArray;

/**
 * Toshiba's TV codes: NEC frames to address 0x40, as pairs of key and Toshiba command.
 */
public class IrCodeSetFour {
    static final int[][] COMMANDS = {{2, 0x12}, {1, 0x0F}, {17, 0x00}, {4, 0x01}, {5, 0x02},
            {6, 0x03}, {8, 0x04}, {9, 0x05}, {10, 0x06}, {12, 0x07}, {13, 0x08}, {14, 0x09},
            {7, 0x1A}, {11, 0x1E}, {18, 0x1B}, {16, 0x1F}, {15, 0x10}};

    public static SparseArray buildIrCodeTable() {
        return IrCodeSetTwo.necTable(0x40, COMMANDS);
    }
}
