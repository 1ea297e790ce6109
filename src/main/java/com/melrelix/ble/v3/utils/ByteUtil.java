/*
 * Static helpers that move values between byte arrays, hex, binary and decimal strings and numbers
 * for the BLE layer, plus the framing of outgoing commands. Most methods are independent and take
 * no shared state. The pairs htTo8_8Byte/bytes8_8ToHt and htTo16_8Byte/bytes16_8ToHt encode and
 * decode the same fixed-point layout. Several methods reuse each other: transformFirmwareVersion
 * goes through bytesToHexString and intToBit, translateNoUnit uses getUnsignedByte, and
 * byteArrayToBit uses byteToBit.
 */
package com.melrelix.ble.v3.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;

public class ByteUtil {
    /**
     * 字节数组转换整型
     *
     * @param readDataByte
     * @return
     */
    public static int byteArrayToInt(byte[] readDataByte) {
        // Reads the first four bytes as a big-endian value, so the array needs at least four
        // elements and any extra bytes are ignored; {0,0,1,2} gives 258.
        int result = 0;
        for (int i = 0; i < 4; i++) {
            int offset = (3 - i) * 8;
            // The mask keeps the byte unsigned before the shift, so 0xFF adds 255 rather than -1.
            result += (readDataByte[i] & 0xFF) << offset;
        }
        return result;
    }

    /**
     * convert a byte to its unsigned value
     *
     * @param readData
     * @return
     */
    public static int translate(byte readData) {
        // The masked value is at most "ff", so both branches parse the whole string and the result
        // is always 0..255.
        String strValue = Integer.toHexString(readData & 0xFF);
        int result;
        if (strValue.length() < 2) {
            result = Integer.parseInt(strValue, 16);
        } else {
            result = Integer.parseInt(strValue.substring(strValue.length() - 2), 16);
        }
        return result;
    }

    /**
     * translate byte[] to String without unit
     *
     * @param readDatas readDatas
     * @return data string
     */
    public static String translateNoUnit(byte[] readDatas) {
        // Null or empty input gives null, not "[]".
        if (null == readDatas || readDatas.length == 0) {
            return null;
        }
        int len = readDatas.length;
        byte[] datas = new byte[len];
        System.arraycopy(readDatas, 0, datas, 0, readDatas.length);
        // Output lists unsigned decimal values, e.g. {1,(byte)0xFF} gives "[1,255]".
        StringBuilder readString = new StringBuilder();
        readString.append("[");
        for (int i = 0; i < len; i++) {
            int result = getUnsignedByte(datas[i]);
            if (i == len - 1) {
                readString.append(result);
            } else {
                readString.append(result).append(",");
            }
        }
        readString.append("]");
        
        return readString.toString();
    }

    public static String bytesToHexString(byte... bytes) {
        // Each byte becomes two upper-case hex digits with no separator, so {0x0A,(byte)0xFF}
        // gives "0AFF".
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = Integer.toHexString(0xFF & bytes[i]);
            // Values below 0x10 get a leading zero so every byte takes exactly two characters.
            if (temp.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(temp.toUpperCase());
        }
        return stringBuffer.toString();
    }
    public static String bytesArrayToHexString(byte[] bytes) {
        // Same output as the varargs bytesToHexString; an empty array gives "".
        StringBuffer stringBuffer = new StringBuffer(bytes.length);
        String temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = Integer.toHexString(0xFF & bytes[i]);
            if (temp.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(temp.toUpperCase());
        }
        return stringBuffer.toString();
    }

