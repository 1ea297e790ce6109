/*
 * Turns hex-encoded 32-bit floats in degrees-and-minutes layout into signed decimal degrees, and
 * projects WGS84 latitude and longitude to and from plane metre coordinates around a 117° central
 * meridian. The two projection methods work as a pair, and the inverse rounds its result through
 * roundToSixDecimals.
 */
package com.melrelix.radar.utils;

import com.melrelix.ble.v3.utils.Tools;

import java.util.Locale;

public class CoordinateUtil {

    /**
     * 四舍五入保留六位小数
     */
    public static double roundToSixDecimals(double value) {
        // Locale.US keeps a dot as the decimal separator, so Double.valueOf parses the text under
        // any default locale; 30.1234567 becomes 30.123457.
        return Double.valueOf(String.format(Locale.US, "%.6f", Double.valueOf(value)));
    }

    public static double WGS84LatitudeFormat(String latitude) {
        double d = Tools.hexToSingle(latitude, 32).doubleValue();
        String value = String.valueOf(Math.abs(d));
        String[] str1 = value.split("\\.");
        // The value is read as ddmm.mmmm, where the last two digits before the dot are whole
        // minutes. For 3112.5 the integer part is 3112, so dd is 31 and mm is 12.5, giving 31 +
        // 12.5/60 = 31.208333 with the input's sign; integer parts of two digits or fewer return
        // 0.
        if (str1[0].length() <= 2) {
            return 0;
        } else {
            String dd = value.substring(0, str1[0].length() - 2);
            String mm = value.substring(str1[0].length() - 2);
            return Math.copySign(Double.parseDouble(dd) + Double.parseDouble(mm) / 60.0, d);
        }
    }

    public static double WGS84LongitudeFormat(String longitude) {
        double d = Tools.hexToSingle(longitude, 32).doubleValue();
        String value = String.valueOf(Math.abs(d));

        String[] str1 = value.split("\\.");
        // Same split as latitude: 12130.0 gives 121 + 30/60 = 121.5.
        if (str1[0].length() <= 2) {
            return 0;
        } else {
            String dd = value.substring(0, str1[0].length() - 2);
            String mm = value.substring(str1[0].length() - 2);
            return Math.copySign(Double.parseDouble(dd) + Double.parseDouble(mm) / 60.0, d);
        }
    }


    /**
     * wgs84地理坐标(经纬度) 投影为 cgs2000投影坐标(x,y)
     *
     * @param x 经度
     * @param y 纬度
     */

    public static double[] WGS84ToCGS2000(double x, double y) {

        double a = 6378137.0000;
        double ee = 0.006694380022900787;
        double rad = 0.0174532925199433; // 度转弧度
        double N, t, n, G;

        // Only latitude is converted here; longitude enters through the difference G.
        y = rad * y; //纬度转换成弧度

        N = a / Math.sqrt(1 - Math.sin(y) * ee * Math.sin(y));
        t = Math.tan(y) * Math.tan(y);
        n = Math.cos(y) * 0.006649565299009774 * Math.cos(y);
        G = (x * rad - 2.042035224833366) * Math.cos(y);    // 经差，中央经线117°

        // 计算X
        double X = (0.9983242984445848 * y - Math.sin(y * 2) * 0.0025146070728448195
                + Math.sin(y * 4) * 2.6390466202308984e-06 - Math.sin(y * 6) * 3.418046136775213e-09) * a;


        // x1 is the easting with 500000 added and y1 the northing built on the meridian arc X; the
        // array returns easting first.
        double x1 = ((1 - t + n) * G * G * G / 6 + G
                + (5 - 18 * t + t * t + 72 * n - 0.3856747873425669) * G * G * G * G * G / 120) * N + 500000;
        double y1 = X + N * Math.tan(y) * (G * G / 2 + (5 - t + 9 * n + 4 * n * n) * G * G * G * G / 24
                + (61 - t * 58 + t * t + n * 600 - 2.1943565486732255) * G * G * G * G * G * G / 720);

        return new double[]{x1, y1};

    }


    /**
     * cgs2000投影坐标(x,y) 反算 wgs84地理坐标(经纬度)
     *
     * @param X 纵坐标 单位：m
     * @param Y 横坐标 单位：m
     * @return {纬度, 经度}
     */

    public static double[] CGS2000ToWGS84(double X, double Y) {
        final double b = 6356752.31414;  //椭球短半轴 单位m
        final double c = 6399593.625864381;  //极点子午圈曲率半径 单位m
        final double e = 6367449.14577067;
        final double rad = 0.0174532925199433;

        // This removes the 500000 that WGS84ToCGS2000 adds to the easting, so Y must carry that
        // offset.
        double y0 = Y - 500000;
        double ei_square = Math.sqrt(2.7233160744475E11) / b; //椭球第二偏心率
        double u0 = X / e;
        // latradian is the footpoint latitude in radians, found from the arc ratio u0 by a sine
        // series.
        double latradian = Math.sin(2 * u0) * 0.0025188265962268357 + u0 + Math.sin(4 * u0) * 3.700948422216376e-06
                + Math.sin(6 * u0) * 1.2339773807418668e-10 + Math.sin(8 * u0) * 1.680885579479091e-11;

        double tan = Math.tan(latradian);
        double cos = Math.cos(latradian);
        double ep2 = ei_square * ei_square;
        double eta = cos * ep2 * cos;
        double V = Math.sqrt(ep2 * cos * cos + 1);
        double N = c / V;
        double yy = y0 * y0;
        double NN = N * N;

        // This is the longitude offset from the central meridian in radians, converted to degrees
        // and shifted by 117 in the return.
        double longtitude = 1 / (cos * N) * y0
                - 1 / (6 * N * N * N * cos) * (2 * tan * tan + 1 + eta) * y0 * y0 * y0
                + 1 / (120 * N * N * N * N * N * cos) * (28 * tan * tan + 5 + 24 * tan * tan * tan * tan) * y0 * y0 * y0 * y0 * y0;

        double latitude = (latradian - tan / (c / (V * V * V) * 2) * y0 * (y0 / N) * (1
                - (3 * tan * tan + 5 + eta - 9 * eta * tan * tan) * 0.0 * (yy / NN)
                + (90 * tan * tan + 61 + 45 * tan * tan * tan * tan) * 0.0 * (yy * y0 * y0 / (NN * N * N)))) / rad;

        // 经度加上中央经线117°
        return new double[]{roundToSixDecimals(latitude), roundToSixDecimals(longtitude / rad + 117)};

    }

}
