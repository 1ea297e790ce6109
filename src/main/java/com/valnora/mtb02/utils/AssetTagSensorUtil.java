/*
 * Static byte and hex helpers for a tag protocol. They recognise advertising frames by fixed
 * marker bytes, convert between byte arrays, hex strings, bit strings and numbers, frame outgoing
 * commands, and pack values into fixed-width big-endian arrays or a two-byte integer-plus-fraction
 * form. The methods hold no state, and several build on each other: firmware versions go from
 * bytes to hex to int to bit string, and the invalid-value marker comes from hexStringToBytes.
 * moveChar and reverse change the array they are given instead of copying it.
 */
package com.valnora.mtb02.utils;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description:工具类
 */
public final class AssetTagSensorUtil {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AssetTagSensorUtil() {
    }

    /**
     * 是否是支持的传感器设备
     *
     * @return true 是支持的设备
     */
    public static boolean isMinewSensor(byte[] scanData) {
        // This length guard keeps the reads of bytes 3 to 7 in range.
        if (scanData.length < 8)
            return false;
        // Byte 3 is read as a length field, and the frame must hold that many bytes after the
        // first four.
        if (scanData.length < scanData[3] + 4)
            return false;
        // Bytes 5 and 6 must equal fixed markers, and byte 7 must be one of two accepted type
        // values; isMinewSensorV3 differs only in accepting a single other type value at byte 7.
        return scanData[5] == 0x39
                && scanData[6] == 0x06
                && (scanData[7] == (byte) 0xa3
                || scanData[7] == (byte) 0xa4);
    }