    public static String bytesToHexString(byte[] src, String format) {
        // Null or empty input gives "", while a blank separator gives plain hex with no gaps.
        if (src == null || src.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder);
        for (int i = 0; i < src.length; i++) {
            // For a byte argument %02X prints the unsigned two's-complement value, so (byte)0xAB
            // prints "AB", not a sign.
            formatter.format("%02X", src[i]);

            if (isEmpty(format)) {
                continue;
            }

            // The separator goes only between bytes: {1,(byte)0xAB} with ":" gives "01:AB".
            if (i == src.length - 1) {
                break;
            }

            stringBuilder.append(format);
        }

        formatter.flush();
        formatter.close();

        return stringBuilder.toString();
    }

    
    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty because of the trim.
        return null == str || str.trim().isEmpty();
    }

    /**
     * convert hex to byte[]
     *
     * @return
     */
    public static byte[] hexStringToBytes(String str) {
        // Expects an even number of hex digits; with an odd length the last pass reads past the
        // end and throws.
        int len = str.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The first char of each pair is the high nibble, so "A1" becomes (byte)0xA1.
            data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                    + Character.digit(str.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * convert string to hex
     *
     * @param string
     * @return
     */
    public static String stringToHex(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        char[] chars = string.toCharArray();

        for (char aChar : chars) {
            // Each UTF-16 char is printed as at least two hex digits, so "AB" gives "4142"; chars
            // above 0xFF give more than two.
            stringBuilder.append(String.format("%02X", (int) aChar));
        }

        return stringBuilder.toString();
    }

    /**
     * complete command with 0xAF~0xFA
     *
     * @param result
     * @return
     */
    public static byte[] completeCommand(byte[] result) {
        // The result is two bytes longer: 0xAF before the payload and 0xFA after it, so {0x01}
        // becomes AF 01 FA.
        byte[] bytes = new byte[result.length + 2];
        bytes[0] = (byte) 0xAF;
        bytes[bytes.length - 1] = (byte) 0xFA;
        System.arraycopy(result, 0, bytes, 1, result.length);
        return bytes;
    }
    /**
     * 字符数组转字节数组
     * @param value 字符串数组
     * @return byte array
     */
    public static byte[] charArrConvertByteCharr(char[] value) {
        Charset charset = Charset.forName("UTF-8");
        CharBuffer charBuffer = CharBuffer.allocate(value.length);
        // put leaves the position at the end; the flip below resets it so encode reads the written
        // chars.
        charBuffer.put(value);
        ((Buffer) charBuffer).flip();
        ByteBuffer byteBuffer = charset.encode(charBuffer);
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes);
        return bytes;
    }

    /**
     * 把MAP数据结构转换成LIST数据结构
     * @param map hash map
     * @param <T> key
     * @param <K> value
     * @return list data
     */
    public static <T, K> List<K> convertToList(Map<T, K> map) {
        // Values are collected in the map's own iteration order, and keys are dropped.
        List<K> list = new ArrayList<>();
        for (Map.Entry<T, K> item : map.entrySet()) {
            list.add(item.getValue());
        }
        return list;
    }

    /**
     * 字节数组转字符串
     * @param value ascii byte array
     * @return string data
     */
    public static String convertToString(byte[] value) {
        Charset charset = Charset.forName("UTF-8");
        ByteBuffer byteBuffer = ByteBuffer.allocate(value.length);
        byteBuffer.put(value);
        ((Buffer) byteBuffer).flip();
        // Decodes the bytes as UTF-8 after the flip sets position 0 and limit to the byte count.
        CharBuffer charBuffer = charset.decode(byteBuffer);
        char[] charValue = charBuffer.array();
        StringBuilder stringBuilder = new StringBuilder(value.length);
        // The decoder's backing array can be longer than the decoded text, so only chars up to
        // limit are copied.
        for (int i = 0; i < charBuffer.limit(); i++) {
            stringBuilder.append(charValue[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * byte[]转为String并以为小端数据结构来处理
     * @param datas byte array
     * @return LE String
     */
    public static String translateLittleEndToString(byte... datas) {
        // Walks the bytes from last to first, so {0x34,0x12} gives "1234"; digits are lower-case.
        StringBuilder sb = new StringBuilder(datas.length * 2);
        for (int i = datas.length - 1; i >= 0; i--) {
            String tt = Integer.toHexString(datas[i] & 0xFF);
            // Pads single-digit values so each byte takes two characters.
            if (tt.length() % 2 != 0) {
                tt = "0" + tt;
            }
            //暂时硬代码将后四位只截取后两位
            if (tt.length() == 8) {
                tt = tt.substring(tt.length() - 2);
            }
            sb.append(tt);
        }
        return sb.toString();
    }

    /**
     * 十进制转二进制
     * @param decimal Decimal data
     * @return binary string
     */
    public static String decimalToBinary(int decimal) {
        return Integer.toBinaryString(decimal);
    }

    /**
     * 二进制填充
     * @param padded padding to convert string
     * @param length number of bits to mask
     * @return Hexadecimal string
     */
    public static String binaryPadding(String padded, int length) {
        // Right-aligns the string in a field of the given width and turns the padding spaces into
        // '0'; longer strings are not cut.
        return String.format("%" + length + "s", padded).replace(' ', '0');
    }

    public static String decimalToBinaryByPadding(int decimal, int length) {
        // For example 5 with length 8 gives "00000101"; a negative value already has 32 digits.
        String original = decimalToBinary(decimal);
        return binaryPadding(original, length);
    }

    /**
     * 整型转成二进制表示方式
     * @param data
     * @return
     */
    public static String intToBit(int data) {
        StringBuilder sb = new StringBuilder();
        // Always 32 characters, most significant bit first, so the sign bit of negatives shows as
        // '1'.
        for(int i = 31; i >= 0; i--) {
            sb.append((byte) ((data >> i) & 0x01));
        }
        return sb.toString();
    }

    public static String byteToBit(byte data) {
        // Shifting a byte sign-extends it, but each &0x1 keeps just the wanted bit, giving eight
        // chars with the top bit first.
        return "" + (byte)((data >> 7) & 0x1) + (byte)((data >> 6) & 0x1)
                + (byte)((data >> 5) & 0x1) + (byte)((data >> 4) & 0x1)
                + (byte)((data >> 3) & 0x1) + (byte)((data >> 2) & 0x1)
                + (byte)((data >> 1) & 0x1) + (byte)((data >> 0) & 0x1);
    }

    /**
     * 固件版本号字符串表示
     * @param versionByte byte array
     * @return a mark that represents the firmware version number
     */
    public static String transformFirmwareVersion(byte[] versionByte) {
        // The hex round trip turns the bytes into a big-endian int; more than 31 significant bits
        // makes parseInt throw.
        int x = Integer.parseInt(ByteUtil.bytesToHexString(versionByte), 16);
        // Only the low 16 bits are used, split 3/6/7 bits into three version fields.
        String bit = ByteUtil.intToBit(x).substring(16);
        String m = bit.substring(0, 3);
        String n = bit.substring(3, 9);
        String p = bit.substring(9);
        // For {0x20,(byte)0x85}: 0010000010000101 splits into 001, 000001, 0000101, giving
        // "1.1.5".
        return Integer.parseInt(m, 2) + "." + Integer.parseInt(n, 2) + "." + Integer.parseInt(p, 2);
    }

    public static byte[] moveChar( byte[] data) {
        // Null and odd-length arrays give null; even-length arrays are changed in place and the
        // same array is returned.
        if (data == null) {
            return null;
        }
        if (data.length % 2 == 0) {
            int length = data.length;
            for (int i = 0; i < data.length / 2; i += 2) {
                byte temp = data[i];
                data[i] = data[length - i - 1];
                data[length - i - 1] = temp;
            }
            return data;
        } else {
            return null;
        }
    }


    /**
     * Turn around the byte[]
     *
     * @param array the byte[]
     */
    public static void reverse(byte[] array) {
        byte temp;
        // Swaps ends inward in place; the middle byte of an odd-length array stays put.
        for (int i = 0; i < array.length / 2; i++) {
            temp = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = temp;
        }
    }


    /**
     * Change the hexadecimal string to an integer, which must be exactly 4 characters in length.
     * (12)10 = (00001100)2 = (0x0C)16 = (8+4)10 = 12 so:
     * (0x000C)16 <==> [0x00, 0x00, 0x00, 0x0C]
     * That is: 0x000C = 12
     * (A)10 = (1010)2 =(0x0A)16 = (8+2)10 = 10 so: (0x000A)16 <==> [0x00, 0x00, 0x00, 0x0A]
     * That is: 0x000A = 10
     * <p>
     * (Note: Here this method is mainly used to parse the data of the 16-bit hexadecimal scan data)
     *
     * @param hexString The hexadecimal string to which you want to convert
     * @return int value
     */
    public static int parseHex4(String hexString) {
        // Only exact 4-digit strings are accepted; the value is unsigned, so "FFFF" gives 65535.
        if (hexString.length() != 4)
            throw new NumberFormatException("Wrong length:" + hexString.length() + ",, must be 4.");
        return new BigInteger(hexString, 16).intValue();

    }

    /**
     * (Note: Here this method is mainly used to parse the data of the 16-bit hexadecimal broadcast data)
     * 4 characters(2 bytes)
     *
     * @param hexStr The hexadecimal string to which you want to convert
     * @return int value
     */
    public static int hexadecimal16Conversion(String hexStr) {
        int result = 0;
        String h2;
        // Reads 4 hex digits as a signed 16-bit value; any other length gives 0.
        if (hexStr.length() == 4) {
            int temps = Integer.parseInt(hexStr.substring(0, 1), 16);
            // A leading digit of 8 or more means the sign bit is set; prefixing "FFFF"
            // sign-extends to 32 bits, so "FFFE" gives -2 and "7FFF" gives 32767.
            if (temps < 8) {
                result = Integer.parseInt(hexStr, 16);
            } else {
                h2 = "FFFF" + hexStr;
                result = new BigInteger(h2, 16).intValue();
            }
        }
        return result;
    }

    /**
     * Decimal integer turn into a set length of the corresponding byte[]
     *
     * @param value     Need to turn into the target value
     * @param bytes_num Turn into byte[] length
     * @return byte array
     */
    public static byte[] toLengthByteArray(int value, int bytes_num) {
        if (bytes_num < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (bytes_num == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // Negative values give eight hex digits of two's complement, so -1 with length 2 gives FF
        // FF.
        String str = Integer.toHexString(value);
        byte[] myByte = new byte[bytes_num];
        // 防止最后一位为空
        if (str.length() % 2 != 0) {
            str = "0" + str;
        }
        // 前面需要补0的个数
        int need_pre_0_num = (bytes_num * 2 - str.length()) / 2;
        int _res1;
        if (need_pre_0_num > 0) {
            // 字符串不满足期望长度，需要在前面补0
            for (_res1 = 0; _res1 < need_pre_0_num; _res1++) {
                str = "00" + str;
            }
        } else {
            // Keeps only the low bytes: 0x123456 with length 2 drops "12" and gives 34 56.
            str = str.substring(Math.abs(need_pre_0_num) * 2);
        }

        // Big-endian: each pair of digits fills the next byte from index 0.
        for (_res1 = 0; _res1 <= str.length() - 2; _res1 = _res1 + 2) {
            myByte[_res1 / 2] = (byte) Integer.parseInt(str.substring(_res1, _res1 + 2), 16);
        }
        
        return myByte;
    }

    /**
     * Decimal long turn into a set length of the corresponding byte[]
     *
     * @param value     Need to turn into the target value
     * @param bytes_num Turn into byte[] length
     * @return byte array
     */
    public static byte[] longToLengthByteArray(long value, int bytes_num) {
        if (bytes_num < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (bytes_num == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // Same padding and truncation as toLengthByteArray, but starts from up to sixteen hex
        // digits of the long.
        String str = Long.toHexString(value);
        byte[] myByte = new byte[bytes_num];
        // 防止最后一位为空
        if (str.length() % 2 != 0) {
            str = "0" + str;
        }
        // 前面需要补0的个数
        int need_pre_0_num = (bytes_num * 2 - str.length()) / 2;
        int _res1;
        if (need_pre_0_num > 0) {
            // 字符串不满足期望长度，需要在前面补0
            for (_res1 = 0; _res1 < need_pre_0_num; _res1++) {
                str = "00" + str;
            }
        } else {
            str = str.substring(Math.abs(need_pre_0_num) * 2);
        }

        for (_res1 = 0; _res1 <= str.length() - 2; _res1 = _res1 + 2) {
            // Each pair is at most "ff", so Integer.parseInt fits even for long input.
            myByte[_res1 / 2] = (byte) Integer.parseInt(str.substring(_res1, _res1 + 2), 16);
        }
        return myByte;
    }
    
    /**
     * the float convert to byte[] by 8.8 rule
     *
     * @param num float
     * @return byte array
     */
    public static byte[] htTo8_8Byte(float num) {
        byte result_bit1, result_bit2;
        // Splits the decimal text of the float into whole and fractional parts.
        String[] str = String.valueOf(num).split("\\.");
        int int_before = Integer.parseInt(str[0]);
        float float_after = Float.parseFloat("0." + str[1]);
        // Negative numbers use floor plus a positive fraction: -1.25 becomes -2 and 0.75, i.e.
        // bytes FE C0.
        if (num < 0) {
            if (float_after != 0) {
                int_before--;
                float_after = 1 - float_after;
            }
        }
        result_bit1 = (byte) (int_before & 0xFF);
        // The fraction is scaled to 1/256 units and truncated; 0.75 gives 192, stored as
        // (byte)0xC0.
        result_bit2 = (byte) (float_after * 256);
        return new byte[]{result_bit1, result_bit2};
    }

    /**
     * byte[] convert to float
     *
     * @param bytes byte array
     * @return HT value
     */
    public static float bytes8_8ToHt(byte[] bytes) {
        // Any length other than 2 gives 0.
        if (bytes.length != 2) {
            return 0.0f;
        }
        byte result_1 = bytes[0];
        int result_2 = bytes[1];
        // The second byte is unsigned 1/256 units; the first stays signed, so FE C0 gives -2 +
        // 0.75 = -1.25.
        float temp = (result_2 & 0xFF) / 256f;
        float result = NumberUtil.setScale(temp, 2);
        // The sum is rounded half-up to two decimal places.
        BigDecimal decimal = new BigDecimal(result_1).add(new BigDecimal(result)).setScale(2, BigDecimal.ROUND_HALF_UP);
        
        return decimal.floatValue();
    }
    
    /**
     * the float convert to byte[] by 16.8 rule
     *
     * @param num float
     * @return byte array
     */
    public static byte[] htTo16_8Byte(float num) {
        String[] str = String.valueOf(num).split("\\.");
        int int_before = Integer.parseInt(str[0]);
        float float_after = Float.parseFloat("0." + str[1]);
        if (num < 0) {
            if (float_after != 0) {
                int_before--;
                float_after = 1 - float_after;
            }
        }
        // The integer part goes out as a big-endian 16-bit value followed by the fraction byte,
        // e.g. 25.5 gives 00 19 80.
        byte resulthi = (byte) (int_before >> 8 & 0xFF);
        byte result = (byte) (int_before & 0xFF);
        byte result2 = (byte) (float_after * 256);

        return new byte[]{resulthi, result, result2};
    }

    /**
     * byte[] convert to float
     *
     * @param bytes byte array
     * @return HT value
     */
    public static float bytes16_8ToHt(byte[] bytes) {
        // Any length other than 3 gives 0.
        if (bytes.length != 3) {
            return 0.0f;
        }
        byte result0 = bytes[0];
        byte result1 = bytes[1];
        byte[] tempByte = new byte[]{result0, result1};
        // Builds a signed 16-bit integer part from the first two bytes; masking only the low byte
        // keeps the high byte's sign.
        short result = (short) (tempByte[0] << 8 | tempByte[1] & 0xFF);

        int result2 = bytes[2];
        // For FF FE 40 this is -2 + 0.25, giving -1.75.
        float t = (result2 & 0xFF) / 256f;
        float t1 = NumberUtil.setScale(t, 2);
        BigDecimal decimal = new BigDecimal(result).add(new BigDecimal(t1)).setScale(2, BigDecimal.ROUND_HALF_UP);

        return decimal.floatValue();
    }

    public static boolean isInteger(double num) {
        // True when the value has no fractional part; NaN compares unequal and gives false.
        return Math.ceil(num) == Math.floor(num);
    }

    /**
     * convert byte array to a string of binary
     *
     * @param data byte array
     * @return *
     */
    public static String byteArrayToBit(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte datum : data) {
            // Each byte adds eight bits, top bit first, so {1} gives "00000001".
            stringBuilder.append(byteToBit(datum));
        }
        return stringBuilder.toString();
    }

    /**
     * @param bit byte array
     * @return length is 8 or 4.
     * Otherwise return 0.
     */
    public static byte bitToByte(String bit) {
        if (bit == null) {
            return 0;
        }
        int totalBit = bit.length();
        // Only 4- or 8-character strings are parsed; null or any other length gives 0.
        if (totalBit != 4 && totalBit != 8) {
            return 0;
        } else {
            if (totalBit == 4) {
                return (byte) Integer.parseInt(bit, 2);
            } else {
                if (bit.charAt(0) == '0') {
                    return (byte) Integer.parseInt(bit, 2);
                } else {
                    // A leading '1' in eight bits is negative: "10000001" is 129 - 256 = -127.
                    return (byte) (Integer.parseInt(bit, 2) - 256);
                }
            }
        }
    }

    /**
     * @param bit 1byte - 8bit
     * @return *
     */
    public static byte[] bitsToByte(String bit) {
        int total = bit.length();
        // Lengths that are not a multiple of 8 give null.
        if (total % 8 != 0) {
            return null;
        }
        byte[] result = new byte[bit.length() / 8];
        for (int i = 0; i < result.length; i++) {
            int index = i * 8;
            // Each group of eight bits, read left to right, is one byte: "0000000111111111" gives
            // {1,-1}.
            result[i] = (byte) Integer.parseInt(bit.substring(index, index + 8), 2);
        }
        return result;
    }

    public static boolean isInvalidArray(byte[] array) {
        // True when every byte is zero; an empty array also gives true.
        for (byte b : array) {
            if (0 != b)
                return false;
        }
        return true;
    }

    public static int getUnsignedByte(byte b) {
        return b & 0xFF;
    }
}
