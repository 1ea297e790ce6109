/*
 * Static helpers convert between bytes, hex text and numbers, treating each byte as unsigned by
 * masking with 0xff. The fixed-length converters work through hex strings: they pad the number's
 * hex to whole bytes, then add leading zero bytes or drop leading bytes so exactly length bytes
 * come out, most significant first.
 */
package com.melrelix.radar.utils;

public class ByteUtil {

    public static int byteArrayToInt(byte[] res) {
        int targets = 0;
        // Reads the first four bytes big-endian and needs at least four, e.g.
        // {0x00,0x00,0x01,0x02} gives 258.
        targets = (res[0] & 0xff) << 24 | (res[1] & 0xff) << 16 | (res[2] & 0xff) << 8 | (res[3] & 0xff) << 0;
        return targets;
    }

    /**
     * Joins each byte as two hex digits and parses the whole as one number, e.g. {0x01,0xFF} gives
     * "01FF", which is 511; parseInt throws NumberFormatException for empty input or when the
     * value exceeds Integer.MAX_VALUE, such as four bytes starting at 0x80 or above.
     */
    public static int bytesHexToInt(byte... values) {
        StringBuffer buf = new StringBuffer(values.length);
        for (int i = 0; i < values.length; i++) {
            String hex = Integer.toHexString(values[i] & 0xff);
            if (hex.length() < 2) {
                buf.append(0);
            }
            buf.append(hex.toUpperCase());
        }
        return Integer.parseInt(buf.toString(), 16);
    }

    public static String bytesToHexString(byte... values) {
        StringBuffer buf = new StringBuffer(values.length);
        for (int i = 0; i < values.length; i++) {
            String hex = Integer.toHexString(values[i] & 0xff);
            // The leading zero keeps every byte at two characters, so 0x0A becomes "0A".
            if (hex.length() < 2) {
                buf.append(0);
            }
            buf.append(hex.toUpperCase());
        }
        return buf.toString();
    }


    /**
     * 使byte在运算时不会变成负数
     */
    public static int getUnsignedByte(byte n) {
        return n & 0xff;
    }


    public static byte[] longToLengthByteArray(long number, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // A negative number gives sixteen hex digits in two's complement form.
        String hex = Long.toHexString(number);
        byte[] bs = new byte[length];
        if ((hex.length() % 2) != 0) {
            hex = "0" + hex;
        }
        // j is how many bytes to add in front when positive or drop from the front when negative.
        // For 0x1234 with length 4, j is 2 and the result is {0,0,0x12,0x34}; with length 1, j is
        // -1 and only {0x34} is kept.
        int j = (length * 2 - hex.length()) / 2;
        if (j > 0) {
            for (int i = 0; i < j; i++) {
                hex = "00" + hex;
            }
        } else if (j < 0) {
            hex = hex.substring(Math.abs(j) * 2);
        }
        int index = 0;
        while (index <= hex.length() - 2) {
            bs[index / 2] = (byte) (Integer.parseInt(hex.substring(index, index + 2), 16));
            index += 2;
        }

        return bs;
    }


    public static void reverse(byte[] src) {
        // Swaps in place from both ends; with an odd length the middle element stays put.
        for (int i = 0; i < src.length / 2; i++) {
            byte temp = src[i];
            src[i] = src[src.length - 1 - i];
            src[src.length - 1 - i] = temp;
        }
    }


    // int -> byte[]
    public static byte[] toLengthByteArray(int number, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // A negative int gives eight hex digits, so with length 2 only its low two bytes survive.
        String hex = Integer.toHexString(number);
        byte[] bs = new byte[length];
        if ((hex.length() % 2) != 0) {
            hex = "0" + hex;
        }
        int j = (length * 2 - hex.length()) / 2;

        if (j > 0) {
            for (int i = 0; i < j; i++) {
                hex = "00" + hex;
            }
        } else if (j < 0) {
            hex = hex.substring(Math.abs(j) * 2);
        }

        int index = 0;
        while (index <= hex.length() - 2) {
            bs[index / 2] = (byte) (Integer.parseInt(hex.substring(index, index + 2), 16));
            index += 2;
        }

        return bs;
    }


    /**
     * The masked value never has more than two hex digits, so the result equals data & 0xff, from
     * 0 to 255.
     */
    public static int translate(byte data) {
        String hex = Integer.toHexString(data & 0xff);
        if (hex.length() >= 2) {
            hex = hex.substring(hex.length() - 2);
        }
        return Integer.parseInt(hex, 16);
    }


    /**
     * Returns null for null or empty input, otherwise unsigned values in brackets, e.g. {1,-1,0}
     * gives "[1,255,0]".
     */
    public static String translateNoUnit(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        byte[] bytes = new byte[data.length];
        System.arraycopy(data, 0, bytes, 0, data.length);
        int length = bytes.length;
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        for (int i = 0; i < length; i++) {
            // 将bytes[i]无符号化
            int temp = ByteUtil.getUnsignedByte(bytes[i]);
            if (i == (length - 1)) {
                sb.append(temp);
                continue;
            } else {
                sb.append(temp).append(",");
            }
        }


        return sb.append("]").toString();
    }

}
