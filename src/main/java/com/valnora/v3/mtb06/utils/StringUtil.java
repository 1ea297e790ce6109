/*
 * Turns hexadecimal text into bytes, two characters per byte.
 */
package com.valnora.v3.mtb06.utils;

/**
 * 数据转换工具类
 *
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 十六进制转换字节数组
     *
     * @param hexString
     * @return byte[]
     */
    public static byte[] hexToByteArray(String hexString) {
        int len = hexString.length();
        byte[] bytes;
        // An odd length gets a 0 inserted before the last character, so "ABC" becomes "AB0C" and
        // gives {0xAB, 0x0C}.
        if (len % 2 == 1) {
            bytes = new byte[(len + 1) / 2];
            hexString = hexString.substring(0, hexString.length() - 1) + "0" + hexString.substring(hexString.length() - 1);
        } else {
            bytes = new byte[len / 2];
        }

        int j = 0;
        for (int i = 0; i < len; i += 2) {
            bytes[j] = hexToByte(hexString.substring(i, i + 2));
            j++;
        }
        return bytes;
    }

    /**
     * 十六进制转换字节
     *
     * @param hexString
     * @return byte
     */
    public static byte hexToByte(String hexString) {
        // Keeps the low 8 bits, so "FF" gives -1; non-hex text throws NumberFormatException.
        return (byte) Integer.parseInt(hexString, 16);
    }
}
