/*
 * Parses a cellular status payload into a protocol code, a signal strength, and a longitude,
 * latitude and altitude fix. Each coordinate is a 4-byte field. It is reversed and checked against
 * the all-ones pattern FFFFFFFF. Any other pattern is decoded through IEEE754 and rounded HALF_UP
 * to 8 decimal places, while the all-ones pattern yields 0. The payload must be at least 31 bytes
 * because of the copy at offset 29. Fields keep the last parsed values for the getters.
 */
package com.melrelix.mg8.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.IEEE754;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LTEDeviceFrame extends BaseFrame {
    public LTEDeviceFrame() {
        super(FrameType.LET_DEVICE_FRAME);
    }

    /**
     * Raw signed byte at offset 9.
     */
    private int lTEProtocols;  // LTE protocol

    /**
     * Byte at offset 10 minus 140: a byte of 80 gives -60. Because the byte is signed, raw values
     * above 127 give results below -140.
     */
    private int signalStrength;
    private double longitude;
    private double latitude;
    private double altitude;

    @Override
    public boolean isSameFrame(BaseFrame baseFrame) {
        return false;
    }

    @Override
    public void dealWithData(byte[] data) {
        //9
        lTEProtocols = data[9];
        //10
        signalStrength = data[10] - 140;
        //11~14
        byte[] longitudeByte = new byte[4];
        // Bytes 11 to 14 hold longitude. Reversing puts byte 14 first, both for the hex check and
        // for the bit string.
        System.arraycopy(data, 11, longitudeByte, 0, 4);
        Tools.reverse(longitudeByte);


        // When all four bytes are 0xFF the value is not decoded and is set to 0, so it cannot be
        // told apart from a true zero.
        if (!Tools.bytesToHexString(longitudeByte).equals("FFFFFFFF")) {
            String longitudeBinary = ByteUtil.byteArrayToBit(longitudeByte);
            // The bit string goes to IEEE754, and its decimal value becomes the coordinate before
            // rounding.
            IEEE754 longitudeIEEE745 = new IEEE754(longitudeBinary);
            double decimalLongitude = longitudeIEEE745.getDecimalValue();

            //保留8位小数
            BigDecimal valueBig = BigDecimal.valueOf(decimalLongitude);
            // HALF_UP to 8 places: 121.123456785 becomes 121.12345679, and 121.123456784 becomes
            // 121.12345678.
            valueBig = valueBig.setScale(8, RoundingMode.HALF_UP);

            longitude = valueBig.doubleValue();
        } else {
            longitude = 0;
        }

        //15~18
        byte[] latitudeByte = new byte[4];
        // Bytes 15 to 18 hold latitude and go through the same reverse, all-ones check, decode and
        // rounding as longitude.
        System.arraycopy(data, 15, latitudeByte, 0, 4);
        Tools.reverse(latitudeByte);
        if (!Tools.bytesToHexString(latitudeByte).equals("FFFFFFFF")) {
            String latitudeBinary = ByteUtil.byteArrayToBit(latitudeByte);
            IEEE754 latitudeIEEE745 = new IEEE754(latitudeBinary);
            double decimalLatitude = latitudeIEEE745.getDecimalValue();

            //保留8位小数
            BigDecimal valueBig = BigDecimal.valueOf(decimalLatitude);
            valueBig = valueBig.setScale(8, RoundingMode.HALF_UP);

            latitude = valueBig.doubleValue();
        } else {
            latitude = 0;
        }


        //19~22
        byte[] altitudeByte = new byte[4];
        // Bytes 19 to 22 hold altitude and are handled the same way.
        System.arraycopy(data, 19, altitudeByte, 0, 4);
        Tools.reverse(altitudeByte);
        if (!Tools.bytesToHexString(altitudeByte).equals("FFFFFFFF")) {
            String altitudeBinary = ByteUtil.byteArrayToBit(altitudeByte);
            IEEE754 altitudeIEEE745 = new IEEE754(altitudeBinary);
            double decimalAltitude = altitudeIEEE745.getDecimalValue();

            //保留8位小数
            BigDecimal valueBig = BigDecimal.valueOf(decimalAltitude);
            valueBig = valueBig.setScale(8, RoundingMode.HALF_UP);

            altitude = valueBig.doubleValue();
        } else {
            altitude = 0;
        }


        // Logs the final values, after rounding or the zero fallback.
        LogUtil.d("dealWithData", "latitude=" + latitude);
        LogUtil.d("dealWithData", "longitude=" + longitude);
        LogUtil.d("dealWithData", "altitude=" + altitude);

        byte[] data31 = new byte[2];
        System.arraycopy(data, 29, data31, 0, 2);

    }

    public int getlTEProtocols() {
        return lTEProtocols;
    }

    @SuppressWarnings("unused")
    public void setlTEProtocols(int lTEProtocols) {
        this.lTEProtocols = lTEProtocols;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    @SuppressWarnings("unused")
    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public double getLongitude() {
        return longitude;
    }

    @SuppressWarnings("unused")
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @SuppressWarnings("unused")
    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    @SuppressWarnings("unused")
    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