    public static boolean isMinewSensorV3(byte[] scanData) {
        if (scanData.length < 8)
            return false;
        if (scanData.length < scanData[3] + 4)
            return false;
        return scanData[5] == 0x39
                && scanData[6] == 0x06
                && scanData[7] == (byte) 0xca;
    }


    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHexString(byte... b) {
        StringBuffer sb = new StringBuffer(b.length);
        String sTemp;
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so (byte)-1 gives "ff" rather
            // than eight f digits; single digits are zero-padded, e.g. {0x0A, (byte)0xFF} gives
            // "0AFF".
            sTemp = Integer.toHexString(0xFF & b[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 字节数组转16进制字符串
     */
    public static String bytesArrayToHexString(byte[] b) {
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
     * 将byte[]数组转化为16进制的str，并将单个hex之间塞入split分割。
     *
     * @param bytes byte[]数组
     * @param split hex之间的分割符
     * @return 16进制的str
     */
    public static String bytesToHexString(byte[] bytes, String split) {
        // Null or empty input gives an empty string instead of an exception.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);
        for (int i = 0; i < bytes.length; i++) {
            // %02X prints a byte's two's-complement value as two upper-case digits, e.g. (byte)-1
            // prints FF.
            formatter.format("%02X", bytes[i]);
            // The separator goes only between bytes, so {0x01, 0x02} with ":" gives "01:02"; a
            // null or blank separator, as judged by isEmpty, adds nothing.
            if (!isEmpty(split)) {
                if (i == bytes.length - 1) {
                    break;
                }
                sb.append(split);
            }
        }
        formatter.flush();
        formatter.close();
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        // Strings of only whitespace count as empty because of trim.
        return str == null || str.trim().isEmpty();
    }

    /**
     * 把16进制字符串直接变成字节数组(一个2个string转为一个byte)
     *
     * @param hexString String
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Each pair of characters forms one byte, high digit first, e.g. "8000" gives {(byte)0x80,
        // 0x00}; the input is expected to have even length.
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * 发送数据给设备时候，添加帧头和帧尾
     *
     * @param commandData 原始数据
     * @return 完整命令
     */
    public static byte[] completeCommand(byte[] commandData) {
        // The result is two bytes longer than the input: a 0xAF head, the payload unchanged, then
        // a 0xFA tail, e.g. {0x01} becomes {0xAF, 0x01, 0xFA}.
        byte[] sendValues = new byte[commandData.length + 2];
        sendValues[0] = (byte) 0xAF;
        sendValues[sendValues.length - 1] = (byte) 0xFA;
        System.arraycopy(commandData, 0, sendValues, 1, commandData.length);
        return sendValues;
    }

    /**
     * char数组转byte数组
     */
    public static byte[] charArrConvertByteCharr(char[] c) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(c.length);
        cb.put(c);
        ((Buffer) cb).flip();
        // The buffer is flipped first, so encode reads from index 0 up to the last char written.
        ByteBuffer bb = cs.encode(cb);
        // The encoded buffer can have spare capacity, so only its remaining bytes are copied out.
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return bytes;
    }

    /**
     * hashMap添加到ArrayList中
     */
    public static <T, K> List<K> convertToList(Map<T, K> map) {
        List<K> list = new ArrayList<>();
        // Only values are collected, in the map's own iteration order; keys are dropped and
        // duplicate values are kept.
        Set<Map.Entry<T, K>> entry = map.entrySet();//返回此映射中包含的映射关系的 set视图。
        for (Map.Entry<T, K> entry1 : entry) {
            list.add(entry1.getValue());
        }
        return list;
    }

    /**
     * byte[]转String
     *
     * @param b
     * @return
     */
    public static String convertToString(byte[] b) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(b.length);
        bb.put(b);
        ((Buffer) bb).flip();
        CharBuffer cb = cs.decode(bb);
        char[] chars = cb.array();
        StringBuilder sb = new StringBuilder(b.length);
        // The decoder's backing array can be longer than the text, so chars are copied only up to
        // limit.
        for (int i = 0; i < cb.limit(); i++) {
            sb.append(chars[i]);
        }
        return sb.toString();
    }

    /**
     * byte数组小端转字符串16进制
     *
     * @param b bytes
     * @return 字符串
     */
    public static String translateLittleEndToString(byte... b) {
        StringBuilder s = new StringBuilder(2 * b.length);
        // Walks from the last byte back to the first, so little-endian {0x34, 0x12} prints "1234";
        // each byte is left-padded to two lower-case digits.
        for (int i = b.length - 1; i >= 0; i--) {
            String str = Integer.toHexString(b[i] & 0xff);
            if (str.length() % 2 != 0) {
                str = "0" + str;
            }
            if (str.length() == 8){
                str = str.substring(6);
            }
            s.append(str);
        }
        return s.toString();
    }

    /**
     * int转成32位的bit字符串
     *
     * @param n int
     * @return 32位bit
     */
    public static String intToBit(int n) {
        StringBuilder sb = new StringBuilder();
        // Emits bits from the most significant down, e.g. 5 gives 29 zeros followed by "101".
        for (int i = 31; i >= 0; i--) {
            sb.append((byte) ((n >> i) & 0x1));
        }
        return sb.toString();
    }

    public static String byteToBit(byte b) {
        // Each shift is masked with 1, so sign extension of a negative byte has no effect:
        // (byte)0x85 gives "10000101".
        return "" + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }

    public static String transformFirmwareVersion(byte[] firmwareVersion) {
        // The bytes are read as one big-endian hex number and only its low 16 bits are kept. The
        // top 3 bits become the first part, the next 6 the second and the last 7 the third, so
        // {0x20, 0x81} gives bits 0010000010000001 and returns "1.1.1". Input longer than four
        // bytes overflows parseInt.
        String stringFirmwareVersion = AssetTagSensorUtil.intToBit(Integer.parseInt(AssetTagSensorUtil.bytesToHexString(firmwareVersion), 16)).substring(16);
        String patch = stringFirmwareVersion.substring(0, 3);
        String minor = stringFirmwareVersion.substring(3, 9);
        String major = stringFirmwareVersion.substring(9);
        return (Integer.parseInt(patch, 2) + "." + Integer.parseInt(minor, 2) + "." + Integer.parseInt(major, 2));
    }

    /**
     * 字符串按位互换
     *
     * @param s 字节
     * @return 字符串
     */
    public static byte[] moveChar(byte[] s) {
        // Null or odd-length input returns null; otherwise the array is changed in place and the
        // same array is returned.
        if (s == null || s.length % 2 != 0) {
            return null;
        }
        int j = s.length;//字节长度
        for (int i = 0; i < s.length / 2; i += 2) {
            byte temp = s[i];
            s[i] = s[j - i - 1];
            s[j - i - 1] = temp;
        }
        return s;
    }

    /**
     * Reverses an array.
     * Simply reads the array from the beginning towards the middle.
     */
    public static void reverse(byte[] array) {
        byte temp;
        int last = array.length - 1;

        // Swaps pairs from both ends toward the middle and stops once the indices cross, so
        // {1,2,3} becomes {3,2,1}, the middle element stays put, and an empty array is left alone.
        for (int i = 0; i <= last; i++, last--) {
            temp = array[i];
            array[i] = array[last];
            array[last] = temp;
        }
    }

    public static int parseHex4(String s) {
        // Exactly four hex digits are required; any other length throws before parsing.
        if (s.length() != 4) {
            throw new NumberFormatException("Wrong length:" + s.length() + ",, must be 4.");
        }
        // The result is unsigned, so "FFFF" gives 65535, whereas hexadecimal16Conversion
        // sign-extends.
        return new BigInteger(s, 16).intValue();
    }

    /**
     * 16进制转10进制，包括有符合数，4位
     *
     * @param s 16进制字符串
     * @return 10进制
     */
    public static int hexadecimal16Conversion(String s) {

        int value = 0;
        // Strings that are not four characters long fall through and return 0.
        if (s.length() == 4) {
            // A leading digit of 8 or more means the 16-bit sign bit is set. Prefixing FFFF
            // extends it to 32 bits, so "FFFE" becomes FFFFFFFE and intValue yields -2, while
            // "7FFF" stays 32767.
            if (Integer.parseInt(s.substring(0, 1), 16) < 8) {
                value = Integer.parseInt(s, 16);
            } else {
                String co = "FFFF" + s;
                value = new BigInteger(co, 16).intValue();
            }
        }
        return value;
    }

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

        // A negative int yields all eight two's-complement hex digits here.
        String hexString = Integer.toHexString(value);

        byte[] result = new byte[length];
        // Pads to a whole number of bytes, so 0x123 becomes "0123".
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }
        // len counts the missing bytes. When positive it adds leading zero bytes; when negative it
        // drops that many leading bytes so the low-order ones remain. For 0x1234 with length 4,
        // len is 2 and the result is {0, 0, 0x12, 0x34}; with length 1, len is -1 and the result
        // is {0x34}.
        int len = (length * 2 - hexString.length()) / 2;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                hexString = "00" + hexString;
            }
        } else {
            hexString = hexString.substring(Math.abs(len) * 2);
        }

        // Each two-digit pair fills one byte from index 0, so the result is big-endian.
        for (int i = 0; i <= hexString.length() - 2; i = i + 2) {
            result[i / 2] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
        }
        return result;
    }

    /**
     * long转成指定长度的字节数组
     *
     * @param value long
     * @param length 长度
     * @return byte[]
     */
    public static byte[] longToLengthByteArray(long value, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }

        // Same steps as toLengthByteArray, but a negative long gives sixteen hex digits before
        // trimming, e.g. -1 with length 2 gives {0xFF, 0xFF}.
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
     * @param value float类型
     * @return byte[2]
     */
    public static byte[] floatTo2Bytes(float value) {
        byte[] bytes = new byte[2];
        String str = String.valueOf(value);
        String[] strings = str.split("\\.");
        // Byte 0 holds floor(value) and byte 1 the fraction in 256ths, so 25.5 gives {25,
        // (byte)0x80}; for -1.25 the floor is -2, and the fraction 0.75 gives 0xC0.
        byte b1 = (byte) Math.floor(value);
        float v = value - (float) Math.floor(value);
        byte b2 = (byte) (256 * v);
        bytes[0] = b1;
        bytes[1] = b2;
        return bytes;
    }

    /**
     * 两个字节数据转成float，保留两位小数，[0]表示整数，[1]用byte转成int范围（0~256）/256.0
     * @param bytes b[]
     * @return float
     */
    public static float bytesToFloat(byte[] bytes) {
        // Reverses floatTo2Bytes: byte 1 is read unsigned as 256ths and passed through
        // NumberUtil.setScale with 2, then byte 0 is added as a signed value. Before scaling, {25,
        // (byte)0x80} carries 25 + 0.5.
        float value = (bytes[1]&0xff) / 256.0f;
        return bytes[0] + NumberUtil.setScale(value, 2);
    }

    /**
     * 无效温度
     *
     * @return byte[2]
     */
    public static byte[] invalidByteValue() {
        // Marker pair {(byte)0x80, 0x00}; read as "8000" through hexadecimal16Conversion it gives
        // -32768, the smallest signed 16-bit value.
        return hexStringToBytes("8000");
    }
}
