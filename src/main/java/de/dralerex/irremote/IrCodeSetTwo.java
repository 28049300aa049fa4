package de.dralerex.irremote;

import android.util.SparseArray;

/**
 * LG's TV codes: NEC frames to address 0x04, as pairs of key and LG command.
 */
public class IrCodeSetTwo {
    static final int[][] COMMANDS = {{2, 0x08}, {1, 0x0B}, {17, 0x10}, {4, 0x11}, {5, 0x12},
            {6, 0x13}, {8, 0x14}, {9, 0x15}, {10, 0x16}, {12, 0x17}, {13, 0x18}, {14, 0x19},
            {7, 0x02}, {11, 0x03}, {18, 0x00}, {16, 0x01}, {15, 0x09}, {19, 0x1A}, {26, 0x43},
            {31, 0xAA}, {96, 0x40}, {97, 0x41}, {101, 0x07}, {98, 0x06}, {104, 0x44}, {88, 0x28},
            {45, 0x5B}, {44, 0x20}, {107, 0x53}, {140, 0x7C}, {108, 0x72}, {20, 0x71}, {21, 0x63},
            {22, 0x61}, {71, 0xB0}, {74, 0xBA}, {700, 0xB1}, {69, 0x8F}, {72, 0x8E}, {73, 0xBD}};

    public static SparseArray buildIrCodeTable() {
        return necTable(0x04, COMMANDS);
    }

    /**
     * NEC frames: a 9000 µs lead-in mark, the address and its complement.
     */
    static SparseArray necTable(int address, int[][] commands) {
        SparseArray table = new SparseArray();
        for (int[] command : commands) {
            table.put(command[0], IrCodeTable.pulseDistanceFrame(342, address, ~address & 0xFF, command[1]));
        }
        return table;
    }
}
