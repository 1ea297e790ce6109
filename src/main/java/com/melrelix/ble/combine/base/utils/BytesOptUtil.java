/*
 * Static helpers for byte-level encoding: hex, bit-string and text conversions, big- and
 * little-endian integer packing, and copying, slicing, reversing and chunking of byte arrays. The
 * methods share no state, and a few compose: splitBytesAndReverse and splitBytesByLength build on
 * splitBytes, and decimalToBinaryByPadding builds on binaryPadding. Each method answers empty
 * input in its own way, with null, an empty array, an empty string or Integer.MIN_VALUE, so
 * callers must check the rule of the method they use.
 */
package com.melrelix.ble.combine.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BytesOptUtil {

    public static boolean isBytesEmpty(byte[] data) {
        return null == data || data.length == 0;
    }

    /**
     * Whitespace-only strings count as empty because the value is trimmed before the check.
     */
    public static boolean isStringEmpty(String data) {
        return null == data || data.trim().isEmpty();
    }

    // 将byte[]数组转换为16进制字符串
    public static String byteArrayToHex(byte[] bytes) {
        // Each byte becomes two uppercase hex digits with no separator, so {0x0A, (byte) 0xFF}
        // gives "0AFF"; null is not checked and fails in the loop.
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            stringBuilder.append(String.format("%02X", b));
        }
        return stringBuilder.toString();
    }

    // 合并两个字节数组
    public static byte[] mergedArray(byte[] array1, byte[] array2) {

        // When both arrays have data, a new array holds array1 then array2. When only one has
        // data, that same array object is returned uncopied, and when neither has data the result
        // is null.
        if (null != array1 && array1.length > 0 && null != array2 && array2.length > 0) {

            byte[] combined = new byte[array1.length + array2.length];
            System.arraycopy(array1, 0, combined, 0, array1.length);
            System.arraycopy(array2, 0, combined, array1.length, array2.length);

            return combined;
        } else if (null != array1 && array1.length > 0) {
            return array1;
        } else if (null != array2 && array2.length > 0) {
            return array2;
        } else {
            return null;
        }
    }


    // 定义分割byte[]的函数
    public static byte[] splitBytes(byte[] bytes, int startIndex, int length) {
        // 如果原字节数组为空或长度为零，直接返回空
        if (null == bytes || bytes.length == 0) {
            return null;
        }

        // startIndex + length must lie within bytes, or System.arraycopy throws
        // IndexOutOfBoundsException; null or empty input has already returned null above.
        byte[] result = new byte[length];
        System.arraycopy(bytes, startIndex, result, 0, length);
        return result;
    }

    /**
     * 还原byte数组为int
     */
    public static int byteArrayToIntForFour(byte[] bytes) {

        // Integer.MIN_VALUE marks null or empty input and any other length but four throws; the
        // bytes are read big-endian, so {0x00, 0x00, 0x01, 0x02} gives 258.
        if (null == bytes || bytes.length == 0) {
            return Integer.MIN_VALUE;
        }

        if (bytes.length != 4) {
            throw new IllegalArgumentException("Byte array length must be 4");
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (bytes[i] & 0xFF) << shift;
        }
        return value;
    }

    /**
     * 还原byte数组为int
     */
    public static int byteArrayToIntForMore(byte[] bytes) {

        if (null == bytes || bytes.length == 0) {
            return Integer.MIN_VALUE;
        }

        // Each step shifts the value one byte left and ORs in the next byte, so {0x01, 0x02, 0x03}
        // gives 0x010203 = 66051. With more than four bytes the earlier ones are shifted out, and
        // only the last four remain.
        int value = 0;
        for (byte aByte : bytes) {
            value = (value << 8) | (aByte & 0xFF);
        }
        return value;
    }

    public static String byteArrayToUTF8String(byte[] bytes) {

        if (null == bytes || bytes.length == 0) {
            return null;
        }

        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String byteArrayToUSASCIIString(byte[] bytes) {

        if (null == bytes || bytes.length == 0) {
            return null;
        }

        return new String(bytes, StandardCharsets.US_ASCII);
    }

    public static byte[] appendByte(byte[] array, byte element) {

        if (null == array || array.length == 0) {
            return new byte[]{element};
        }

        // 创建新的byte数组并将原数组的元素拷贝进去
        byte[] newArray = new byte[array.length + 1];
        System.arraycopy(array, 0, newArray, 0, array.length);

        // 将新的元素添加到新数组中
        newArray[array.length] = element;
        return newArray;
    }

    // 将一个整数转换为长度为2的byte数组
    public static byte[] intToTwoBytes(int value) {
        // Big-endian, keeping only the low 16 bits: 0x1234 gives {0x12, 0x34}, and 0x12345 gives
        // {0x23, 0x45}.
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((value >> 8) & 0xFF); // 高位
        bytes[1] = (byte) (value & 0xFF); // 低位
        return bytes;
    }


    // 将一个整数转换为长度为4的byte数组
    public static byte[] intToFourBytes(int value) {
        // Little-endian, the reverse order of intToTwoBytes: 0x12345678 gives {0x78, 0x56, 0x34,
        // 0x12}; each byte cast keeps only the low eight bits after the shift.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value & 0xFF00) >> 8);
        bytes[2] = (byte) ((value & 0xFF0000) >> 16);
        bytes[3] = (byte) ((value & 0xFF000000) >> 24);
        return bytes;
    }


    public static void reverse(byte[] array) {

        if (null == array || array.length == 0) {
            return;
        }

        int start = 0;
        int end = array.length - 1;
        // Swaps elements from both ends toward the middle; with an odd length the middle element
        // is swapped with itself and stays unchanged.
        while (start <= end) {
            byte temp = array[start];
            array[start] = array[end];
            array[end] = temp;
            start++;
            end--;
        }
    }

    /**
     * Reverses the passed array in place and returns that same object, so the caller's array
     * changes too; null or empty input gives a new empty array.
     */
    public static byte[] reverseHaveReturn(byte[] array) {

        if (null == array || array.length == 0) {
            return new byte[0];
        }

        int start = 0;
        int end = array.length - 1;
        while (start <= end) {
            byte temp = array[start];
            array[start] = array[end];
            array[end] = temp;
            start++;
            end--;
        }

        return array;
    }

    public static byte[] splitBytesAndReverse(byte[] bytes, int startIndex, int length) {

        if (null == bytes || bytes.length == 0) {
            return null;
        }

        byte[] result = new byte[length];
        System.arraycopy(bytes, startIndex, result, 0, length);
        // Only the copy is reversed, so the source is untouched; a slice {0x34, 0x12} comes back
        // as {0x12, 0x34}.
        reverse(result);
        return result;
    }

    public static String byteArrayToBit(byte[] bytes) {

        if (null == bytes || bytes.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            stringBuilder.append(byteToBit(b));
        }
        return stringBuilder.toString();
    }

    /**
     * Each term moves one bit to position 0 and masks it, so sign extension of negative bytes does
     * not matter; (byte) 0x81 gives "10000001".
     */
    public static String byteToBit(byte b) {
        return ""
                + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b) & 0x1);
    }

    public static byte[] bit8StringToByteArray(String bitString) {

        // Null input, empty input or a length not divisible by eight gives an empty array, not
        // null; each eight-character group goes through bitStringToByte.
        if (null == bitString || bitString.isEmpty() || bitString.length() % 8 != 0) {
            return new byte[0];
        }

        byte[] bytes = new byte[bitString.length() / 8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = bitStringToByte(bitString.substring(i * 8, (i + 1) * 8));
        }
        return bytes;
    }

    public static byte bitStringToByte(String bitString) {

        byte value = 0;
        if (null == bitString) {
            return value;
        }
        int length = bitString.length();
        if (length != 4 && length != 8) {
            return value;
        }

        // Only lengths four and eight reach this point. An eight-bit string starting with '1' is
        // read unsigned and lowered by 256, so "11111111" gives 255 - 256 = -1, while a four-bit
        // string gives 0 to 15. Any character other than '0' or '1' makes parseInt throw.
        if (length == 8) {
            if (bitString.charAt(0) == '0') {
                value = (byte) Integer.parseInt(bitString, 2);
            } else {
                value = (byte) (Integer.parseInt(bitString, 2) - 256);
            }
        } else {
            value = (byte) Integer.parseInt(bitString, 2);
        }
        return value;
    }


    public static String bytesToHexString(byte[] bytes, String splitFlag) {

        if (null == bytes || bytes.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder);

        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            formatter.format("%02X", b);
            // The separator goes only between bytes, so {0x01, (byte) 0xAB} with ":" gives
            // "01:AB"; a null or empty separator joins the digits directly.
            if (null != splitFlag && !splitFlag.isEmpty() && i != bytes.length - 1) {
                stringBuilder.append(splitFlag);
            }
        }
        formatter.flush();
        formatter.close();
        return stringBuilder.toString();
    }


    public static int byteArrayToInt(byte[] bytes) {
        // There are no checks here: bytes must have at least four elements, only the first four
        // are read big-endian, and null or a shorter array throws.
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            value += (bytes[i] & 0xFF) << shift;
        }
        return value;
    }


    /**
     * 字节数组转化成字符串(变长参数)
     */
    public static String bytesToHexStringVariableParameters(byte... bytes) {

        StringBuilder stringBuilder = new StringBuilder(bytes.length);

        String tempStr;
        for (byte b : bytes) {

            //将绝对值大于127的数转换为0-255之间
            tempStr = Integer.toHexString(b & 0xFF);

            // toHexString drops leading zeros, so 0x0A gives "a" and is written as "0A"; calling
            // with no arguments gives an empty string.
            if (tempStr.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(tempStr.toUpperCase());
        }

        return stringBuilder.toString();
    }


    public static byte[] hexStringToBytes(String hex) {
        // Two characters make one byte, high nibble first: "1A" gives (1 << 4) + 10 = 26. The
        // string must be non-null and of even length.
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }


    public static String stringToHex(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String hexStr;
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            // Each UTF-16 char value becomes at least two uppercase hex digits, so "A" gives "41",
            // but chars above 0xFF take more digits.
            hexStr = String.format("%02X", (int) c);
            sb.append(hexStr);
        }
        return sb.toString();
    }


    /**
     * 作用：将字符串left左侧补0至长度right
     */
    public static String binaryPadding(String left, int right) {
        // Right-aligns left in a field of width right and turns every space into '0': ("101", 5)
        // gives "00101". Input that is already longer is not cut, and spaces inside left also
        // become '0'.
        String result = String.format("%" + right + "s", left).replace(' ', '0');
        return result;
    }

    /**
     * Writes number big-endian into exactly arrayLength bytes by way of its hex text. For 0x1234
     * with length 3, "1234" already has even length and diffValue is (6 - 4) / 2 = 1, giving
     * "001234" and {0x00, 0x12, 0x34}. With length 1, diffValue is -1, giving "34" and {0x34}, so
     * only the low byte is kept. Negative numbers use their eight-digit two's-complement hex.
     */
    public static byte[] intValueToConstantLengthByteArray(int number, int arrayLength) {

        if (arrayLength < 0) {
            throw new IllegalArgumentException("arrayLength < 0");
        }

        if (arrayLength == 0) {
            throw new IllegalArgumentException("arrayLength = 0");
        }

        StringBuilder stringBuilder = new StringBuilder(Integer.toHexString(number));
        byte[] result = new byte[arrayLength];

        //如果是奇数补齐，组装成两位一组
        if (stringBuilder.length() % 2 != 0) {
            stringBuilder.insert(0, 0);
        }

        //计算需要补齐的长度
        int diffValue = (arrayLength * 2 - stringBuilder.length()) / 2;

        if (diffValue > 0) {
            for (int i = 0; i < diffValue; i++) {
                stringBuilder.insert(0, "00");
            }
        } else if (diffValue < 0) {
            stringBuilder = new StringBuilder(stringBuilder.substring(Math.abs(diffValue) * 2));
        }

        for (int i = 0; i <= stringBuilder.length() - 2; i = i + 2) {
            result[i / 2] = (byte) (Integer.parseInt(stringBuilder.substring(i, i + 2), 16));
        }

        return result;
    }

    /**
     * Applies the same padding and trimming to Long.toHexString, so negative numbers take sixteen
     * digits; each pair is at most 0xFF and fits Integer.parseInt.
     */
    public static byte[] longValueToConstantLengthByteArray(long number, int arrayLength) {

        if (arrayLength < 0) {
            throw new IllegalArgumentException("arrayLength < 0");
        }

        if (arrayLength == 0) {
            throw new IllegalArgumentException("arrayLength = 0");
        }

        StringBuilder stringBuilder = new StringBuilder(Long.toHexString(number));
        byte[] result = new byte[arrayLength];

        //如果是奇数补齐，组装成两位一组
        if (stringBuilder.length() % 2 != 0) {
            stringBuilder. insert(0, 0);
        }

        //计算需要补齐的长度
        int diffValue = (arrayLength * 2 - stringBuilder.length()) / 2;

        if (diffValue > 0) {
            for (int i = 0; i < diffValue; i++) {
                stringBuilder.insert(0, "00");
            }
        } else if (diffValue < 0) {
            stringBuilder = new StringBuilder(stringBuilder.substring(Math.abs(diffValue) * 2));
        }

        for (int i = 0; i <= stringBuilder.length() - 2; i = i + 2) {
            result[i / 2] = (byte) (Integer.parseInt(stringBuilder.substring(i, i + 2), 16));
        }

        return result;
    }

    public static byte[] convertInputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;
        // Copies only the filled bytesRead part of each 1024-byte buffer until read returns -1;
        // the stream is not closed here, and an IOException propagates to the caller.
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static <T, K> List<K> mapConvertToList(Map<T, K> map) {

        List<K> list = new ArrayList<>();
        for (Map.Entry<T, K> entry : map.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    //十进制转二进制
    public static String decimalToBinary(int decimalNumber) {
        // Negative numbers come out as 32-bit two's complement, and positive numbers have no
        // leading zeros, so 5 gives "101".
        return Integer.toBinaryString(decimalNumber);
    }

    public static String decimalToBinaryByPadding(int decimalNumber, int length) {
        String binaryStr = decimalToBinary(decimalNumber);
        return binaryPadding(binaryStr, length);
    }

    public static String intToBit(int num) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 31; i >= 0; i--) {
            stringBuilder.append((byte) ((num >> i) & 0x1));
        }
        return stringBuilder.toString();
    }

    public static boolean isInteger(double value) {
        // Ceiling and floor agree only for whole values, so 2.5 gives 3.0 vs 2.0 and the result is
        // false. NaN gives false because it never equals itself, and infinities give true.
        return (Math.ceil(value) == Math.floor(value));
    }


    /**
     * Unlike bit8StringToByteArray, a bad length returns null, an empty string returns an empty
     * array, and null throws; "11111111" parses to 255 and the cast makes it -1.
     */
    public static byte[] bitsToByte(String binaryCode) {
        // 01010101 01010101 00101100 00000000
        // 85 85 44 00
        if (binaryCode.length() % 8 != 0) {
            return null;
        }
        byte[] result = new byte[binaryCode.length() / 8];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(binaryCode.substring(i * 8, (i + 1) * 8), 2);
        }

        return result;
    }


    /**
     * 检测是否是无效的byte数组，即是否全为0
     */
    public static boolean isInvalidArray(byte[] bytes) {

        // Null, empty and all-zero arrays count as invalid; the scan stops at the first non-zero
        // byte.
        if (null == bytes || bytes.length == 0) {
            return true;
        }

        for (byte aByte : bytes) {
            if (aByte != 0) {
                return false;
            }
        }
        return true;
    }

    public static byte[][] splitBytesByLength(byte[] data, int maxBytes) {

        if (BytesOptUtil.isBytesEmpty(data)) {
            return null;
        }

        int dataLength = data.length;
        // For 10 bytes with maxBytes 4, partCount starts at 2 and the remainder 2 raises it to 3,
        // giving copies of 4, 4 and 2 bytes. Data shorter than maxBytes is returned as the only
        // element, uncopied. A maxBytes of zero throws ArithmeticException here.
        int partCount = dataLength / maxBytes;
        byte[][] fragments;
        if (partCount >= 1) {
            int last = dataLength % maxBytes;
            if (last != 0) {
                partCount += 1;
            }
            fragments = new byte[partCount][];
            for (int i = 0; i < partCount; i++) {

                byte[] fragment = null;
                if (i == partCount - 1) {
                    fragment = splitBytes(data, i * maxBytes, data.length - i * maxBytes);
                } else {
                    fragment = splitBytes(data, i * maxBytes, maxBytes);
                }
                fragments[i] = fragment;
            }

        } else {
            fragments = new byte[1][];
            fragments[0] = data;
        }
        return fragments;
    }

    public static String hexStringToString(String hexString) {
        char[] hexCharArray = hexString.toCharArray();
        byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            // Digits are looked up only in the uppercase "0123456789ABCDEF", so "4142" gives 0x41
            // and 0x42. An odd trailing character is ignored, and the bytes are decoded with the
            // platform default charset.
            int high = "0123456789ABCDEF".indexOf(hexCharArray[i * 2]) * 16;
            int low = "0123456789ABCDEF".indexOf(hexCharArray[i * 2 + 1]);
            byteArray[i] = (byte) ((high + low) & 0xFF);
        }
        return new String(byteArray);
    }

    public static int getUnsignedByte(byte data){
        return data & 0xFF;
    }

    public static byte[] randomBytes(int length) {
        Random random = new Random();
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

}
