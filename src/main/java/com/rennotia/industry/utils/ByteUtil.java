/*
 * Static helpers that convert between bytes, ints, longs and upper-case hex strings, all in
 * big-endian order with the most significant byte first. The fixed-length converters render the
 * value as hex, pad it or cut it to the requested width, and then parse it back two digits at a
 * time. Other helpers reverse an array in place, read a byte as unsigned and format bytes as a
 * bracketed decimal list.
 */
package com.rennotia.industry.utils;

public class ByteUtil {

    /**
     * 把字节数组转换为int
     */
    public static int byteArrayToInt(byte[] bytes) {
        // Reads exactly the first four bytes, so {0x01,0x02,0x03,0x04} gives 0x01020304 =
        // 16909060; an array shorter than four throws ArrayIndexOutOfBoundsException.
        int value = 0;
        // 由高位到低位
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            // The mask stops sign extension of negative bytes, and because the shifted bytes never
            // overlap, += works the same as a bitwise OR.
            value += (bytes[i] & 0x000000FF) << shift;// 往高位游
        }
        return value;
    }

    /**
     * 将指定字节数组按16进制解析为int
     */
    public static int bytesHexToInt(byte... b) {
        StringBuffer hexString = new StringBuffer(b.length);
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0XFF));
            // An int 0 concatenated with a String yields "0", so 0x0A becomes "0A" and every byte
            // adds exactly two digits.
            hexString.append((stmp.length() < 2 ? 0 : "") + stmp.toUpperCase());
        }
        // Empty input, or a result above Integer.MAX_VALUE such as "FF000000", makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(hexString.toString(), 16);
    }

    /**
     * 将指定字节数组转换成16进制字符串
     */
    public static String bytesToHexString(byte... b) {
        StringBuffer hexString = new StringBuffer(b.length);
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0XFF));

            // Single-digit values get a leading zero, so 0x0F becomes "0F"; an empty array returns
            // "".
            if (stmp.length() < 2){
                hexString.append(0);
            }

            hexString.append(stmp.toUpperCase());
        }
        return hexString.toString();
    }

    /**
     * Get unsigned byte  获取byte表示的无符号数
     *
     * @param b -128 to +127
     * @return unsigned byte 0 to 255
     */
    public static int getUnsignedByte(byte b) {
        return b & 0xFF;
    }

    /**
     * 把long值转成指定长度的字节数组
     */
    public static byte[] longToLengthByteArray(long longValue, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        } else if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // For negative values Long.toHexString gives the 16-digit two's complement, so -1 with
        // length 2 yields {0xFF,0xFF}.
        String longStr = Long.toHexString(longValue);
        byte[] longByte = new byte[length];
        if (longStr.length() % 2 != 0) {
            longStr = "0" + longStr;
        }
        // Example: 0x1234 with length 4 gives offset (8-4)/2 = 2 and becomes "00001234", which is
        // {0x00,0x00,0x12,0x34}; with length 1 the offset is -1, so substring drops "12" and only
        // the low byte 0x34 is kept.
        int offset = length * 2 - longStr.length();
        offset = offset / 2;
        if (offset > 0) {
            for (int i = 0; i < offset; i++) {
                longStr = "00" + longStr;
            }
        } else {
            longStr = longStr.substring(Math.abs(offset) * 2);
        }
        int indexjj = 0;
        while (indexjj <= longStr.length() - 2) {
            longByte[indexjj / 2] = (byte) (Integer.parseInt(longStr.substring(indexjj, indexjj + 2), 16));
            indexjj = indexjj + 2;
        }
        return longByte;
    }

    /**
     * 翻转字节数组
     */
    public static void reverse(byte[] src) {
        // Swaps mirrored pairs up to the middle; in an odd-length array the centre byte stays
        // where it is.
        for (int i = 0; i < src.length / 2; i++) {
            byte temp = src[i];
            src[i] = src[src.length - 1 - i];
            src[src.length - 1 - i] = temp;
        }
    }

    /**
     * 把int值转成长度始终为指定长度的字节数组
     */

    public static byte[] toLengthByteArray(int intValue, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        } else if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        String intStr = Integer.toHexString(intValue);
        byte[] intByte = new byte[length];
        if (intStr.length() % 2 != 0) {
            intStr = "0" + intStr;
        }
        // Works the same way as longToLengthByteArray: 0xABC with length 3 becomes "0ABC", then
        // "000ABC", giving {0x00,0x0A,0xBC}.
        int offset = length * 2 - intStr.length();
        offset = offset / 2;
        if (offset > 0) {
            for (int i = 0; i < offset; i++) {
                intStr = "00" + intStr;
            }
        } else {
            intStr = intStr.substring(Math.abs(offset) * 2);
        }
        int indexjj = 0;
        while (indexjj <= intStr.length() - 2) {
            intByte[indexjj / 2] = (byte) (Integer.parseInt(intStr.substring(indexjj, indexjj + 2), 16));
            indexjj = indexjj + 2;
        }
        return intByte;
    }

    /**
     * 获取byte表示的无符号数
     */
    public static int translate(byte b) {
        String hexStr = Integer.toHexString((b & 0x000000FF));
        // The masked value has at most two hex digits, so the result always equals b & 0xFF, in
        // the range 0 to 255.
        if (hexStr.length() >= 2) {
            hexStr = hexStr.substring(hexStr.length() - 2);
        }
        return Integer.parseInt(hexStr, 16);
    }


    /**
     * 10进制的字节转换成10进制的字符串，所有数据以","分割
     */
    public static String translateNoUnit(byte[] b) {
        // Null or empty input returns null rather than "[]"; for example {1,-1} gives "[1,255]".
        if (null == b || b.length == 0) {
            return null;
        }
        byte[] buf = new byte[b.length];
        System.arraycopy(b, 0, buf, 0, b.length);
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("[");
        int i = 0;
        int len = b.length;
        while (i < len) {
            int res = getUnsignedByte(buf[i]);
            if (i == len - 1) {
                sBuilder.append(res);
            } else {
                sBuilder.append(res).append(",");
            }
            i++;
        }
        sBuilder.append("]");
        return sBuilder.toString();
    }
}
