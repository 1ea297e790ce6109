/*
 * Decodes a device information frame from a raw byte array. The constructor tags the frame as
 * FrameType.DEVICE_INFORMATION_FRAME. dealWithData then fills in the MAC address, the battery
 * level, the firmware version and a PeripheralSupportInfo holding the product ID, which the
 * getters and toString expose. dealWithData reads up to offset 30, so the array must hold at least
 * 31 bytes or System.arraycopy throws IndexOutOfBoundsException.
 */
package com.melrelix.mwc03.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.Tools;

public class DeviceInformationFrame extends BaseFrame {

    /**
     * This item is the firmware version of the device
     */
    private String firmwareVersion;

    /**
     * This item is the battery level of the device
     */
    private int batteryLevel;

    /**
     * This item is the macAddress of the device
     */
    private String macAddress;

    /**
     * This type is additional information for product valid Bluetooth peripherals.
     */
    private PeripheralSupportInfo peripheralSupportInfo;

    public DeviceInformationFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    @Override
    public void dealWithData(byte[] data) {

        // The six address bytes at offsets 9 to 14 are reversed before formatting, so the byte at
        // offset 14 becomes the first colon-separated group.
        byte[] macAddressBytes = new byte[6];
        System.arraycopy(data, 9, macAddressBytes, 0, macAddressBytes.length);
        Tools.reverse(macAddressBytes);
        macAddress = Tools.bytesToHexString(macAddressBytes, ":");

        batteryLevel = data[15];

        // The bytes at offsets 16 and 17 form a 16-character bit string, split into 3, 6 and 7
        // characters for major, minor and revision. For example, the bit string 0010000100000101
        // gives 1, 2 and 5, so firmwareVersion becomes 1.2.5.
        String firmVersion = Tools.byteToBit(data[16]) + Tools.byteToBit(data[17]);
        int majorVersion = Integer.parseInt(firmVersion.substring(0, 3), 2);
        int minorVersion = Integer.parseInt(firmVersion.substring(3, 9), 2);
        int revisionstage = Integer.parseInt(firmVersion.substring(9, 16), 2);
        firmwareVersion = majorVersion + "." + minorVersion + "." + revisionstage;

        // Offsets 18 to 25 are turned into one bit string because the product ID sits at string
        // positions 20 to 35. Those positions cross byte boundaries, so the ID cannot be copied
        // out as whole bytes.
        byte[] peripheralSupport = new byte[8];
        System.arraycopy(data, 18, peripheralSupport, 0, peripheralSupport.length);

        String bit = Tools.byteArrayToBit(peripheralSupport);

        String peripheralExeBit = bit.substring(20, 36);
        // The 16 selected bits are regrouped eight at a time into two bytes, so productID is the
        // hex text of exactly two bytes.
        byte[] peripheralExe = new byte[peripheralExeBit.length() / 8];
        for (int i = 0; i < peripheralExe.length; i++) {
            peripheralExe[i] = Tools.bitToByte(peripheralExeBit.substring(i * 8, (i + 1) * 8));
        }

        String productID = Tools.bytesToHexString(peripheralExe);
        PeripheralSupportInfo info = new PeripheralSupportInfo();
        info.setProductID(productID);
        peripheralSupportInfo = info;

        byte[] sequenceNum = new byte[2];
        System.arraycopy(data, 29, sequenceNum, 0, sequenceNum.length);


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
        return "DeviceInformationFrame{"
                + "firmwareVersion='" + firmwareVersion + '\''
                + ", batteryLevel=" + batteryLevel
                + ", macAddress='" + macAddress + '\''
                + ", peripheralSupportInfo=" + peripheralSupportInfo
                + '}';
    }

    /**
     * Returns false for every argument, so no other frame is ever treated as matching this one.
     */
    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return false;
    }
}
