/*
 * Maps four-digit button code strings to integer keys of an IR code table. toIrIndex compares its
 * input against the code fields in turn and returns the key of the first match, or -1 when none
 * matches. The service passes any key above -1 to irCodes.get and transmits the frame stored
 * there. The fields are static and not final, so changing one at run time changes which input
 * reaches its key.
 */
package de.dralerex.irremote;

public class ButtonCodes {
    /**
     * Codes 1007 to 1009 have no field, so toIrIndex returns -1 for them.
     */
    static String code1001 = "1001";

    static String code1002 = "1002";
    static String code1003 = "1003";
    static String code1004 = "1004";
    static String code1005 = "1005";
    static String code1006 = "1006";

    static String code1010 = "1010";
    static String code1011 = "1011";
    static String code1012 = "1012";
    static String code1013 = "1013";
    static String code1014 = "1014";
    static String code1015 = "1015";
    static String code1016 = "1016";
    static String code1017 = "1017";
    static String code1018 = "1018";
    static String code1019 = "1019";
    static String code1020 = "1020";
    static String code1021 = "1021";
    static String code1022 = "1022";
    static String code1023 = "1023";
    static String code1024 = "1024";
    static String code1025 = "1025";
    static String code1026 = "1026";
    static String code1027 = "1027";
    static String code1028 = "1028";
    static String code1029 = "1029";
    static String code1030 = "1030";
    static String code1031 = "1031";
    static String code1032 = "1032";
    static String code1033 = "1033";
    static String code1034 = "1034";
    static String code1035 = "1035";
    static String code1036 = "1036";
    static String code1037 = "1037";
    static String code1038 = "1038";
    static String code1039 = "1039";
    static String code1040 = "1040";
    static String code1041 = "1041";
    static String code1042 = "1042";
    static String code1043 = "1043";
    static String code1044 = "1044";
    static String code1045 = "1045";
    static String code1046 = "1046";
    static String code1047 = "1047";
    static String code1048 = "1048";
    static String code1049 = "1049";

    /**
     * buttonCode must not be null, since the first equals call would throw NullPointerException.
     * Matching is exact and case-sensitive, so " 1011" gives -1. Example: "1011" fails every
     * comparison before its own branch and returns 4, which is also the key the service reaches
     * for the digit '1'.
     */
    public static int toIrIndex(String buttonCode) {
        // Stays -1 when no branch matches, and callers then send nothing.
        int index = -1;
        // Codes 1001 and 1034 both give key 140, so they send the same frame. Some keys returned
        // here, such as 19 for 1020, 88 for 1030, 63, 107 and 132, have no entry in the table
        // IrCodeTable builds. With that table the lookup yields null, and the service logs the
        // button instead of sending it.
        if (buttonCode.equals(code1001))
            index = 140;
        else if (buttonCode.equals(code1048))
            index = 73;
        else if (buttonCode.equals(code1046))
            index = 69;
        else if (buttonCode.equals(code1044))
            index = 71;
        else if (buttonCode.equals(code1045))
            index = 72;
        else if (buttonCode.equals(code1047))
            index = 74;
        else if (buttonCode.equals(code1049))
            index = 700;
        else if (buttonCode.equals(code1040))
            index = 20;
        else if (buttonCode.equals(code1041))
            index = 21;
        else if (buttonCode.equals(code1042))
            index = 22;
        else if (buttonCode.equals(code1043))
            index = 108;


        else if (buttonCode.equals(code1039))
            index = 256;
        else if (buttonCode.equals(code1032))
            index = 2;
        else if (buttonCode.equals(code1033))
            index = 1;
        else if (buttonCode.equals(code1034))
            index = 140;
        else if (buttonCode.equals(code1035))
            index = 132;
        else if (buttonCode.equals(code1036))
            index = 107;
        else if (buttonCode.equals(code1037))
            index = 44;
        else if (buttonCode.equals(code1038))
            index = 63;

        else if (buttonCode.equals(code1002))
            index = 96;
        else if (buttonCode.equals(code1003))
            index = 97;
        else if (buttonCode.equals(code1004))
            index = 101;
        else if (buttonCode.equals(code1005))
            index = 98;
        else if (buttonCode.equals(code1006))
            index = 104;
        else if (buttonCode.equals(code1010))
            index = 17;
        else if (buttonCode.equals(code1011))
            index = 4;
        else if (buttonCode.equals(code1012))
            index = 5;
        else if (buttonCode.equals(code1013))
            index = 6;
        else if (buttonCode.equals(code1014))
            index = 8;
        else if (buttonCode.equals(code1015))
            index = 9;
        else if (buttonCode.equals(code1016))
            index = 10;
        else if (buttonCode.equals(code1017))
            index = 12;
        else if (buttonCode.equals(code1018))
            index = 13;
        else if (buttonCode.equals(code1019))
            index = 14;
        else if (buttonCode.equals(code1020))
            index = 19;
        else if (buttonCode.equals(code1021))
            index = 15;
        else if (buttonCode.equals(code1022))
            index = 18;
        else if (buttonCode.equals(code1023))
            index = 16;
        else if (buttonCode.equals(code1024))
            index = 7;
        else if (buttonCode.equals(code1025))
            index = 11;
        else if (buttonCode.equals(code1026))
            index = 26;
        else if (buttonCode.equals(code1027))
            index = 75;
        else if (buttonCode.equals(code1028))
            index = 79;
        else if (buttonCode.equals(code1029))
            index = 31;
        else if (buttonCode.equals(code1030))
            index = 88;
        else if (buttonCode.equals(code1031))
            index = 45;
        else if (buttonCode.equals(code1049))
            index = 700;


        return index;
    }
}
