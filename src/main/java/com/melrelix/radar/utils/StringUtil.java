/*
 * Converts hexadecimal text to bytes, parsing the string two digits at a time.
 */
package com.melrelix.radar.utils;

public class StringUtil {

    public static byte hexToByte(String asciiString2) {
        // Values above 127 wrap on the cast, so "ff" gives -1.
        int temp2 = Integer.parseInt(asciiString2, 16);
        return (byte) temp2;
    }


    public static byte[] hexToByteArray(String str) {

        byte[] bytes = null;
        final int len = str.length();
        int bytename = 0;
        if (len % 2 == 1) {
            bytes = new byte[(len + 1) / 2];
            // Pads the last digit with a zero, so "abc" becomes "ab0c" and yields 0xab, 0x0c; the
            // loop's old length still reaches that final pair.
            str = str.substring(0, str.length() - 1) + "0" + str.substring(str.length() - 1);
        } else {
            bytes = new byte[len / 2];
        }
        for (int i = 0; i < len; i += 2) {
            String str2 = str.substring(i, i + 2);
            byte byte1 = hexToByte(str2);
            bytes[bytename++] = byte1;
        }
        return bytes;
    }
}
