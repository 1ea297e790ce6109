/*
 * Converts hex strings to byte arrays two digits at a time, padding odd-length input.
 */
package com.valnora.mtb02.utils;

public class StringUtil {

    private StringUtil() {
    }

    public static byte[] hexToByteArray(String inHex) {
        byte[] result;

        int hexlen = inHex.length();
        // For example, "ABC" becomes "AB0C", giving {0xAB, 0x0C}.
        if (hexlen % 2 == 1) {
            hexlen++;
            result = new byte[(hexlen / 2)];
            // pad odd-length input by inserting a zero before the last digit
            inHex = inHex.substring(0, inHex.length() - 1) + "0" + inHex.substring(inHex.length() - 1);
        } else {
            result = new byte[(hexlen / 2)];
        }

        int j = 0;
        for (int i = 0; i < hexlen; i += 2) {
            result[j] = hexToByte(inHex.substring(i, i + 2));
            j++;
        }

        return result;
    }

    /**
     * Values above 7F wrap through the cast, so "FF" gives -1, and non-hex input throws
     * NumberFormatException.
     */
    public static byte hexToByte(String inHex) {
        return (byte) Integer.parseInt(inHex, 16);
    }
}
