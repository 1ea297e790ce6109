/*
 * Decodes an LTE frame, which the constructor tags as FrameType.LET_DEVICE_FRAME. dealWithData
 * reads the protocol code at offset 9 and the signal byte at offset 10. It reads longitude,
 * latitude and altitude as 4-byte floating-point fields at offsets 11, 15 and 19, then stores the
 * results for the getters and logs the three positions. The last copy reads offsets 29 and 30, so
 * the array must hold at least 31 bytes or System.arraycopy throws IndexOutOfBoundsException.
 */
package com.melrelix.mwc03.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.IEEE754;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LTEDeviceFrame extends BaseFrame {

    /**
     * This item is the low power consumption cellular network protocol used by MWC03
     */
    private int lTEProtocols;

    /**
     * This item is the signal strength, measured in [dBm].
     */
    private int signalStrength;

    /**
     * This item is the longitude
     */
    private double longitude;

    /**
     * This item is the latitude
     */
    private double latitude;

    /**
     * This item is the altitude
     */
    private double altitude;


    public LTEDeviceFrame() {
        super(FrameType.LET_DEVICE_FRAME);
    }

    @Override
    public void dealWithData(byte[] data) {

        lTEProtocols = data[9];

        // The raw byte is shifted down by 140 to give dBm; a raw value of 60 yields -80.
        signalStrength = data[10] - 140;

        byte[] longitudeBytes = new byte[4];
        System.arraycopy(data, 11, longitudeBytes, 0, longitudeBytes.length);
        // Reversing makes the first byte on the wire the least significant. Wire bytes 00 00 80 3F
        // become 3F800000, which IEEE 754 single precision reads as 1.0.
        Tools.reverse(longitudeBytes);
        String longitudeStr = Tools.bytesToHexString(longitudeBytes);
        // A field whose four bytes are all FF is not parsed and stores 0, which cannot be told
        // apart from a real 0. The test depends on bytesToHexString producing uppercase digits.
        if (!longitudeStr.equals("FFFFFFFF")) {
            String longitudeBit = ByteUtil.byteArrayToBit(longitudeBytes);
            IEEE754 longitudeIEEE754 = new IEEE754(longitudeBit);
            // BigDecimal.valueOf starts from the double's shortest decimal string, and setScale(8,
            // HALF_UP) rounds it to eight decimal places before converting it back to double.
            longitude = BigDecimal.valueOf(longitudeIEEE754.getDecimalValue())
                    .setScale(8, RoundingMode.HALF_UP)
                    .doubleValue();
        } else {
            longitude = 0;
        }

        // Latitude and altitude repeat the longitude steps at offsets 15 and 19, including the
        // all-FF check and the rounding.
        byte[] latitudeBytes = new byte[4];
        System.arraycopy(data, 15, latitudeBytes, 0, latitudeBytes.length);
        Tools.reverse(latitudeBytes);
        String latitudeStr = Tools.bytesToHexString(latitudeBytes);
        if (!latitudeStr.equals("FFFFFFFF")) {
            String latitudeBit = ByteUtil.byteArrayToBit(latitudeBytes);
            IEEE754 latitudeIEEE754 = new IEEE754(latitudeBit);
            latitude = BigDecimal.valueOf(latitudeIEEE754.getDecimalValue()).setScale(8, RoundingMode.HALF_UP)
                    .doubleValue();
        } else {
            latitude = 0;
        }

        byte[] altitudeBytes = new byte[4];
        System.arraycopy(data, 19, altitudeBytes, 0, altitudeBytes.length);
        Tools.reverse(altitudeBytes);
        String altitudeStr = Tools.bytesToHexString(altitudeBytes);
        if (!altitudeStr.equals("FFFFFFFF")) {
            String altitudeBit = ByteUtil.byteArrayToBit(altitudeBytes);
            IEEE754 altitudeIEEE754 = new IEEE754(altitudeBit);
            altitude = BigDecimal.valueOf(altitudeIEEE754.getDecimalValue()).setScale(8, RoundingMode.HALF_UP)
                    .doubleValue();
        } else {
            altitude = 0;
        }

        LogUtil.d("dealWithData", "latitude=" + latitude);
        LogUtil.d("dealWithData", "longitude=" + longitude);
        LogUtil.d("dealWithData", "altitude=" + altitude);

        byte[] sequenceNum = new byte[2];
        System.arraycopy(data, 29, sequenceNum, 0, sequenceNum.length);
    }

    public int getlTEProtocols() {
        return lTEProtocols;
    }

    public void setlTEProtocols(int lTEProtocols) {
        this.lTEProtocols = lTEProtocols;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return false;
    }
}
