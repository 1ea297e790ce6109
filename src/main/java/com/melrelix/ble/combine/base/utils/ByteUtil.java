/*
 * Static helpers for the byte and string conversions used when building and parsing BLE commands:
 * bytes to hex, decimal or bit strings and back, fixed-width big-endian integer encoding, and
 * fixed-point height values in 8.8 and 16.8 form. Every method is stateless and independent, and
 * the only calls between them are small reuses such as intToBit feeding transformFirmwareVersion
 * and byteToBit feeding byteArrayToBit. Several methods take caller arrays and change them in
 * place, so callers must not expect their input to stay untouched.
 */
package com.melrelix.ble.combine.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Map;

public class ByteUtil {
    /**
     * Reads the first four bytes as a big-endian int, so {0x00,0x00,0x01,0x02} gives 258; an array
     * shorter than four throws ArrayIndexOutOfBoundsException, and bytes after the fourth are
     * ignored.
     */
    public static int byteArrayToInt(byte[] b) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (b[i] & 0x000000FF) << shift;
        }
        return value;
    }


    /**
     * The result always equals b & 0xFF, in the range 0 to 255; for example (byte) 0xFE gives 254.
     */
    public static int translate(byte b) {
        int value;
        String hexString = Integer.toHexString(b & 0xFF);
        if (hexString.length() < 2) {
            value = Integer.parseInt(hexString, 16);
        } else {
            value = Integer.parseInt(hexString.substring(hexString.length() - 2), 16);
        }
        return value;
    }

    /**
     * Formats each byte as an unsigned decimal inside brackets, so {0x01,(byte)0xFF} gives
     * "[1,255]"; a null or empty array returns null rather than "[]".
     */
    public static String translateNoUnit(byte[] b) {
        if (null == b || b.length == 0) {
            return null;
        }
        byte[] bytes = new byte[b.length];
        System.arraycopy(b, 0, bytes, 0, bytes.length);
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0, length = bytes.length; i < length; i++) {
            int b0 = getUnsignedByte(bytes[i]);
            // The comma is left off after the last element so the list has no trailing separator.
            if (i == length - 1) {
                builder.append(b0);
            } else {
                builder.append(b0).append(",");
            }

        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * byte arr translate hex string
     *
     * @param bytes byte arr
     *
     * @return hex string
     */
    public static String bytesToHexString(byte... bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        int alen = bytes.length;
        for (int i = 0; i < alen; i++) {
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            // toHexString drops leading zeros, so a single digit such as "a" gets a "0" in front
            // to keep every byte two characters wide.
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * byte array to hex string
     *
     * @param bytes byte array
     *
     * @return hex string
     */
    public static String bytesArrayToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        int alen = bytes.length;
        for (int i = 0; i < alen; i++) {
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Convert byte[] to hex string.
     *
     * @param src   byte[] data
     * @param split separator between bytes
     *
     * @return hex string
     */
    public static String bytesToHexString(byte[] src, String split) {
        if (src == null || src.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder);
        for (int i = 0; i < src.length; i++) {
            formatter.format("%02X", src[i]);//字节转换成16进制
            // A null, empty or whitespace-only separator is treated as no separator, so the bytes
            // are joined with nothing between them.
            if (isEmpty(split)) {
                continue;
            }
            if (i == src.length - 1) {
                break;
            }
            stringBuilder.append(split);
        }
        formatter.flush();
        formatter.close();
        return stringBuilder.toString();
    }

    /**
     * Whitespace-only strings count as empty here, unlike TextUtils.isEmpty, which stringToHex
     * uses.
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        return s.trim().isEmpty();
    }

    /**
     * hex string to byte[]
     *
     * @param hexString the hex string
     *
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * char as HEX
     *
     * @param data char value
     *
     * @return HEX
     */
    public static String stringToHex(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = data.toCharArray();
        for (char c : charArray) {
            stringBuilder.append(String.format("%02X", (int) c));
        }
        return stringBuilder.toString();
    }

    /**
     * command
     *
     * @param tempCommand tempCommand
     *
     * @return byte[]
     */
    public static byte[] completeCommand(byte[] tempCommand) {
        //补全头尾
        byte[] fullCommand;
        fullCommand = new byte[tempCommand.length + 2];
        fullCommand[0] = (byte) 0xaf;
        fullCommand[fullCommand.length - 1] = (byte) 0xfa;
        System.arraycopy(tempCommand, 0, fullCommand, 1, tempCommand.length);


        return fullCommand;
    }


    /**
     * Encodes the chars as UTF-8 bytes.
     */
    public static byte[] charArrConvertByteCharr(char[] chars) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(chars.length);
        cb.put(chars);
        cb.flip();
        ByteBuffer bb = cs.encode(cb);

        // The encoder's backing array can be longer than the encoded data, so only the bytes up to
        // limit are returned.
        return Arrays.copyOf(bb.array(), bb.limit());
    }


    /**
     * convert map to list<p/>
     *
     * @param map map
     *
     * @return List<K>
     */
    public static <T, K> List<K> convertToList(Map<T, K> map) {
        List<K> list = new ArrayList<>();
        for (Map.Entry<T, K> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * bytes as string
     *
     * @param bytes bytes
     *
     * @return string
     */
    public static String convertToString(byte[] bytes) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes);
        bb.flip();
        CharBuffer cb = cs.decode(bb);

        char[] chars = cb.array();
        StringBuilder builder = new StringBuilder(bytes.length);
        // Only chars up to the buffer's limit are copied, because the decoded backing array can
        // hold unused space past it.
        for (int i = 0; i < cb.limit(); i++) {
            builder.append(chars[i]);
        }
        return builder.toString();
    }


    /**
     * translate hex little endian to string
     *
     * @param bytes bytes
     *
     * @return hex string, last byte first
     */
    public static String translateLittleEndToString(byte... bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = bytes.length - 1; i >= 0; i--) {
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() % 2 != 0) {
                hexString = "0" + hexString;
            }
            if (hexString.length() == 8) {
                hexString = hexString.substring(6);
            }
            builder.append(hexString);
        }
        return builder.toString();
    }


    /**
     * value decimal to binary
     *
     * @param value value
     *
     * @return binary
     */
    public static String decimalToBinary(int value) {

        return Integer.toBinaryString(value);
    }

    /**
     * Complementing binary padding high bit 0
     *
     * @param binaryStr   binary string
     * @param paddingSize paddingSize
     *
     * @return binary string
     */
    public static String binaryPadding(String binaryStr, int paddingSize) {
        return String.format("%" + paddingSize + "s", binaryStr).replace(' ', '0');
    }

    /**
     * @param value       value
     * @param paddingSize paddingSize
     *
     * @return string
     */
    public static String decimalToBinaryByPadding(int value, int paddingSize) {
        return binaryPadding(decimalToBinary(value), paddingSize);
    }


    /**
     * Always 32 characters, most significant bit first, so negative inputs start with '1'.
     */
    public static String intToBit(int input) {
        StringBuilder builder = new StringBuilder();
        for (int i = 31; i >= 0; i--) {
            byte bit = (byte) ((input >> i) & 1);
            builder.append(bit);
        }

        return builder.toString();
    }

    /**
     * byte to 8bit
     *
     * @param input byte number
     *
     * @return 8bit
     */
    public static String byteToBit(byte input) {
        // Eight characters, most significant bit first: (byte) 0x85 gives "10000101".
        return "" + (byte) ((input >> 7) & 0x1) + (byte) ((input >> 6) & 0x1) +
                (byte) ((input >> 5) & 0x1) + (byte) ((input >> 4) & 0x1)
                + (byte) ((input >> 3) & 0x1) + (byte) ((input >> 2) & 0x1)
                + (byte) ((input >> 1) & 0x1) + (byte) ((input >> 0) & 0x1);
    }


    /**
     * transform firmware info
     *
     * @param bytes device info
     *
     * @return firmware info
     */
    public static String transformFirmwareVersion(byte[] bytes) {
        // The hex string is parsed as a signed int, so the input can be at most four bytes and a
        // leading byte of 0x80 or more throws NumberFormatException.
        String hexString = bytesToHexString(bytes);
        String value = intToBit(Integer.parseInt(hexString, 16));
        // Only the low 16 bits matter: the top 3 bits are the first field, the next 6 the second
        // and the last 7 the third. {0x21,0x05} is 0010000100000101, giving "1.4.5".
        String substring = value.substring(16);
        String huge = substring.substring(0, 3);
        String main = substring.substring(3, 9);
        String tiny = substring.substring(9);
        String firmwareVersion = Integer.parseInt(huge, 2) + "." + Integer.parseInt(main, 2)
                + "." + Integer.parseInt(tiny, 2);
        return firmwareVersion;
    }


    /**
     * Swaps bytes in place and returns the same array; null or an odd length returns null and
     * leaves the input untouched.
     */
    public static byte[] moveChar(byte[] bytes) {
        if (null == bytes || bytes.length % 2 != 0) {
            return null;
        }
        int length = bytes.length;
        for (int i = 0; i < bytes.length / 2; i += 2) {
            byte temp = bytes[i];
            bytes[i] = bytes[length - i - 1];
            bytes[length - i - 1] = temp;
        }
        return bytes;
    }

    /**
     * Reverses the array in place; the middle element of an odd-length array stays where it is.
     */
    public static void reverse(byte[] bytes) {
        for (int i = 0; i < bytes.length / 2; i++) {
            byte temp = bytes[i];
            bytes[i] = bytes[bytes.length - 1 - i];
            bytes[bytes.length - 1 - i] = temp;
        }
    }

    /**
     * Unsigned parse of exactly four hex digits: "FFFF" gives 65535, not -1; any other length
     * throws.
     */
    public static int parseHex4(String expression) {
        if (expression.length() != 4) {
            throw new NumberFormatException("Wrong length:" +
                    expression.length() + ",, must be 4.");
        }
        return new BigInteger(expression, 16).intValue();
    }


    /**
     * 字符串的十六进制转10
     *
     * @param str 4 位十六进制字符串
     *
     * @return 字符串的十六进制转后十进制
     */
    public static int hexadecimal16Conversion(String str) {
        int res = 0;
        if (str.length() == 4) {

            // A first digit of 8 or more means the top bit is set, so the value is negative.
            if (Integer.parseInt(str.substring(0, 1), 16) < 8) {
                res = Integer.parseInt(str, 16);
            } else {
                String fil = "FFFF";

                BigInteger hex = new BigInteger(fil + str, 16);

                res = hex.intValue();
            }
        }
        return res;
    }

    /**
     * Writes target big-endian into exactly constantLength bytes, padding with zeros or keeping
     * only the low bytes. 0x1234 with length 4 gives {0,0,0x12,0x34}.
     */
    public static byte[] toLengthByteArray(int target, int constantLength) {
        byte[] lengthByte = null;
        if (constantLength < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        } else if (constantLength == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // A negative target gives eight hex digits here, so -1 with length 2 ends up as
        // {0xFF,0xFF}.
        String targetHex = Integer.toHexString(target);
        lengthByte = new byte[constantLength];
        if (targetHex.length() % 2 != 0) {
            targetHex = "0" + targetHex;
        }
        // 需要几个00才能凑成位数
        int c = (constantLength * 2 - targetHex.length()) / 2;
        if (c > 0) {
            for (int i = 0; i < c; i++) {
                targetHex = "00" + targetHex;
            }
        } else {
            targetHex = targetHex.substring(Math.abs(c) * 2);
        }
        int j = 0;
        for (int i = 0; i <= targetHex.length() - 2; ) {
            lengthByte[j] = (byte) Integer.parseInt(targetHex.substring(i, i + 2), 16);
            i = i + 2;
            j++;
        }
        return lengthByte;
    }

    /**
     * Same padding and truncation as toLengthByteArray, but for a long, whose negative values give
     * sixteen hex digits.
     */
    public static byte[] longToLengthByteArray(long target, int constantLength) {
        byte[] lengthByte = null;
        if (constantLength < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        } else if (constantLength == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        String targetHex = Long.toHexString(target);
        lengthByte = new byte[constantLength];
        if (targetHex.length() % 2 != 0) {
            targetHex = "0" + targetHex;
        }
        // 需要几个00才能凑成位数
        int c = (constantLength * 2 - targetHex.length()) / 2;
        if (c > 0) {
            for (int i = 0; i < c; i++) {
                targetHex = "00" + targetHex;
            }
        } else {
            targetHex = targetHex.substring(Math.abs(c) * 2);
        }
        int j = 0;
        for (int i = 0; i <= targetHex.length() - 2; ) {
            lengthByte[j] = (byte) Integer.parseInt(targetHex.substring(i, i + 2), 16);
            i = i + 2;
            j++;
        }
        return lengthByte;
    }

    /**
     * Ht8_8 value to 2 length byte
     *
     * @param value ht value
     *
     * @return    byte[2]整数部分byte[0],小数部分byte[1]
     */
    public static byte[] htTo8_8Byte(float value) {
        byte[] b = new byte[2];
        String hT = String.valueOf(value);
        String[] split = hT.split("\\.");
        int i1 = Integer.parseInt(split[0]);
        float f = Float.parseFloat("0." + split[1]);
        // Negative values are stored as a lower integer plus a positive fraction: -1.25 becomes -2
        // + 0.75, which gives {0xFE,192}.
        if (value < 0 && f != 0) {
            i1 = i1 - 1;
            f = 1 - f;
        }
        b[0] = (byte) (i1 & 0xff);
        b[1] = (byte) (f * 256);
        return b;
    }

    /**
     * b[0] is read as signed and b[1] as a fraction of 256, so {0xFE,0xC0} gives -2 + 0.75 =
     * -1.25; any length other than 2 returns 0.
     */
    public static float bytes8_8ToHt(byte[] b) {
        if (b.length != 2) {
            return 0;
        }
        float decimal = NumberUtil.setScale((float) (b[1] & 0xff) / 256, 2);
        // The sum is rounded half-up to two decimal places.
        return new BigDecimal(b[0]).add(new BigDecimal(decimal)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }

    /**
     * htTo16_8Byte
     *
     * @param value float value
     *
     * @return high8,low8,float 8
     */
    public static byte[] htTo16_8Byte(float value) {
        String hT = String.valueOf(value);
        String[] split = hT.split("\\.");
        int i1 = Integer.parseInt(split[0]);
        float f = Float.parseFloat("0." + split[1]);
        if (value < 0 && f != 0) {
            i1 = i1 - 1;
            f = 1 - f;
        }
        byte[] b = new byte[3];
        b[0] = (byte) ((i1 >> 8) & 0xff);
        b[1] = (byte) (i1 & 0xff);
        b[2] = (byte) (f * 256);
        return b;
    }

    public static float bytes16_8ToHt(byte[] b) {
        if (b.length != 3) {
            return 0;
        }
        byte[] bytes = new byte[2];
        bytes[0] = b[0];
        bytes[1] = b[1];
        // The short cast makes the two integer bytes a signed 16-bit value, so 0xFFFE reads as -2.
        short value = (short) (bytes[0] << 8 | (bytes[1] & 0xff));
        float decimal = NumberUtil.setScale((float) (b[2] & 0xff) / 256, 2);
        return new BigDecimal(value).add(new BigDecimal(decimal)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }


    public static boolean isInteger(double value) {

        // True for whole numbers, where ceil and floor are the same value.
        return Math.ceil(value) == Math.floor(value);

    }


    /**
     * Concatenates byteToBit for each byte, eight characters per byte; null or empty gives "".
     */
    public static String byteArrayToBit(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (byte aByte : bytes) {
            b.append(byteToBit(aByte));
        }
        return b.toString();
    }

    /**
     * Only 4- or 8-character strings are parsed; any other length, or null, returns 0.
     */
    public static byte bitToByte(String bit) {
        if (bit == null) {
            return 0;
        }
        int length = bit.length();
        if (length == 4 || length == 8) {
            // An 8-bit string with a leading '1' is read as two's complement by subtracting 256,
            // so "10000001" gives -127.
            return (byte) (bit.length() == 8 ? bit.charAt(0) == '0' ? Integer.parseInt(bit, 2) :
                    Integer.parseInt(bit, 2) - 256 : Integer.parseInt(bit, 2));
        }
        return 0;
    }

    /**
     * Each group of eight bits becomes one byte; a length that is not a multiple of 8 returns
     * null, and an empty string gives an empty array.
     */
    public static byte[] bitsToByte(String bitMoudle) {
        if (bitMoudle.length() % 8 == 0) {
            byte[] bitByteMode = new byte[bitMoudle.length() / 8];
            for (int i = 0; i < bitByteMode.length; i++) {
                bitByteMode[i] = (byte) Integer.parseInt(bitMoudle.substring(i * 8, i * 8 + 8), 2);
            }
            return bitByteMode;
        }
        return null;
    }

    /**
     * 判断数组是否都是0
     *
     * @param e 数组
     *
     * @return true表示全部为0
     */
    public static boolean isInvalidArray(byte[] e) {
        for (byte item : e) {
            if (item != 0) return false;
        }
        return true;
    }

    /**
     * Widens the byte without sign extension, giving 0 to 255.
     */
    public static int getUnsignedByte(byte one) {
        return one & 0xff;
    }
}
