/*
 * Converts between integers and byte arrays, hex strings and unsigned values. The fixed-length
 * conversions work through hex strings and are big-endian.
 */
package com.valnora.mtb02.utils;

public class ByteUtil {

    /**
     * 整型转成指定长度的字节数组
     *
     * @param value  int
     * @param length 长度
     * @return byte[]
     */
    public static byte[] toLengthByteArray(int value, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }

        // For value 0x1234 and length 4: "1234" gives len = (8 - 4) / 2 = 2, then "00001234"
        // becomes {0, 0, 0x12, 0x34}. With length 1, len = -1, so "34" is kept and high bytes are
        // dropped. A negative value gives eight two's-complement digits, so -1 with length 2
        // becomes {0xFF, 0xFF}.
        String hexString = Integer.toHexString(value);

        byte[] result = new byte[length];
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }
        int len = (length * 2 - hexString.length()) / 2;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                hexString = "00" + hexString;
            }
        } else {
            hexString = hexString.substring(Math.abs(len) * 2);
        }

        for (int i = 0; i <= hexString.length() - 2; i = i + 2) {
            result[i / 2] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
        }
        return result;
    }

    public static byte[] longToLengthByteArray(long value, int length){
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }

        // Works like toLengthByteArray, but Long.toHexString gives up to 16 digits.
        String hexString = Long.toHexString(value);

        byte[] result = new byte[length];
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }
        int len = (length * 2 - hexString.length()) / 2;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                hexString = "00" + hexString;
            }
        } else {
            hexString = hexString.substring(Math.abs(len) * 2);
        }

        for (int i = 0; i <= hexString.length() - 2; i = i + 2) {
            result[i / 2] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
        }
        return result;
    }

    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHexString(byte... b) {
        // Gives two uppercase digits per byte, so {0x0A, (byte) 0xFF} becomes "0AFF", and an empty
        // array gives "".
        StringBuffer sb = new StringBuffer(b.length);
        String sTemp;
        for (int i = 0; i < b.length; i++) {
            sTemp = Integer.toHexString(0xFF & b[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Reads the bytes as one big-endian hex number; an empty array, or a value above
     * Integer.MAX_VALUE such as {0x80, 0, 0, 0}, makes parseInt throw NumberFormatException.
     */
    public static int bytesHexToInt(byte... b) {
        StringBuffer sb = new StringBuffer(b.length);
        String sTemp;
        for (int i = 0; i < b.length; i++) {
            sTemp = Integer.toHexString(0xFF & b[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return Integer.parseInt(sb.toString(), 16);
    }

    /**
     * Reads only the first four bytes, big-endian, so {0, 0, 1, 2} gives 258; a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int byteArrayToInt(byte[] b) {
        int i = 0;
        for (int j = 0; j < 4; j++) {
            i += ((b[j] & 0xff) << (3-j) * 8);
        }
        return i;
    }

    /**
     * Reverses an byte array.
     */
    public static void reverse(byte[] array) {
        byte temp;

        // Swaps in place from both ends; in an odd-length array the middle byte stays put.
        for (int i = 0; i < array.length / 2; i++) {
            temp = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = temp;
        }
    }

    /**
     * byte转成无符号整数
     */
    public static int translate(byte b) {
        // b & 0xFF has at most two hex digits, so both branches parse the whole string, e.g.
        // (byte) 0xF0 gives 240.
        String hexString = Integer.toHexString(b & 0xFF);
        return hexString.length() < 2 ? Integer.parseInt(hexString, 16) : Integer.parseInt(hexString.substring(hexString.length() - 2), 16);
    }




    /**
     * 转成字符串。无格式
     *
     * @param buffer byte[]
     * @return 字符串
     */
    public static String translateNoUnit(byte[] buffer) {
        // Null or empty input gives null, not "[]"; {1, (byte) 200} gives "[1,200]".
        if (buffer == null || buffer.length == 0) {
            return null;
        }
        byte[] buf = new byte[buffer.length];
        System.arraycopy(buffer, 0, buf, 0, buffer.length);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < buf.length; i++) {
            int unsignedByte = getUnsignedByte(buf[i]);
            if (i == buf.length - 1) {
                sb.append(unsignedByte);
            } else {
                sb.append(unsignedByte).append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static int getUnsignedByte(byte data) {
        return data & 0xFF;
    }

}
