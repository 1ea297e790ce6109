/*
 * Static byte, hex, bit and text conversions for sensor data: hex strings are built from and
 * parsed into byte arrays, fixed-point values move between a signed whole byte and a 1/256
 * fraction byte, integers are packed into fixed-width big-endian arrays, and raw scan records are
 * screened by fixed header bytes. The methods keep no state and chain only briefly:
 * transformFirmwareVersion feeds bytesToHexString into intToBit, invalidByteValue goes through
 * hexStringToBytes, and the separator hex formatter relies on isEmpty.
 */
package com.melrelix.radar.utils;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Map;

public final class RadarSensorUtil {
    /**
     * Each byte is masked with 0xFF so a negative byte gives two hex digits instead of a
     * sign-extended int, and single digits get a leading zero; {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToHexString(byte... src) {
        StringBuffer sb = new StringBuffer(src.length);
        String stmp;
        for (int i = 0; i < src.length; i++) {
            stmp = Integer.toHexString(src[i] & 0xFF);
            if (stmp.length() < 2) {
                sb.append(0);
            }
            sb.append(stmp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Puts the separator only between bytes, never after the last, so {0x0A, 0xFF} with ":" gives
     * "0A:FF"; a null or whitespace-only separator yields plain joined hex, and a null or empty
     * buffer yields "".
     */
    public static String bytesToHexString(byte[] buffer, String separator) {
        if (buffer == null || buffer.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);
        for (int i = 0; i < buffer.length; i++) {
            // For a Byte argument %X formats a negative value in its unsigned form, so 0xFF prints
            // as FF.
            formatter.format("%02X", buffer[i]);
            if (!isEmpty(separator)) {
                if (i == buffer.length - 1) {
                    break;
                }
                sb.append(separator);
            }
        }
        formatter.flush();
        formatter.close();
        return sb.toString();
    }


