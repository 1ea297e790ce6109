/*
 * Converts between raw sensor bytes and the strings and numbers the app works with: hex and bit
 * strings, big-endian fixed-length integers, signed 16-bit readings, two-byte fixed-point floats
 * (a signed whole byte plus a fraction in 1/256 steps), UTF-8 text and packed firmware versions.
 * It also wraps a command body with fixed head and tail bytes and tests advertisement bytes for
 * fixed marker values. All methods are static and share no state. Several build on each other:
 * invalidByteValue uses hexStringToBytes, and transformFirmwareVersion chains bytesToHexString and
 * intToBit. Only moveChar and reverse change the array they are given.
 */
package com.rennotia.industry.utils;

import com.melrelix.ble.v3.utils.NumberUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IndustrySensorUtil {

    /**
     * 数组转换成十六进制字符串
     *
     * @return HexString
     */
    public static String bytesToHexString(byte... bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF reads the byte as 0..255, so (byte)0xFF gives "ff" rather than the
            // sign-extended "ffffffff".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Single-digit values get a leading zero so each byte always takes two characters,
            // e.g. {0x0A, (byte)0xFF} gives "0AFF".
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * @param splitFlag 分隔符
     * @return byte[] to Hex String, It can be highlighted through the tag word
     */
    public static String bytesToHexString(byte[] bytes, final String splitFlag) {
        // Null and empty input both give an empty string.
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);
        for (int b = 0; b < bytes.length; b++) {
            // For a byte argument %02X prints the value as unsigned, so (byte)0xAB gives "AB" and
            // never a negative number.
            formatter.format("%02X", bytes[b]);
            // The separator goes between bytes only, not after the last, e.g. {0x01, (byte)0xAB}
            // with ":" gives "01:AB"; because isEmpty trims, a separator made only of whitespace
            // counts as empty and nothing is inserted.
            if (!isEmpty(splitFlag)) {
                if (b == bytes.length - 1) {
                    break;
                } else {
                    sb.append(splitFlag);
                }
            }
        }
        formatter.flush();
        formatter.close();
        return sb.toString();
    }

    /**
     * @param b 字节数
     * @return 返回对应的二进制字符串
     */
    public static String byteToBit(byte b) {
        // Most significant bit first; the & 0x1 after each shift drops sign-extended bits, so
        // (byte)0xA5 gives "10100101".
        return ""
                + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }

    /**
     * 数组转换成十六进制字符串
     *
     * @return HexString
     */
    public static String bytesArrayToHexString(byte[] bArray) {
        // Gives the same output as the varargs bytesToHexString, for callers holding an array.
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * @param byteValue 两个字节 byte数组
     * @return 浮点数
     */
    public static float bytesToFloat(byte[] byteValue) {
        // Any length other than two yields 0.0f instead of an error.
        if (byteValue.length != 2) {
            return 0.0f;
        }
        // The first byte is the signed whole part and the second an unsigned fraction in 1/256
        // steps: {0x01, (byte)0x80} gives 1 + 128/256 = 1.5, and {(byte)0xFF, (byte)0x80} gives -1
        // + 0.5 = -0.5.
        byte b0 = byteValue[0];
        float f0 = (float) (byteValue[1] & 0xFF) / 256.0f;
        float floatResult = (float) NumberUtil.setScale(f0, 2);
        // The sum is built in BigDecimal and rounded half-up to two decimal places before the
        // conversion to float.
        floatResult = (new BigDecimal(b0)).add(new BigDecimal(floatResult)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return floatResult;
    }

    /**
     * char 数组转换成byte数组
     *
     * @param chars char 数组
     * @return byte 数组
     */

    public static byte[] charArrConvertByteCharr(char[] chars) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(chars.length);
        // After put the position sits at the end; the flip that follows moves it back to 0 with
        // the limit at the written length, otherwise encode would see no chars.
        cb.put(chars);
        ((Buffer) cb).flip();
        ByteBuffer bb = cs.encode(cb);
        // The encoder's buffer can be larger than its content, so only the remaining bytes are
        // copied out.
        byte[] out = new byte[bb.remaining()];
        bb.get(out);
        return out;
    }

    /**
     * 完善指令
     *
     * @param frontCommands 前指令
     * @return 指令
     */
    public static byte[] completeCommand(byte[] frontCommands) {
        //固定命令头和尾
        byte commandFirst = (byte) 0xAF;
        byte commandEnd = (byte) 0xFA;
        //指令长度+2 头尾命令字
        byte[] temp = new byte[frontCommands.length + 2];
        // Example: {0x01, 0x02} becomes {0xAF, 0x01, 0x02, 0xFA}; an empty body gives just the
        // head and tail bytes.
        temp[0] = commandFirst;
        temp[frontCommands.length + 1] = commandEnd;
        System.arraycopy(frontCommands, 0, temp, 1, frontCommands.length);
        return temp;
    }

    /**
     * map 转list
     *
     * @param map map 参数
     * @return 返回转后后list
     */
    public static <T, K> List<K> convertToList(Map<T, K> map) {
        // Values are collected in the map's iteration order, duplicates included; keys are
        // dropped.
        List<K> argList = new ArrayList<>();
        Iterator<Map.Entry<T, K>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<T, K> entry = iterator.next();
            K value = entry.getValue();
            //将value 放到list
            argList.add(value);
        }
        return argList;
    }

    /**
     * byte 数组转字符串
     *
     * @param bytes 字节数组
     * @return 字符串
     */
    public static String convertToString(byte[] bytes) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        // The flip that follows limits decoding to exactly the bytes just written.
        bb.put(bytes);
        ((Buffer) bb).flip();
        CharBuffer cb = cs.decode(bb);
        char[] cbuf = cb.array();
        StringBuilder string = new StringBuilder(bytes.length);
        // The decoded buffer's backing array can be longer than the text, so only chars up to its
        // limit are copied.
        for (int i = 0; i < cb.limit(); i++) {
            string.append(cbuf[i]);
        }
        return string.toString();
    }

    /**
     * 浮点转两个字节buffer
     *
     * @param f 浮点
     * @return buffer
     */
    public static byte[] floatTo2Bytes(float f) {
        // Works from the decimal text of the float: the whole part becomes the first byte and the
        // fraction times 256 the second, the inverse of bytesToFloat; e.g. 1.5 gives {0x01,
        // (byte)0x80}.
        String strValue = String.valueOf(f);
        String[] args = strValue.split("\\.");
        int iInteger = Integer.parseInt(args[0]);
        float fFloat = Float.parseFloat("0." + args[1]);
        // Negative values are stored as a lower whole part plus a positive fraction, matching how
        // bytesToFloat adds them: -1.25 splits into -1 and 0.25, becomes -2 and 0.75, giving
        // {(byte)0xFE, (byte)0xC0}; for -0.5 the text's whole part "-0" parses as 0 and becomes -1
        // with 0.5.
        if (f < 0) {
            if (fFloat != 0) {
                iInteger--;
                fFloat = 1 - fFloat;
            }
        }
        // Only the low 8 bits of the whole part are kept, so whole parts outside -128..127 do not
        // come back unchanged through bytesToFloat.
        byte v1 = (byte) (iInteger & 0xFF);
        // The fraction is truncated toward zero to a multiple of 1/256.
        byte v2 = (byte) ((int) (256 * fFloat));
        return new byte[]{v1, v2};
    }

    /**
     * 16进制字符串转字符数组
     *
     * @param s String 字符串
     * @return bytes
     */
    public static byte[] hexStringToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        // Each pair of characters becomes one byte, high digit first, e.g. "8000" gives
        // {(byte)0x80, 0x00}; the input is expected to have even length.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * 4位 16进制转10进制
     *
     * @param temperature 温度
     * @return 温度值
     */
    public static int hexadecimal16Conversion(String temperature) {
        int fourBitInt = 0;
        // Only four-digit input is converted; any other length returns 0.
        if (temperature.length() == 4) {
            //0x8 0x9 0xA  0xB 0xC 0xD 0xE 0xF
            int fourBitFirst = Integer.parseInt(temperature.substring(0, 1), 16);
            //首位小于8为正数，否则为负数
            if (fourBitFirst < 8) {
                // A first digit below 8 means the 16-bit value is non-negative and parses
                // directly, e.g. "00C8" gives 200.
                fourBitInt = Integer.parseInt(temperature, 16);
            } else {
                // Otherwise the value is sign-extended to 32 bits by prefixing "FFFF", and
                // BigInteger.intValue wraps it into int range where Integer.parseInt would reject
                // it: "FF38" becomes 0xFFFFFF38, which is -200.
                temperature = "FFFF" + temperature;
                fourBitInt = new BigInteger(temperature, 16).intValue();
            }

        }
        return (fourBitInt);
    }

    /**
     * Integer 转答应二进制
     *
     * @param i Integer数值
     * @return 32位二进制字符串
     */
    public static String intToBit(int i) {
        StringBuilder sb = new StringBuilder();
        // Emits all 32 bits from bit 31 down to bit 0, leading zeros included, so 5 gives 29 zeros
        // followed by "101".
        for (int j = 31; j >= 0; j--) {
            byte a = (byte) ((i >> j) & 0x1);
            sb.append(a);

        }
        return sb.toString();
    }

    /**
     * 构造温度故障值
     *
     * @return 温度故障值
     */
    public static byte[] invalidByteValue() {
        return hexStringToBytes("8000");
    }

    /**
     * 判断字符串是否为空，会去掉首尾空格
     */
    public static boolean isEmpty(String s) {
        // Null, empty and whitespace-only strings all count as empty.
        if (s == null) {
            return true;
        }
        return s.trim().isEmpty();
    }

    /**
     * 判断是否是传感器
     *
     * @param data 广播
     * @return true 传感器广播
     */
    public static boolean isMinewSensor(byte[] data) {
        //数组越界处理
        if (data.length < 8)
            return false;
        // Reads byte 3 as a length and requires the array to hold that many bytes plus four; byte
        // 3 is read as a signed byte, so values above 0x7F come out negative.
        if (data.length < data[3] + 4)
            return false;

        // Bytes 5 and 6 must match fixed values and byte 7 may take either of two values.
        return data[5] == (byte) 0x39
                && data[6] == (byte) 0x06
                && (data[7] == (byte) 0xA3
                || data[7] == (byte) 0xA4);
    }

    /**
     * 判断是否是传感器
     *
     * @param data 广播
     * @return true 传感器广播
     */
    public static boolean isMinewSensorV3(byte[] data) {
        //数组越界处理
        if (data.length < 8)
            return false;
        if (data.length < data[3] + 4)
            return false;

        // Same guards and bytes 5 and 6 as the check above; only byte 7 differs and allows a
        // single value.
        return data[5] == (byte) 0x39
                && data[6] == (byte) 0x06
                && data[7] == (byte) 0xCA;
    }

    /**
     * 长整数转byte数组
     */
    public static byte[] longToLengthByteArray(long param, int length) {
        // Length must be positive; zero and negative lengths throw IllegalArgumentException.
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // Negative values appear in two's-complement form, so -1 with length 2 gives {(byte)0xFF,
        // (byte)0xFF}.
        String value = Long.toHexString(param);
        byte[] result = new byte[length];
        int temp = 0;
        // An odd digit count gets a leading zero so the digits split cleanly into byte pairs, e.g.
        // 0xABC becomes "0abc".
        if (value.length() % 2 != 0) {
            value = "0" + value;
        }
        // temp is the number of bytes still missing: a positive value adds "00" pairs at the
        // front, a negative one cuts that many high bytes; 0x1234 with length 4 gives temp 2 and
        // {0x00, 0x00, 0x12, 0x34}, and with length 1 gives temp -1 and only {0x34}.
        temp = (length * 2 - value.length()) / 2;
        if (temp > 0) {
            for (int j = 0; j < temp; j++) {
                value = "00" + value;
            }
        } else {
            value = value.substring(Math.abs(temp) * 2);
        }
        // The result is big-endian: the most significant kept byte lands at index 0.
        for (int i = 0; i <= value.length() - 2; i += 2) {
            result[i / 2] = (byte) (Integer.parseInt(value.substring(i, i + 2), 16));
        }
        return result;
    }

    /**
     * 移动
     *
     * @param bytes 数组
     * @return 交换后的原数组
     */
    public static byte[] moveChar(byte[] bytes) {
        // Null and odd-length arrays give null; otherwise the array is changed in place and the
        // same array is returned.
        if (bytes == null || bytes.length % 2 != 0) {
            return null;
        }

        int left = 0;
        int right;

        // Starting at index 0 and stepping by two while below half the length, each even index
        // swaps with its mirror length-1-index: {a,b,c,d} becomes {d,b,c,a} and {a,b,c,d,e,f,g,h}
        // becomes {h,b,f,d,e,c,g,a}.
        while (left < bytes.length / 2) {
            byte b = bytes[left];
            right = bytes.length - left - 1;
            bytes[left] = bytes[right];
            bytes[right] = b;
            left += 2;
        }

        return bytes;
    }

    /**
     * 4位 16进制数字转整数
     */
    public static int parseHex4(String hex) {
        //校验长度
        if (hex.length() != 4) {
            throw new NumberFormatException("Wrong length:" + hex.length() + ",, must be 4.");
        }
        // Unlike hexadecimal16Conversion no sign extension is applied, so "FF38" gives 65336
        // rather than -200.
        BigInteger bigint = new BigInteger(hex, 16);//16进制转为BigInteger
        return bigint.intValue();//BigInteger转为int类型
    }

    /**
     * 数组反序
     */
    public static void reverse(byte[] arr) {
        int left = 0;
        int right = arr.length - 1;
        byte tmp;
        // With an odd length the middle element swaps with itself; an empty array leaves the loop
        // at once.
        while (left <= right) {
            tmp = arr[left];
            arr[left] = arr[right];
            arr[right] = tmp;
            left++;
            right--;
        }
    }

    /**
     * 整数转byte数组 参数和返回值的说明如下
     *
     * @param param  要转换的整数参数
     * @param length 转换后的字节数组长度,长度不够,高位补0,长度超过,忽视高位
     */
    public static byte[] toLengthByteArray(int param, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("长度不能为负数");
        }
        if (length == 0) {
            throw new IllegalArgumentException("长度不能为0");
        }
        // Same padding and trimming as longToLengthByteArray, but negative values use their 32-bit
        // two's-complement hex, so -1 yields at most four 0xFF bytes.
        String value = Integer.toHexString(param);
        byte[] result = new byte[length];
        int temp = 0;
        if (value.length() % 2 != 0) {
            value = "0" + value;
        }
        temp = (length * 2 - value.length()) / 2;
        if (temp > 0) {
            for (int j = 0; j < temp; j++) {
                value = "00" + value;
            }
        } else {
            value = value.substring(Math.abs(temp) * 2);
        }

        for (int i = 0; i <= value.length() - 2; i += 2) {
            result[i / 2] = (byte) (Integer.parseInt(value.substring(i, i + 2), 16));
        }

        return result;
    }

    /**
     * @param bytes bytes
     * @return string
     */
    public static String transformFirmwareVersion(byte[] bytes) {
        // The bytes are read as one hex number, which must not exceed 0x7FFFFFFF or parseInt
        // throws; only the low 16 bits are then used.
        String ss = intToBit(Integer.parseInt(bytesToHexString(bytes), 16));
        // 取低16位
        String ssss = ss.substring(16);
        // The 16 bits split into 3, 6 and 7 bits read as the three version parts: {0x24,
        // (byte)0x85} is 0010010010000101, giving 001, 001001 and 0000101, so "1.9.5".
        String h = ssss.substring(0, 3);
        String l = ssss.substring(3, 9);
        String p = ssss.substring(9);
        return Integer.parseInt(h, 2) + "." + Integer.parseInt(l, 2) + "." + Integer.parseInt(p, 2);
    }

    /**
     * 把小端字节数组转换为16进制字符串
     *
     * @return HexString
     */
    public static String translateLittleEndToString(byte... bArray) {
        StringBuilder sb = new StringBuilder(bArray.length * 2);
        String sTemp;
        // Bytes are read from last to first, so the little-endian {0x34, 0x12} gives "1234";
        // unlike bytesToHexString the digits stay lower-case.
        for (int i = bArray.length - 1; i >= 0; i--) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() % 2 != 0) {
                sTemp = 0 + sTemp;
            }

            if (sTemp.length() == 8) {
                sTemp = sTemp.substring(6);
            }
            sb.append(sTemp);
        }
        return sb.toString();
    }
}
