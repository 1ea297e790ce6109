/*
 * Parses a passive-infrared frame into firmware major, minor and build numbers, a battery value
 * and a presence flag. All of these live in public fields that the getters and setters also
 * expose. dealWithData reads fixed offsets 10 to 16 and catches any exception by logging it, so a
 * short array leaves the later fields unchanged instead of failing the caller.
 */
package com.melrelix.msp02.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

public class PIRFrame extends BaseFrame {
    public int major = 0;
    public int minor = 0;
    public int build = 0;
    public int battery = 0;

    public boolean isExist = false;

    public PIRFrame() {
        super(FrameType.PIR_FRAME);
    }

    @Override
    public boolean isSameFrame(BaseFrame baseFrame) {
        return false;
    }

    @Override
    public void dealWithData(byte[] scanResponse) {
        // Input that BytesOptUtil reports as empty returns at once, which keeps the previous or
        // default values.
        if (BytesOptUtil.isBytesEmpty(scanResponse)) {
            return;
        }
        try {
            // Bytes 10 and 11 are reversed, and their bits are then split 3/6/7 into major, minor
            // and build; each piece is padded to eight characters before conversion.
            byte[] versionBytes = BytesOptUtil.splitBytesAndReverse(scanResponse, 10, 2);
            String firmwareBinaryStr = BytesOptUtil.byteArrayToBit(versionBytes);
            String majorBinaryStr = firmwareBinaryStr.substring(0, 3);
            String minorBinaryStr = firmwareBinaryStr.substring(3, 9);
            String buildBinaryStr = firmwareBinaryStr.substring(9, 16);
            majorBinaryStr = BytesOptUtil.binaryPadding(majorBinaryStr, 8);
            minorBinaryStr = BytesOptUtil.binaryPadding(minorBinaryStr, 8);
            buildBinaryStr = BytesOptUtil.binaryPadding(buildBinaryStr, 8);
            major = BytesOptUtil.bitStringToByte(majorBinaryStr);
            minor = BytesOptUtil.bitStringToByte(minorBinaryStr);
            build = BytesOptUtil.bitStringToByte(buildBinaryStr);

            byte[] batteryBytes = BytesOptUtil.splitBytesAndReverse(scanResponse, 14, 2);
            battery = Tools.toInt(batteryBytes);
            if (battery < 0) {
                battery = 0;
            }
            byte[] isExistBytes = BytesOptUtil.splitBytes(scanResponse, 16, 1);
            // Only bit 0 of byte 16 is read, and it can only set isExist to true; a later frame
            // with that bit clear leaves an earlier true in place on this instance.
            if ((isExistBytes[0] & 1) == 1) {
                isExist = true;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }
}
