package com.melrelix.ble.v3.utils;

import java.math.BigInteger;
import java.util.HashMap;

/**
 * Byte and hex helpers of the V3 SDKs (also used by the combine SDK). The bit/hex conversions are
 * those of ByteUtil.
 */
public class Tools {

    public static String bytesToHexString(byte[] bytes) {
        return ByteUtil.bytesToHexString(bytes);
    }

    public static String bytesToHexString(byte[] bytes, String separator) {
        return ByteUtil.bytesToHexString(bytes, separator);
    }

    /** Reverses the array in place. */
    public static void reverse(byte[] bytes) {
        ByteUtil.reverse(bytes);
    }

    public static byte bitToByte(String bits) {
        return ByteUtil.bitToByte(bits);
    }

    public static String byteArrayToBit(byte[] bytes) {
        return ByteUtil.byteArrayToBit(bytes);
    }

    public static String byteToBit(byte b) {
        return ByteUtil.byteToBit(b);
    }

    /** The bits of a bit text for Integer.parseInt(.., 2): other characters dropped, "0" when none is left. */
    public static String bitFormat(String bits) {
        // E.g. "1010 0101" gives "10100101".
        String plain = bits == null ? "" : bits.replaceAll("[^01]", "");
        return plain.isEmpty() ? "0" : plain;
    }

    public static byte[] hexStringToByte(String hex) {
        return ByteUtil.hexStringToBytes(hex);
    }

    /** Hex text of character codes to the text, e.g. "3132" gives "12". */
    public static String hexStrToStr(String hex) {
        // Decoded with the platform's default charset.
        return new String(ByteUtil.hexStringToBytes(hex));
    }

    public static BigInteger hexStrToBigInteger(String hex) {
        // Non-hex text throws NumberFormatException.
        return new BigInteger(hex, 16);
    }

    /** The IEEE 754 value whose bits the hex text holds: single precision for 32 bits, else double. */
    public static Double hexToSingle(String hex, int bits) {
        // longValue keeps the low 64 bits and the int cast the low 32; "3F800000" with 32 bits
        // gives 1.0.
        long raw = new BigInteger(hex, 16).longValue();
        return bits == 32 ? (double) Float.intBitsToFloat((int) raw) : Double.longBitsToDouble(raw);
    }

    /** Big-endian 4 bytes of value. */
    public static byte[] int2Bytes4(int value) {
        // E.g. 0x01020304 gives 01 02 03 04.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** The bytes read as a big-endian unsigned number (callers reverse little-endian fields first). */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Empty input gives 0; more than 4 bytes shift the first ones out, and 4 bytes with
            // the top bit set give a negative int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Splits the block area of a combination frame (CA03, the bytes the frames cut from offset 9
     * to length - 4) into type -> value. Nothing in the code shows the block framing, so the
     * plainest one that fits every caller is used, that of the advertising AD structures: a
     * length byte counting the type byte and the value, the type byte, then the value. A zero
     * length (padding) or a block running past the end stops the walk; a later block of the same
     * type replaces an earlier one.
     */
    public static HashMap<Integer, byte[]> decodeAdvBlockData(byte[] data) {
        HashMap<Integer, byte[]> blocks = new HashMap<>();
        int index = 0;
        // Null data gives an empty map.
        while (data != null && index < data.length) {
            // Read unsigned, 0 to 255.
            int length = data[index] & 0xFF;
            // The length byte plus length bytes must fit inside data.
            if (length == 0 || index + 1 + length > data.length) {
                break;
            }
            // E.g. 03 16 AA BB gives type 0x16 with value AA BB; a length of 1 gives an empty
            // value.
            byte[] value = new byte[length - 1];
            System.arraycopy(data, index + 2, value, 0, value.length);
            blocks.put(data[index + 1] & 0xFF, value);
            index += 1 + length;
        }
        return blocks;
    }
}
