/*
 * Parses an LTE device frame. dealWithData reads the protocol byte, a signal strength and three
 * four-byte coordinates (longitude, latitude, altitude) from fixed offsets into fields that the
 * getters return. Each coordinate goes through the same steps: reverse the bytes, store 0 if they
 * read as FFFFFFFF, otherwise pass the bit string to IEEE754 and round the result to 8 decimal
 * places. The three coordinates are logged once all are set.
 */
package com.melrelix.gateway.mwc03.frames;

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
     * These stay 0 until dealWithData runs and are also set to 0 when the frame carries FFFFFFFF,
     * so a stored 0 can mean either a real zero or no value.
     */
    private double altitude;
    private double latitude;
    private double longitude;

    private int signalStrength;

    /**
     * Raw byte 9, kept as a signed int with no mapping applied.
     */
    private int lTEProtocols;

    public LTEDeviceFrame() {
        super(FrameType.LET_DEVICE_FRAME);
    }


    /**
     * data must hold at least 31 bytes, since the last copy reads bytes 29 and 30; a shorter array
     * makes arraycopy throw. Signal strength is byte 10 minus 140: a byte of 50 gives -90. Java
     * bytes are signed, so raw values above 127 are negative before the subtraction.
     */
    @Override
    public void dealWithData(byte[] data) {

        //　Byte9
        lTEProtocols = data[9];

        //Byte10
        signalStrength = data[10] - 140;

        // Btye11 - Byte14
        byte[] longitudeData = new byte[4];
        System.arraycopy(data, 11, longitudeData, 0, 4);
        Tools.reverse(longitudeData);
        String longitudeHex = Tools.bytesToHexString(longitudeData);
        String longitudeBit;
        // Only the exact text FFFFFFFF skips decoding; every other byte pattern goes through
        // IEEE754.
        if (!longitudeHex.equals("FFFFFFFF")) {
            longitudeBit = ByteUtil.byteArrayToBit(longitudeData);
            // The decoded value is rounded HALF_UP to 8 decimal places, so 31.234567891 becomes
            // 31.23456789.
            IEEE754 iee = new IEEE754(longitudeBit);
            // 取小数点后8位
            BigDecimal bigDecimal = BigDecimal.valueOf(iee.getDecimalValue())
                    .setScale(8, RoundingMode.HALF_UP);
            //0.00000000
            longitude = bigDecimal.doubleValue();
        } else {
            // FFFFFFFF
            longitude = 0;
        }

        // Byte15 - Btye18
        byte[] latitudeData = new byte[4];
        // Latitude repeats the longitude steps on bytes 15 to 18, and altitude repeats them on
        // bytes 19 to 22.
        System.arraycopy(data, 15, latitudeData, 0, 4);
        Tools.reverse(latitudeData);
        String latitudeHex = Tools.bytesToHexString(latitudeData);
        String latitudeBit;
        if (!latitudeHex.equals("FFFFFFFF")) {
            latitudeBit = ByteUtil.byteArrayToBit(latitudeData);
            IEEE754 iee = new IEEE754(latitudeBit);
            // 取小数点后8位
            BigDecimal bigDecimal = BigDecimal.valueOf(iee.getDecimalValue())
                    .setScale(8, RoundingMode.HALF_UP);
            //0.00000000
            latitude = bigDecimal.doubleValue();
        } else {
            latitude = 0;
        }

        // Byte19 - Byte 22
        byte[] altitudeData = new byte[4];
        System.arraycopy(data, 19, altitudeData, 0, 4);
        Tools.reverse(altitudeData);
        String altitudeHex = Tools.bytesToHexString(altitudeData);
        String altitudeBit;
        if (!altitudeHex.equals("FFFFFFFF")) {
            altitudeBit = ByteUtil.byteArrayToBit(altitudeData);
            IEEE754 iee = new IEEE754(altitudeBit);
            //保留8位小数
            BigDecimal bigDecimal = BigDecimal.valueOf(iee.getDecimalValue())
                    .setScale(8, RoundingMode.HALF_UP);
            //0.00000000
            altitude = bigDecimal.doubleValue();
        } else {
            altitude = 0;
        }

        // Logged after all three are parsed, so the output shows the final stored values,
        // including 0 where the frame held FFFFFFFF.
        LogUtil.d("dealWithData", "latitude=" + latitude);
        LogUtil.d("dealWithData", "longitude=" + longitude);
        LogUtil.d("dealWithData", "altitude=" + altitude);

        byte[] batteryData = new byte[2];
        System.arraycopy(data, 29, batteryData, 0, 2);

    }

    public double getAltitude() {
        return altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getlTEProtocols() {
        return lTEProtocols;
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return false;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setlTEProtocols(int lTEProtocols) {
        this.lTEProtocols = lTEProtocols;
    }

}
