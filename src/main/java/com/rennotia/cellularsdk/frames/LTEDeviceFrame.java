/*
 * Parses an LTE status frame into a protocol code, a signal strength and a longitude, latitude and
 * altitude fix. dealWithData reads fixed offsets, overwrites every field on each call and logs the
 * three coordinates; the getters return the last parsed values. The protocol code is the raw byte
 * at offset 9. The signal strength is the byte at offset 10 minus 140, so 80 gives -60, and
 * because Java bytes are signed, raw values above 0x7F go negative before the subtraction. Each
 * coordinate is four bytes, reversed, turned into a 32-bit string and decoded by IEEE754. The
 * frame must hold at least 31 bytes, or the copies throw.
 */
package com.rennotia.cellularsdk.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.IEEE754;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LTEDeviceFrame extends BaseFrame {
    /**
     * LTE协议
     */
    private int lTEProtocols;
    /**
     * 信号强度
     */
    private int signalStrength;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 海拔
     */
    private double altitude;

    public LTEDeviceFrame() {
        super(FrameType.LET_DEVICE_FRAME);
    }

    /**
     * 解析数据帧
     *
     * @param frame 解析后的帧数据 字节数组
     */
    @Override
    public void dealWithData(byte[] frame) {
        //LTE protocols
        lTEProtocols = frame[9];
        //signal strength
        signalStrength = frame[10] - 140;
        //logitude data
        byte[] tempArrayLongitude = new byte[4];
        // Longitude sits at offsets 11 to 14. Reversing makes the byte at offset 14 the first one
        // in both the hex string and the bit string.
        System.arraycopy(frame, 11, tempArrayLongitude, 0, tempArrayLongitude.length);
        Tools.reverse(tempArrayLongitude);
        String tempStringLongitude = Tools.bytesToHexString(tempArrayLongitude);
        // All four bytes set to 0xFF mark a missing value, which is stored as 0 without decoding.
        // A real coordinate of exactly 0 therefore reads the same to callers.
        if (!tempStringLongitude.equals("FFFFFFFF")) {
            String tempBitLongitude = ByteUtil.byteArrayToBit(tempArrayLongitude);
            double tempdouble = new IEEE754(tempBitLongitude).getDecimalValue();
            // Rounds to eight decimal places, half-up, through BigDecimal.valueOf, so a decoded
            // 22.123456789 becomes 22.12345679.
            BigDecimal tempdecimal = BigDecimal.valueOf(tempdouble).setScale(8, RoundingMode.HALF_UP);
            longitude = tempdecimal.doubleValue();
        } else {
            longitude = 0;
        }
        //latitude data
        byte[] tempArrayLatitude = new byte[4];
        // Latitude uses offsets 15 to 18 with the same reversal, the same 0xFF check and the same
        // eight-place rounding as longitude.
        System.arraycopy(frame, 15, tempArrayLatitude, 0, tempArrayLatitude.length);
        Tools.reverse(tempArrayLatitude);
        String tempStringLatitude = Tools.bytesToHexString(tempArrayLatitude);
        if (!tempStringLatitude.equals("FFFFFFFF")) {
            String tempBitLatitude = ByteUtil.byteArrayToBit(tempArrayLatitude);
            double tempdouble = new IEEE754(tempBitLatitude).getDecimalValue();
            BigDecimal tempdecimal = BigDecimal.valueOf(tempdouble).setScale(8, RoundingMode.HALF_UP);
            latitude = tempdecimal.doubleValue();
        } else {
            latitude = 0;
        }
        //altitude    data
        byte[] tempArrayAltitude = new byte[4];
        // Altitude uses offsets 19 to 22 and the same decoding; offsets 23 to 28 are not read.
        System.arraycopy(frame, 19, tempArrayAltitude, 0, tempArrayAltitude.length);
        Tools.reverse(tempArrayAltitude);
        String tempStringAltitude = Tools.bytesToHexString(tempArrayAltitude);
        if (!tempStringAltitude.equals("FFFFFFFF")) {
            String temp32Altitude = ByteUtil.byteArrayToBit(tempArrayAltitude);
            double tempdouble = new IEEE754(temp32Altitude).getDecimalValue();
            BigDecimal tempdecimal = BigDecimal.valueOf(tempdouble).setScale(8, RoundingMode.HALF_UP);
            altitude = tempdecimal.doubleValue();
        } else {
            altitude = 0;
        }
        LogUtil.d("dealWithData","latitude="+latitude);
        LogUtil.d("dealWithData","longitude="+longitude);
        LogUtil.d("dealWithData","altitude="+altitude);
        //reversed
        byte[] tempArrayReversed = new byte[2];
        System.arraycopy(frame, 29, tempArrayReversed, 0, tempArrayReversed.length);
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return false;
    }

    public int getlTEProtocols() {
        return lTEProtocols;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setlTEProtocols(int lTEProtocols) {
        this.lTEProtocols = lTEProtocols;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
