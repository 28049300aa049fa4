/*
 * Builds IR frames ready for the device from Pronto-style hex text. buildIrCodeTable parses one
 * fixed hex string per key and returns a new table on each call. pulseDistanceFrame instead
 * composes such a string from address and command bytes. Both go through parseIrFrame, which reads
 * the frequency word, turns the remaining words into integer timings and sets the derived carrier
 * frequency. It then hands the timing array to scaleTimings, which scales it in place by the mode
 * getTimingMode picks from the manufacturer and API level, so the output depends on the device it
 * runs on.
 */
package de.dralerex.irremote;

import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IrCodeTable {

    /**
     * Builds the table of IR codes, keyed by IR index.
     *
     * @return IR-code values
     */
    public static SparseArray buildIrCodeTable() {
        // Keys are the indices ButtonCodes.toIrIndex returns, plus 666, which toIrIndex never
        // returns and the service's power sequence reads directly together with 31. Every call
        // parses all entries again, so the timings follow the device's timing mode at the time of
        // the call.
        SparseArray table = new SparseArray();
        // Worked count: this string has 36 words. parseIrFrame drops the first, reads 0067 as the
        // frequency word, drops 0000 and 0010, and keeps 32 timings such as 0060 = 96 and 0018 =
        // 24. The fourth word is only skipped, so the number of timings comes from the word count
        // alone.
        table.put(1, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0366"));
        // Each piece but the last ends in a space so that words stay apart after concatenation.
        // Without it, two words merge into one eight-digit token that parseInt still accepts,
        // which silently yields one wrong timing and a shorter pattern.
        table.put(2, parseIrFrame("0000 0067 0000 0015 0060 0018 0030 0018 0018 0018 0030 0018 "
                + "0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 "
                + "0018 01E6"));
        table.put(4, parseIrFrame("0000 0067 0000 0015 0060 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 "
                + "0018 022E"));
        table.put(5, parseIrFrame("0000 0067 0000 0015 0060 0018 0030 0018 0018 0018 0018 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 "
                + "0018 0216"));

        table.put(6, parseIrFrame("0000 0067 0000 0015 0060 0018 0018 0018 0030 0018 0018 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 "
                + "0018 0216"));
        table.put(7, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 "
                + "0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));
        table.put(8, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));
        table.put(9, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 043E"));
        table.put(10, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));

        table.put(11, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 "
                + "0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 "
                + "0018 0018 0018 040E"));

        table.put(12, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0030 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));
        table.put(13, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 "
                + "0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 040E"));
        table.put(14, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 043E"));
        table.put(15, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 "
                + "0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));
        table.put(16, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 "
                + "0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));
        table.put(17, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));
        table.put(18, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 043E"));

        table.put(20, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 040E"));

        table.put(21, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 03F6"));
        table.put(22, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 03DE"));
        table.put(26, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0426"));
        table.put(31, parseIrFrame("0000 0067 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 "
                + "0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 03F6"));
        table.put(44, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 03DE"));
        table.put(45, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 "
                + "0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 03F6"));

        table.put(69, parseIrFrame("0000 0067 0000 0010 0060 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0306"));
        table.put(71, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0030 0018 0018 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 031E"));
        table.put(72, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0018 0018 0030 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 031E"));
        table.put(73, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0030 0018 0018 0018 "
                + "0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 02EE"));
        table.put(74, parseIrFrame("0000 0067 0000 0010 0060 0018 0030 0018 0018 0018 0018 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 031E"));
        table.put(75, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0030 0018 0030 0018 "
                + "0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0306"));

        table.put(79, parseIrFrame("0000 0067 0000 0010 0060 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 "
                + "0018 0018 0030 0018 0018 0018 0030 031E"));

        table.put(96, parseIrFrame("0000 0067 0000 0010 0060 0018 0030 0018 0030 0018 0030 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 02EE"));
        table.put(97, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0336"));
        table.put(98, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0030 0018 0030 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0306"));

        table.put(101, parseIrFrame("0000 0067 0000 0010 0060 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0306"));
        table.put(104, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 "
                + "0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 03F6"));
        table.put(108, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 "
                + "0018 03F6"));

        // Reached from both 1001 and 1034.
        table.put(140, parseIrFrame("0000 0067 0000 0010 0060 0018 0030 0018 0018 0018 0030 0018 "
                + "0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0306"));

        // Reached only from code 1039.
        table.put(256, parseIrFrame("0000 0067 0000 0010 0060 0018 0030 0018 0018 0018 0018 0018 "
                + "0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 "
                + "0030 0018 0018 0018 0018 0018 0018 0336"));

        // Reached from code 1049.
        table.put(700, parseIrFrame("0000 0067 0000 0010 0060 0018 0018 0018 0018 0018 0018 0018 "
                + "0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 "
                + "0030 0018 0018 0018 0018 0018 0030 0336"));
        // Sent 500 ms after key 31 when the service receives message 1050.
        table.put(666, parseIrFrame("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03AE"));

        return table;
    }

    /**
     * Builds a 38 kHz frame of the NEC family (Samsung's TV protocol among them) and parses it:
     * a lead-in of leadMark and 4500 µs space, then address, addressCheck, command and the
     * command's complement, least significant bit first, each bit a 560 µs mark and a 560 µs (0)
     * or 1690 µs (1) space, then a closing mark and the rest of the 108 ms frame as space.
     *
     * @param leadMark lead-in mark in Pronto units of 26.3 µs (171 is 4500 µs, 342 is 9000 µs)
     */
    static ValueStore pulseDistanceFrame(int leadMark, int address, int addressCheck, int command) {
        // Shifts bind tighter than |, so each byte lands in its own 8-bit lane: address in bits
        // 0–7, addressCheck in 8–15, command in 16–23 and its complement in 24–31. Inputs outside
        // 0–255 spill into other lanes. Example: command 0x02 gives complement 0xFD. The long cast
        // makes bit 31 an ordinary bit of a positive long rather than an int sign bit.
        long bits = address | addressCheck << 8 | command << 16 | (long) (~command & 0xFF) << 24;
        // 0x22 is 34 pairs: the lead-in, 32 bits and the closing mark. 006D goes through
        // parseIrFrame's formula: 109 × 0.241246 ≈ 26.296, and 1000000 / 26.296 truncates to
        // 38028.
        StringBuilder frame = new StringBuilder("0000 006D 0000 0022");
        // Counts the units already placed: the lead-in mark, the 171-unit (00AB) space and the
        // 21-unit closing mark, which is counted ahead of time.
        int used = leadMark + 171 + 21;
        frame.append(String.format(" %04X 00AB", leadMark));
        for (int i = 0; i < 32; i++) {
            // A 1 bit gets a 64-unit (0x40) space and a 0 bit a 21-unit (0x15) one. Bits are read
            // from bit 0 upward, so the lowest address bit goes out first.
            int space = ((bits >> i) & 1) == 1 ? 64 : 21;
            frame.append(String.format(" 0015 %04X", space));
            // With leadMark 342 and all 32 bits 0, used ends at 342 + 171 + 21 + 32 × 42 = 1878,
            // leaving a final space of 4107 − 1878 = 2229 (08B5). Each 1 bit shortens that space
            // by 43.
            used += 21 + space;
        }
        // 4107 units are the 108 ms of the whole frame.
        frame.append(String.format(" 0015 %04X", 4107 - used));
        // The header and timings are parsed and scaled exactly like a table entry.
        return parseIrFrame(frame.toString());
    }

    /**
     * Converts a string containing an IR signal to a ValueStore object.
     *
     * @param irSignal signal to be converted to ValueStore
     * @return ValueStore parsed from input string
     */
    static ValueStore parseIrFrame(String irSignal) {

        // skip the leading word, read the frequency word and skip the two sequence lengths
        int frequencyWord;
        int frequency;
        // Splits on single spaces only. Two spaces in a row produce an empty word, and parseInt
        // then throws NumberFormatException, as it does for any non-hex word. Input with fewer
        // than four words throws IndexOutOfBoundsException from the removes below. The list is
        // copied into an ArrayList because the list from Arrays.asList does not support remove.
        List<String> list = new ArrayList<>(Arrays.asList(irSignal.split(" ")));
        list.remove(0);

        // Each remove(0) takes the current first word, so these three calls consume the second to
        // fourth words of the input.
        frequencyWord = Integer.parseInt(list.remove(0), 16);
        list.remove(0);
        list.remove(0);

        // One slot per remaining word, kept in input order.
        ValueStore values = new ValueStore(list.size());
        for (int i = 0; i < list.size(); i++) {
            values.setValue(i, Integer.parseInt(list.get(i), 16));
        }

        // Worked example: 0x67 = 103, and 103 × 0.241246 ≈ 24.848. Then 1000000 / 24.848 ≈ 40244,
        // truncated by the int cast. transmit later receives getFrequency() as its carrier frequency.
        frequency = (int) (1000000 / ((double) frequencyWord * 0.241246));
        // The frequency is set before scaling because scaleTimings is given values.getFrequency().
        // A frequency word of 0 makes the division Infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        values.setFrequency(frequency);
        // scaleTimings changes the array it receives, and its return value is not used here.
        scaleTimings(values.getValues(), values.getFrequency());
        return values;
    }

    /**
     * Scales time durations to the legal value considering current Android version and device model.
     *
     * @param pattern   durations of the ON and OFF periods
     * @param frequency carrier frequency computed from the frequency word, used by mode 1
     * @return corrected parameter pattern
     */
    private static int[] scaleTimings(int[] pattern, int frequency) {
        // The mode is read again on every call, once for each frame parsed.
        int mode = getTimingMode();

        // Mode 0 leaves the raw word values unchanged.
        if (mode != 0) {
            for (int i = 0; i < pattern.length; i++) {
                if (mode == 1) {
                    // The factor uses integer division: for 40244 it is 24, so raw 96 becomes 2304
                    // and raw 24 becomes 576, matching the microsecond durations
                    // ConsumerIrManager.transmit takes. A frequency above 1000000, including
                    // Integer.MAX_VALUE from a zero frequency word, makes the factor 0 and every
                    // timing 0.
                    pattern[i] = pattern[i] * (1000000 / frequency);
                } else if (mode == 2) {
                    // This factor does not depend on frequency. For example, raw 24 becomes
                    // ceil(630.55) = 631.
                    pattern[i] = (int) Math.ceil(pattern[i] * 26.27272727272727);
                }
            }
        }
        return pattern;
    }

    /**
     * Determines the required pattern correction for the current device.
     *
     * @return 0, if no correction is needed, 1 for HTC devices or API 21 and up,
     * 2 for Samsung devices on API 19 and up whose release minor version is 3 or higher
     */
    private static int getTimingMode() {
        // The first manufacturer check returns 1 at any API level. Any other device on API 21 or
        // higher also gets 1, so the next branch is reached only on API 19 and 20.
        if (Build.MANUFACTURER.equalsIgnoreCase("HTC") || Build.VERSION.SDK_INT >= 21)
            return 1;
        else if (Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT >= 19) {
            // Takes the text after the last dot: "4.4.2" gives 2 and mode 0, while "4.4.4" gives 4
            // and mode 2. A release without a dot uses the whole string, and a non-numeric part
            // throws NumberFormatException.
            int decimalPointIndex = Build.VERSION.RELEASE.lastIndexOf(".");
            int minorVersion = Integer.valueOf(Build.VERSION.RELEASE.substring(decimalPointIndex + 1));
            return minorVersion < 3 ? 0 : 2;
        } else
            return 0;
    }
}
