/*
 * Offers static helpers for raw sensor frames and command bytes. It recognises two frame kinds by
 * their header bytes, and converts between byte arrays and hex, binary or UTF-8 text. It also
 * packs and unpacks big-endian integers, 8.8 fixed-point floats, signed 16-bit readings and a
 * firmware version. The methods keep no state. A few build on each other: transformFirmwareVersion
 * calls bytesToHexString and intToBit, and invalidByteValue calls hexStringToBytes. Several of the
 * methods change the array they are given in place.
 */
package com.valnora.v3.mtb06.utils;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AssetTagSensorUtil {

    private AssetTagSensorUtil(){
    }

    /**
     * A frame needs at least 8 bytes, and at least the signed byte at index 3 plus 4 bytes, before
     * the marker bytes at 5 to 7 are matched; index 7 accepts either of two values.
     */
    public static boolean isMinewSensor(byte[] rawData) {
        if (rawData.length < 8) {
            return false;
        }

        if (rawData.length < rawData[3] + 4) {
            return false;
        }

        return (rawData[5] == (byte) 0x39
                && rawData[6] == (byte) 0x06
                && (rawData[7] == (byte) 0xa3 || rawData[7] == (byte) 0xa4));
    }

    /**
     * Uses the same length checks as the method above, but index 7 must equal a value that method
     * does not accept, so a frame matches at most one of the two.
     */
    public static boolean isMinewSensorV3(byte[] rawData) {
        if (rawData.length < 8) {
            return false;
        }

        if (rawData.length < rawData[3] + 4) {
            return false;
        }

        return (rawData[5] == (byte) 0x39
                && rawData[6] == (byte) 0x06
                && rawData[7] == (byte) 0xCA);
    }

    /**
     byte转字符。.
     */
    public static String bytesToHexString(byte... src) {

        // Each byte is masked to 0..255 and zero-padded to two uppercase digits, so {0x0A, 0xFF}
        // gives "0AFF" and an empty array gives "".
        StringBuffer sb = new StringBuffer(src.length);
        String sTmp;

        for (int i = 0; i < src.length; i++) {
            sTmp = Integer.toHexString(0xFF & src[i]);
            if (sTmp.length() < 2)
                sb.append(0);
            sb.append(sTmp.toUpperCase());
        }

        return sb.toString();
    }
    
    /**
     * Gives the same output as the varargs bytesToHexString for the same array.
     */
    public static String bytesArrayToHexString(byte[]src){
        StringBuffer sb = new StringBuffer(src.length);
        String sTmp;

        for (int i = 0; i < src.length; i++) {
            sTmp = Integer.toHexString(0xFF & src[i]);
            if (sTmp.length() < 2)
                sb.append(0);
            sb.append(sTmp.toUpperCase());
        }

        return sb.toString();
    }

    /**
     * byte[]转换成16进制字符并用split分割。.
     */
    public static String bytesToHexString(byte[] bytes, String split) {
        // Null or empty input gives "". A null or whitespace-only split adds no separator;
        // otherwise the split goes between bytes but not after the last, so {0x01, 0x02} with ":"
        // gives "01:02".
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder hexStr = new StringBuilder();
        Formatter formatter = new Formatter(hexStr);
        for (int i = 0; i < bytes.length; i++) {
            formatter.format("%02X", bytes[i]);
            if (!isEmpty(split)) {
                if (i == bytes.length - 1) {
                    break;
                } else {
                    hexStr.append(split);
                }
            }
        }
        formatter.flush();
        formatter.close();
        return hexStr.toString();
    }

    /**
     * Whitespace-only strings count as empty here, so a split of " " adds nothing in
     * bytesToHexString.
     */
    public static boolean isEmpty(String str){
        if (str == null || str.trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 转byte。.
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Reads two characters per byte, high digit first, so "8000" gives {0x80, 0x00}; an
        // odd-length string makes charAt read past the end and throw.
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     增加命令码。.
     */
    public static byte[] completeCommand(byte[] arr) {
        // Frames the payload between a leading 0xAF and a trailing 0xFA, so the result is two
        // bytes longer: {0x01} becomes {0xAF, 0x01, 0xFA}.
        byte[] newArr = new byte[1+arr.length+1];
        newArr[0] = (byte) 0xAF;
        newArr[newArr.length - 1] = (byte) 0xFA;
        System.arraycopy(arr, 0, newArr, 1, arr.length);
        return newArr;
    }

    /**
     char数组转化为byte数组。.
     *
     * @param cArr char数组
     * @return byte
     *
     */
    public static byte[] charArrConvertByteCharr(char[] cArr){
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(cArr.length);
        cb.put(cArr);
        ((Buffer) cb).flip();
        ByteBuffer bb = cs.encode(cb);
        // The encoder's backing array can be larger than the encoded bytes, so only the first
        // limit bytes are copied.
        return Arrays.copyOf(bb.array(), bb.limit());
    }

    /**
     map转list。.
     *
     * @param map map集合
     * @return list集合
     *
     */
    public static <T, K> List<K> convertToList(Map<T, K> map){
        // Keeps only the values, in the map's iteration order, and keeps duplicate values.
        List<K> list = new ArrayList<K>();
        Set<Map.Entry<T, K>> entry = map.entrySet();
        for(Iterator<Map.Entry<T, K>> iterator = entry.iterator(); iterator.hasNext();){
            Map.Entry<T, K> en = iterator.next();
            list.add(en.getValue());
        }
        return list;
    }

    /**
     byte转char。.
     */
    public static String convertToString(byte[] array){
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(array.length);
        bb.put(array);
        ((Buffer) bb).flip();
        CharBuffer cb = cs.decode(bb);
        char[]carr = cb.array();
        StringBuilder sb = new StringBuilder(array.length);
        // The decoded buffer's backing array may be longer than the text, so characters are read
        // only up to its limit.
        for(int i =0 ;i <cb.limit();i ++){
            sb.append(carr[i]);
        }
        return sb.toString();
    }

    /**
     byte转字符。.
     */
    public static String translateLittleEndToString(byte... src) {

        // Walks the bytes from last to first, so little-endian {0x34, 0x12} gives "1234"; the
        // digits are lowercase, unlike bytesToHexString.
        StringBuilder sb = new StringBuilder(src.length * 2);
        String sTmp;
        for (int i = src.length - 1; i >= 0; i--) {
            sTmp = Integer.toHexString(0xFF & src[i]);
            if (sTmp.length() % 2 != 0) {
                sTmp = "0" + sTmp;
            }
            if (sTmp.length() == 8) sTmp = sTmp.substring(6);
            sb.append(sTmp);
        }

        return sb.toString();
    }

    /**
     int转32位二进制。.
     * @return 二进制
     */
    public static String intToBit(int n) {
        // Emits all 32 bits, most significant first, so 5 gives 29 zeros then "101", and a
        // negative number shows its two's-complement bits.
        byte bt1;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 31; i >= 0; i--) {
            bt1 = (byte) (n >> i & 1);
            stringBuilder.append(bt1);
        }
        return stringBuilder.toString();
    }

    /**
     * 8位字节转二进制。.
     *
     * @param b 待转换
     * @return 返回
     */
    public static String byteToBit(byte b) {
        // Masking each shifted value with 1 drops the sign extension, so (byte) 0x81 gives
        // "10000001".
        return "" +
                (byte) ((b >> 7) & 0x1) +
                ((byte) ((b >> 6) & 0x1)) +
                ((byte) ((b >> 5) & 0x1)) +
                ((byte) ((b >> 4) & 0x1)) +
                ((byte) ((b >> 3) & 0x1)) +
                ((byte) ((b >> 2) & 0x1)) +
                ((byte) ((b >> 1) & 0x1)) +
                ((byte) ((b >> 0) & 0x1));
    }

    /**
     device info version的返回的值转获取固件版本。.
     */
    public static String transformFirmwareVersion(byte[] version) {
        // Reads the bytes big-endian; more than 4 bytes, or 4 bytes with the top bit set, make
        // parseInt throw.
        String versionDesc = Integer.parseInt(bytesToHexString(version), 16) + "";
        int versionInt = Integer.parseInt(versionDesc);
        // Only the low 16 bits count: 3 bits for major, 6 for minor and 7 for revision. {0x20,
        // 0x81} is 0010000010000001, which splits into 001, 000001 and 0000001, giving "1.1.1".
        String tmpStr = intToBit(versionInt).substring(16);
        String majorVersion = tmpStr.substring(0, 3);
        String minorVersion = tmpStr.substring(3, 9);
        String revisionVersion = tmpStr.substring(9);
        return Integer.parseInt(majorVersion, 2) + "." + Integer.parseInt(minorVersion, 2) + "." + Integer.parseInt(revisionVersion, 2);

    }

    /**
     * 字符数组首位互换。
     *
     * @param arr  待转数组
     * @return  转换后的数组
     */
    public static byte[] moveChar(byte[] arr) {
        // Null or odd-length input returns null; otherwise the given array is changed in place and
        // returned.
        if (arr == null || arr.length % 2 != 0) {
            return null;
        }
        int len = arr.length;
        int size = arr.length / 2;
        for (int i = 0; i < size; i += 2) {
            byte temp = arr[i];
            arr[i] = arr[len - i - 1];
            arr[len - i - 1] = temp;
        }
        return arr;
    }

    public static void reverse(byte[] byteStr){
        int left = 0;
        int right = byteStr.length - 1;
        byte temp;
        // Swaps from both ends inward, in place; an empty array never enters the loop, and for an
        // odd length the middle byte swaps with itself.
        while (left <= right) {
            temp = byteStr[left];
            byteStr[left] = byteStr[right];
            byteStr[right] = temp;
            left++;
            right--;
        }
    }

    public static byte[] invalidByteValue() {
        // 无效值为0x8000 自定义格式为 8000 (4个字符用来表示)
        return hexStringToBytes("8000");
    }

    /**
     * 十六进制（2byte）转整数：常用于标记数据无效的时候,返回的值不进行单位换算。.
     * 16进制转10进制
     *
     *
     * @param hex 四位十六进制
     */
    public static int parseHex4(String hex) {
        // The result is unsigned, 0 to 65535, so "8000" gives 32768, unlike
        // hexadecimal16Conversion.
        if (hex.length() != 4) {
            throw new NumberFormatException("Wrong length:" + hex.length() + ",, must be 4.");
        }
        // 总共4个字符 16位
        return new BigInteger(hex, 16).intValue();
    }

    /**
     十六进制（2byte）转有符号数：常用于标记数据无效的时候。.
     */
    public static int hexadecimal16Conversion(String data) {
        String prefix = "FFFF";
        if (data.length() == 4) {
            String value;
            // A leading digit of 8 or more means the 16-bit sign bit is set. Prefixing FFFF
            // sign-extends to 32 bits, so "FFFE" becomes FFFFFFFE and intValue gives -2, while
            // "8000" gives -32768.
            int degree = Integer.parseInt(data.substring(0, 1), 16);
            if (degree < 8) {
                value = Integer.parseInt(data, 16) + "";
            } else {
                value = new BigInteger((prefix + data), 16).intValue() + "";
            }
            return Integer.parseInt(value);
        }
        // Any length other than 4 returns 0, the same value "0000" yields.
        return 0;
    }

    /**
     将int转为长度为n字节的byte数组。.
     *
     * @param a 整数
     * @param length 转为byte数组的长度
     */
    public static byte[] toLengthByteArray(int a, int length)
    {
        // Produces a big-endian form of a that is exactly length bytes, padded or cut at the high
        // end.
        if(length<0) throw new IllegalArgumentException("长度不能为负数");
        if(length==0) throw new IllegalArgumentException("长度不能为0");
        // 先转为16进制
        String hex = Integer.toHexString(a);
        // 创建byte大小的数组
        byte[] bs = new byte[length];
        // 奇数个字符串前补0
        if(hex.length()%2!=0){
            hex = "0"+hex;
        }
        // 返回长度
        int result =(length*2-hex.length())/2;
        // result is the number of bytes to pad and goes negative when hex is too long. For 0x1234,
        // length 3 gives {0x00, 0x12, 0x34}, while length 1 gives -1 and keeps only {0x34}. A
        // negative int arrives as 8 two's-complement digits, so -1 with length 2 gives {0xFF,
        // 0xFF}.
        if(result>0){
            // 补长过程需要在16进制字符串的高位补0，因为hex是长度为偶数的数字，所有在字符串前面补“00” 就相当于在高位补0字节。
            for(int i=0;i<result;i++) hex = "00"+hex;
        }else{
            hex = hex.substring(Math.abs(result)*2);
        }
        // 返回byte数组
        for(int i=0,j=0;i<=hex.length()-2;i+=2,j++)
        {
            bs[j] = (byte) Integer.parseInt(hex.substring(i,i+2), 16);
        }
        return bs;
    }

    /**
     将long转为长度为n字节的byte数组。.
     *
     * @param a 长整数
     * @param length 转为byte数组的长度
     */
    public static byte[] longToLengthByteArray(long a, int length)
    {
        if(length<0) throw new IllegalArgumentException("长度不能为负数");
        if(length==0) throw new IllegalArgumentException("长度不能为0");
        // 先转为16进制
        String hex = Long.toHexString(a);
        // 创建byte大小的数组
        byte[] bs = new byte[length];
        // 奇数个字符串前补0
        if(hex.length()%2!=0){
            hex = "0"+hex;
        }
        // 返回长度
        int result =(length*2-hex.length())/2;
        // Pads and cuts the same way as toLengthByteArray, but a negative long supplies 16 hex
        // digits.
        if(result>0){
            // 补长过程需要在16进制字符串的高位补0，因为hex是长度为偶数的数字，所有在字符串前面补“00” 就相当于在高位补0字节。
            for(int i=0;i<result;i++) hex = "00"+hex;
        }else{
            hex = hex.substring(Math.abs(result)*2);
        }
        // 返回byte数组
        for(int i=0,j=0;i<=hex.length()-2;i+=2,j++)
        {
            bs[j] = (byte) Integer.parseInt(hex.substring(i,i+2), 16);
        }
        return bs;
    }

    /**
     将float转换为两个字节的byte数组.
     */
    public static byte[] floatTo2Bytes(float a) {
        // The integer part goes in byte 0 and the fraction times 256 in byte 1.
        String[] floatStr = String.valueOf(a).split("\\.");
        byte[] bytes = new byte[2];
        int zs = Integer.parseInt(floatStr[0]);
        float xs = Float.parseFloat("0." + floatStr[1]);
        // A negative value with a fraction borrows one from the integer part, so the fraction byte
        // stays positive. -1.25 gives zs -2 and xs 0.75, stored as {0xFE, 0xC0}, and -0.5 gives
        // {0xFF, 0x80}.
        if (a < 0 && xs != 0) {
            zs--;
            xs = 1 - xs;
        }
        bytes[0] = (byte) zs;
        // 256 = 2的8次方
        bytes[1] = (byte) (xs * 256);
        return bytes;
    }


    /**
     两个字节的byte[]转换为float.
     * @param bytes byte数组
     */
    public static float bytesToFloat(byte[] bytes) {
        // byte是高8位 1111 1111 转为int型是4个字节 前面24位是symbol bit
        float xs = (0x00000000) | (bytes[1] & 0xFF);
        // 保留两位小数
        xs = NumberUtil.setScale(xs / 256, 2);
        // Byte 0 is read signed and byte 1 unsigned, reversing floatTo2Bytes: {0xFE, 0xC0} gives
        // -2 + 192/256 = -1.25.
        return (float) bytes[0] + xs;
    }

}