    /**
     * Bits go from most to least significant, so 0x05 gives "00000101"; the leading empty string
     * makes every + a string concatenation rather than numeric addition.
     */
    public static String byteToBit(byte b) {
        return ""
                + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b) & 0x1);
    }

    /**
     * 字节数组转16进制字符串
     *
     * @param b 需要转换的字节数组
     * @return 16进制字符串
     */
    public static String bytesArrayToHexString(byte[] b) {
        // Gives the same output as the varargs bytesToHexString: masked, zero-padded, uppercase
        // pairs with no separator.
        StringBuffer sb = new StringBuffer(b.length);
        String tmp;
        for (int i = 0; i < b.length; i++) {
            tmp = Integer.toHexString(b[i] & 0xFF);
            if (tmp.length() < 2) {
                sb.append(0);
            }
            sb.append(tmp.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * Reads a signed whole part from bytes[0] and an unsigned fraction in 1/256 steps from
     * bytes[1], the inverse of floatTo2Bytes; {0x01, 0x80} gives 1 + 0.5 = 1.5 and {0xFF, 0x80}
     * gives -1 + 0.5 = -0.5.
     */
    public static float bytesToFloat(byte[] bytes) {
        int first = bytes[0];
        int secondInt = bytes[1] & 0xff;
        float secondFloat = (((float) secondInt)) / 0x100;
        secondFloat = NumberUtil.setScale(secondFloat, 2);
        return first + secondFloat;
    }

    public static byte[] charArrConvertByteCharr(char[] arr) {

        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(arr.length);
        cb.put(arr);
        cb.flip();
        ByteBuffer bb = cs.encode(cb);
        // The encoder's backing array can be longer than the encoded output, so only bytes up to
        // limit are copied.
        return Arrays.copyOf(bb.array(), bb.limit());
    }


    /**
     * Wraps an unchanged copy in a 0xAF lead byte and a 0xFA trail byte; {0x01, 0x02} becomes
     * {0xAF, 0x01, 0x02, 0xFA}.
     */
    public static byte[] completeCommand(byte[] commod) {
        byte[] bytes = new byte[commod.length + 2];
        bytes[0] = (byte) 0xAF;
        bytes[bytes.length - 1] = (byte) 0xFA;
        System.arraycopy(commod, 0, bytes, 1, commod.length);
        return bytes;
    }

    /**
     * Keeps only values, duplicates included, in the map's entry-set iteration order.
     */
    public static <T, K> List<K> convertToList(Map<T, K> map) {
        List<K> list = new ArrayList<>();
        for (Map.Entry<T, K> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }


    public static String convertToString(byte[] bytes) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes);
        bb.flip();
        CharBuffer cb = cs.decode(bb);
        char[] c = cb.array();
        StringBuilder builder = new StringBuilder(bytes.length);
        // The decoded buffer's backing array can exceed the text, so only chars up to limit are
        // copied; malformed UTF-8 is replaced by Charset.decode, not rejected.
        for (int i = 0; i < cb.limit(); i++) {
            builder.append(c[i]);
        }
        return builder.toString();
    }


    /**
     * @param i 要截取的float类型数字
     * @return byte[]
     */
    public static byte[] floatTo2Bytes(float i) {
        // Splits the float's decimal text into whole and fraction digits, then stores the whole
        // part as a signed byte and the fraction in 1/256 units; 1.25 gives {0x01, 0x40}.
        String xString = String.valueOf(i);
        String[] split = xString.split("\\.");
        byte[] bytes = new byte[2];
        String intString = split[0];
        String decString = split[1];
        int intPart = Integer.parseInt(intString);
        float decF = Float.parseFloat("0." + decString);
        // Negatives are floored and the fraction complemented so bytesToFloat reads them back:
        // -0.5 parses as whole 0 and fraction 0.5, becomes -1 and 0.5, and gives {0xFF, 0x80}.
        if (i < 0 && decF > 0) {
            intPart -= 1;
            decF = 1 - decF;
        }
        bytes[0] = (byte) intPart;
        // The cast truncates, so 0.3 gives 76.8 and stores 76.
        bytes[1] = (byte) (decF * 256);
        return bytes;
    }

    /**
     * Two hex characters make one byte, high digit first; "8000" gives {0x80, 0x00}, and an
     * odd-length string throws at charAt(i + 1).
     */
    public static byte[] hexStringToBytes(String hexString) {
        int len = (hexString.length());
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    public static byte[] invalidByteValue() {
        String str = "8000";
        return hexStringToBytes(str);
    }

    /**
     * 16进制表示的字符串转换为int
     *
     * @param str 4位长度
     */
    public static int hexadecimal16Conversion(String str) {
        // A leading digit of 8 or more marks a negative 16-bit value, so FFFF is prefixed before
        // BigInteger narrows to int: "FFFE" gives -2, "7FFF" gives 32767; any other length returns
        // 0 instead of throwing.
        if (str.length() == 4) {
            int intValue;
            int i = Integer.parseInt(str.substring(0, 1), 16);
            if (i < 8) {
                intValue = Integer.parseInt(str, 16); // 正值
            } else {
                String str1 = "FFFF" + str;
                intValue = new BigInteger(str1, 16).intValue();
            }
            return intValue;
        } else {
            return 0;
        }
    }

    /**
     * Always emits 32 bits, sign bits included, so 5 gives 29 zeros then "101".
     */
    public static String intToBit(int decimal) {
        StringBuilder sb = new StringBuilder();
        for (int i = 31; i >= 0; i--) {
            sb.append((byte) ((decimal >> i) & 1));
        }

        return sb.toString();
    }

    /**
     * 此方法用于检查是否获取到正常广播
     * 1.至少是8个字节
     * 2.判断AD data length是否小于蓝牙广播响应大小
     * 3.company是 0x0639
     * 4.hardware type 是 0xA3 或 0xA4
     */
    public static boolean isMinewSensor(byte[] scanRecord) {

        if (scanRecord.length < 8)
            return false;

        // scanRecord[3] is read as a signed byte, and the record must hold that many bytes after
        // index 3; a value of 26 needs at least 30 bytes.
        if (scanRecord.length < scanRecord[3] + 4)
            return false;

        // The identifier is compared low byte first.
        if (scanRecord[5] != (byte) 0x39 || scanRecord[6] != (byte) 0x06)
            return false;

        if (scanRecord[7] != (byte) 0xA3 && scanRecord[7] != (byte) 0xA4)
            return false;

        return true;
    }

    /**
     * 此方法用于检查是否获取到正常广播
     * 1.至少是8个字节
     * 2.判断AD data length是否小于蓝牙广播响应大小
     * 3.company是 0x0639
     * 4.product type 是 0xCA
     */
    public static boolean isMinewSensorV3(byte[] scanRecord) {

        if (scanRecord.length < 8)
            return false;

        if (scanRecord.length < scanRecord[3] + 4) {
            return false;
        }

        if (scanRecord[5] != (byte) 0x39 || scanRecord[6] != (byte) 0x06)
            return false;

        // Differs from the earlier scan-record check only here, accepting a single type byte.
        if (scanRecord[7] != (byte) 0xCA)
            return false;

        return true;
    }

    /**
     * Writes big-endian into exactly length bytes: short hex is left-padded with zero bytes, long
     * hex keeps its low bytes. 0x1234 with length 4 gives {0x00, 0x00, 0x12, 0x34}; with length 1
     * padding is (2 - 4) / 2 = -1, two digits are cut and {0x34} remains.
     */
    public static byte[] longToLengthByteArray(long value, int length) {
        if (length < 0) throw new IllegalArgumentException("长度不能为负数");
        if (length == 0) throw new IllegalArgumentException("长度不能为0");
        String s = Long.toHexString(value);
        byte[] data = new byte[length];
        // One leading zero makes every byte two digits so padding divides evenly.
        if (s.length() % 2 != 0) s = "0" + s;
        int padding = (length * 2 - s.length()) / 2;
        if (padding > 0) {
            for (int i = 0; i < padding; i++) {
                s = "00" + s;
            }
        } else {
            s = s.substring(Math.abs(padding) * 2);
        }
        for (int i = 0; i <= s.length() - 2; i = i + 2) {
            data[i / 2] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
        }
        return data;
    }


    /**
     * Reads unsigned, unlike hexadecimal16Conversion: "FFFE" gives 65534, and a wrong length
     * throws instead of returning 0.
     */
    public static int parseHex4(String input) {
        if (input.length() != 4) {
            throw new NumberFormatException("Wrong length:" + input.length() + ",, must be 4.");
        }
        BigInteger bigInteger = new BigInteger(input, 16);
        return bigInteger.intValue();
    }


    /**
     * Swaps in place from both ends; an odd length swaps the middle with itself.
     */
    public static void reverse(byte[] a) {

        int i = 0;//起始位置
        int j = a.length - 1;//尾部位置，将首尾对调
        while (i <= j) {
            byte t = a[i];
            a[i] = a[j];
            a[j] = t;
            i++;
            j--;
        }
    }

    public static boolean isEmpty(final String str) {
        return str == null || str.trim().isEmpty();
    }


    /**
     * Null or odd lengths return null; otherwise bytes at indexes 0, 2, 4 and so on below half the
     * length swap with their mirror, in place, so length 8 swaps 0 with 7 and 2 with 5.
     */
    public static byte[] moveChar(byte[] bytes) {
        if (bytes == null || bytes.length % 2 != 0) {
            return null;
        }
        int len = bytes.length;
        for (int i = 0; i < bytes.length / 2; i = i + 2) {
            byte temp = bytes[i];
            bytes[i] = bytes[len - i - 1];
            bytes[len - i - 1] = temp;
        }
        return bytes;
    }


    /**
     * A negative int becomes eight two's complement hex digits first, so -1 with length 2 keeps
     * "ffff" and gives {0xFF, 0xFF}.
     */
    public static byte[] toLengthByteArray(int value, int length) {
        if (length < 0) throw new IllegalArgumentException("长度不能为负数");
        if (length == 0) throw new IllegalArgumentException("长度不能为0");
        String s = Integer.toHexString(value);
        byte[] data = new byte[length];
        if (s.length() % 2 != 0) s = "0" + s;
        int padding = (length * 2 - s.length()) / 2;
        if (padding > 0) {
            for (int i = 0; i < padding; i++) {
                s = "00" + s;
            }
        } else {
            s = s.substring(Math.abs(padding) * 2);
        }
        for (int i = 0; i <= s.length() - 2; i = i + 2) {
            data[i / 2] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
        }
        return data;
    }

    /**
     * The low 16 bits split into 3, 6 and 7 bits for the three numbers: {0x20, 0x85} is
     * 0010000010000101, split 001, 000001, 0000101, giving "1.1.5". The joined hex must fit a
     * non-negative int or parseInt throws.
     */
    public static String transformFirmwareVersion(byte[] bytes) {
        int intValue = Integer.parseInt(bytesToHexString(bytes), 16);
        String s = intToBit(intValue);
        s = s.substring(16);
        String str_01 = s.substring(0, 3);
        String str_02 = s.substring(3, 9);
        String str_03 = s.substring(9);
        int parseInt_01 = Integer.parseInt(str_01, 2);
        int parseInt_02 = Integer.parseInt(str_02, 2);
        int parseInt_03 = Integer.parseInt(str_03, 2);
        return parseInt_01 + "." + parseInt_02 + "." + parseInt_03;
    }

    /**
     * Reads from last byte to first, so {0x34, 0x12} gives "1234", in lowercase unlike
     * bytesToHexString.
     */
    public static String translateLittleEndToString(byte... buffer) {

        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = buffer.length - 1; i >= 0; i--) {
            String stmp = Integer.toHexString(buffer[i] & 0xFF);
            if (stmp.length() % 2 != 0) {
                stmp = "0" + stmp;
            }
            if (stmp.length() == 8) {
                stmp = stmp.substring(6);
            }
            sb.append(stmp);
        }
        return sb.toString();
    }
}
