/*
 * Decodes a device-information frame into a MAC string, a battery level, a dotted firmware version
 * and a product ID wrapped in PeripheralSupportInfo. The constructor tags the frame with
 * FrameType.DEVICE_INFORMATION_FRAME. dealWithData fills every field from fixed byte offsets, and
 * the getters return only what the last call stored, so they read null or 0 before it runs.
 */
package com.melrelix.msp02.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.Tools;

public class DeviceInformationFrame extends BaseFrame {
    private String firmwareVersion;
    private int batteryLevel;
    private String macAddress;
    private PeripheralSupportInfo peripheralSupportInfo;

    public DeviceInformationFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    @Override
    public boolean isSameFrame(BaseFrame baseFrame) {
        return false;
    }

    /**
     * The array must hold at least 31 bytes, because the last copy reads indices 29 and 30. There
     * is no length check, so a shorter array throws from System.arraycopy, and fields assigned
     * before the failing copy keep their new values.
     */
    @Override
    public void dealWithData(byte[] scanResponse) {
        byte[] macBytes = new byte[6];
        // Bytes 9 to 14 are reversed before formatting, so the last received byte comes first in
        // the colon-separated string.
        System.arraycopy(scanResponse, 9, macBytes, 0, 6);
        Tools.reverse(macBytes);
        macAddress = Tools.bytesToHexString(macBytes, ":");

        // The signed byte widens to int, so raw values above 127 come out negative.
        batteryLevel = scanResponse[15];
        String binaryFirmware = Tools.byteToBit(scanResponse[16]) + Tools.byteToBit(scanResponse[17]);
        // The 16 bits of bytes 16 and 17 are split 3/6/7 into major, minor and build; for example,
        // bits 0010000010000011 give 1.1.3.
        firmwareVersion = Integer.parseInt(binaryFirmware.substring(0, 3), 2) +
                "." +
                Integer.parseInt(binaryFirmware.substring(3, 9), 2) +
                "." +
                Integer.parseInt(binaryFirmware.substring(9, 16), 2);
        byte[] buffer = new byte[8];
        System.arraycopy(scanResponse, 18, buffer, 0, 8);
        // Characters 20 to 35 of the bit string for bytes 18 to 25 cross byte boundaries, so the
        // loop rebuilds the two product ID bytes eight bits at a time instead of copying them;
        // productIdByteLength is always 2.
        String productIdBinaryStr = Tools.byteArrayToBit(buffer).substring(20, 36);
        int productIdByteLength = productIdBinaryStr.length() / 8;
        byte[] productIdBytes = new byte[productIdByteLength];
        for (int i = 0; i < productIdByteLength; i++) {
            String tmpBitStr = productIdBinaryStr.substring(8 * i, 8 * (i + 1));
            productIdBytes[i] = Tools.bitToByte(tmpBitStr);
        }
        String productID = Tools.bytesToHexString(productIdBytes);

        PeripheralSupportInfo bean = new PeripheralSupportInfo();
        bean.setProductID(productID);
        peripheralSupportInfo = bean;

        byte[] timerBuffer = new byte[2];
        System.arraycopy(scanResponse, 29, timerBuffer, 0, 2);
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public PeripheralSupportInfo getPeripheralSupportInfo() {
        return peripheralSupportInfo;
    }

    public void setPeripheralSupportInfo(PeripheralSupportInfo peripheralSupportInfo) {
        this.peripheralSupportInfo = peripheralSupportInfo;
    }

    @Override
    public String toString() {
        return "DeviceInformationFrame{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", batteryLevel=" + batteryLevel +
                ", macAddress='" + macAddress + '\'' +
                ", peripheralSupportInfo=" + peripheralSupportInfo +
                '}';
    }
}
