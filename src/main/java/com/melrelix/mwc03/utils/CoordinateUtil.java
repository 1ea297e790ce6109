package com.melrelix.mwc03.utils;

import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.IEEE754;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

/**
 * Static helpers that turn a 32-bit hex value into a decimal-degree coordinate.
 */
public class CoordinateUtil {

    /**
     * 将GPS定位信息 WGS84 度分格式（ddmm.mmmm）纬度 转成 十进制度
     * */
    public static double WGS84LatitudeFormat(String data){
        double latitude = Tools.hexToSingle(data, 32);
        String lat = String.valueOf(Math.abs(latitude));
        String intPart = lat.split("\\.")[0];
        // A value with two or fewer integer digits has no minutes part, so it returns 0 rather
        // than a misparsed coordinate.
        if(intPart.length()<=2)
            return 0;

        // All but the last two integer digits are taken as degrees; the rest, still holding the decimal
        // point, as minutes, e.g. "3112.5" gives 31 + 12.5/60. The sign is applied afterwards.
        String degree = lat.substring(0, intPart.length()-2);
        String minutes = lat.substring(intPart.length()-2);
        double result = Math.copySign(Double.parseDouble(degree) + Double.parseDouble(minutes)/60, latitude);
        return result;
    }

    /**
     * 将GPS定位信息 WGS84 度分格式（dddmm.mmmm）经度 转成 十进制度
     * */
    public static double WGS84LongitudeFormat(String data){
        double longitude = Tools.hexToSingle(data, 32);
        String lng = String.valueOf(Math.abs(longitude));
        String intPart = lng.split("\\.")[0];
        // A value with two or fewer integer digits returns 0.
        if(intPart.length()<=2)
            return 0;
        String degree = lng.substring(0, intPart.length()-2);
        String minutes = lng.substring(intPart.length()-2);
        double result = Math.copySign(Double.parseDouble(degree) + Double.parseDouble(minutes)/60, longitude);
        return result;
    }


    /**
     * Prints a fixed hex value's IEEE 754 decimal value to the log; it returns nothing.
     */
    public static void testConvert3(){

        String hex = "42E4123c";
        String bitValue = ByteUtil.byteArrayToBit(ByteUtil.hexStringToBytes(hex));

        IEEE754 IEEE754 = new IEEE754(bitValue);
        LogUtil.d("testConvert", "longitude=" + IEEE754.getDecimalValue());
    }

}
