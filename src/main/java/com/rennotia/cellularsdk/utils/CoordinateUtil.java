/*
 * Converts hex-encoded coordinates, read as 32-bit floats in degree-minute form, into decimal
 * degrees; the longitude and latitude methods run the same steps, and testConvert3 logs one hex
 * constant decoded through IEEE754.
 */
package com.rennotia.cellularsdk.utils;

import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.IEEE754;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

public class CoordinateUtil {

    /**
     * 计算经度
     *
     * @param longitude 16进制经度信息
     * @return 小数点经度
     */
    public static double WGS84LongitudeFormat(String longitude) {
        //转换之后的经度信息为度分格式
        double value = Tools.hexToSingle(longitude, 32).doubleValue();
        String str = String.valueOf(Math.abs(value));
        // The integer part's last two digits are minutes, e.g. 12130.5 gives "12130.5", dotPos 5,
        // du "121", fen "30.5", so 121 + 30.5/60 = 121.508333.
        int dotPos = str.split("\\.")[0].length();

        // Values under 100 hold no degree digits, so zero is returned.
        if (dotPos <= 2) {  //格式错误，无法转换
            return 0;
        }

        String du = str.substring(0, dotPos - 2);
        String fen = str.substring(dotPos - 2);

        // The string was built from the absolute value, so copySign restores the original sign.
        return Math.copySign(Double.parseDouble(du) + Double.parseDouble(fen) / 60, value);
    }

    /**
     * 计算纬度
     *
     * @param latitude 16进制纬度信息
     * @return 小数点纬度
     */
    public static double WGS84LatitudeFormat(String latitude) {
        //转换之后的纬度信息为度分格式
        double value = Tools.hexToSingle(latitude, 32).doubleValue();
        String str = String.valueOf(Math.abs(value));
        int dotPos = str.split("\\.")[0].length();

        if (dotPos <= 2) {  //格式错误，无法转换
            return 0;
        }

        // Same split as the longitude method.
        String du = str.substring(0, dotPos - 2);
        String fen = str.substring(dotPos - 2);

        return Math.copySign(Double.parseDouble(du) + Double.parseDouble(fen) / 60, value);
    }


    /**
     * Decodes via the bit string and IEEE754 instead of Tools.hexToSingle; it only logs and
     * returns nothing.
     */
    public static void testConvert3() {
        String hex = "42E4123c";
        byte[] bytes = ByteUtil.hexStringToBytes(hex);
        String bits = ByteUtil.byteArrayToBit(bytes);
        IEEE754 ieee054Single = new IEEE754(bits);
        double longitude = ieee054Single.getDecimalValue();
        LogUtil.d("testConvert", "longitude=" + longitude);
    }

}
