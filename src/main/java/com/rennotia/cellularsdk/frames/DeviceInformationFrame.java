/*
 * Parses a device information frame into a MAC address, a battery level, a firmware version and a
 * product ID. dealWithData reads fixed offsets from the byte array and overwrites all four fields
 * on each call, and the getters then return the last parsed values. The frame must hold at least
 * 31 bytes, because System.arraycopy throws IndexOutOfBoundsException on a shorter array.
 */
package com.rennotia.cellularsdk.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.Tools;

public class DeviceInformationFrame extends BaseFrame {

    /**
     * 固件版本
     */
    private String firmwareVersion;

    /**
     * 电池电量
     */
    private int batteryLevel;

    /**
     * MAC地址
     */
    private String macAddress;

    /**
     * 设备信息
     */
    private PeripheralSupportInfo peripheralSupportInfo;

    public DeviceInformationFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    /**
     * 解析数据帧
     *
     * @param frame 解析后的帧数据 字节数组
     */
    @Override
    public void dealWithData(byte[] frame) {
        // The MAC starts at offset 9 and is stored reversed: bytes 01 02 03 04 05 06 at offsets 9
        // to 14 come out as 06:05:04:03:02:01.
        int index = 8;
        byte[] tempValue = new byte[6];
        System.arraycopy(frame, index + 1, tempValue, 0, tempValue.length);
        Tools.reverse(tempValue);
        String tempMac = Tools.bytesToHexString(tempValue, ":");
        macAddress = tempMac;

        // The raw byte at offset 15 is stored as is. Java bytes are signed, so values above 0x7F
        // come out negative.
        batteryLevel = frame[15];

        byte[] tempArrayFirmwareVersion = new byte[2];
        System.arraycopy(frame, 16, tempArrayFirmwareVersion, 0, tempArrayFirmwareVersion.length);
        String tempFirmwareVersion = Tools.byteToBit(tempArrayFirmwareVersion[0]) + Tools.byteToBit(tempArrayFirmwareVersion[1]);
        // The bytes at offsets 16 and 17 form a 16-bit string that is cut into fields of 3, 6 and
        // 7 bits, each read as binary. For example, the bits 0010000100000101 give 1.2.5.
        firmwareVersion = Integer.parseInt(tempFirmwareVersion.substring(0, 3), 2) + "." + Integer.parseInt(tempFirmwareVersion.substring(3, 9), 2) + "." + Integer.parseInt(tempFirmwareVersion.substring(9, 16), 2);

        byte[] bytesPeripheralSupport = new byte[8];
        System.arraycopy(frame, 18, bytesPeripheralSupport, 0, bytesPeripheralSupport.length);
        String bitPeripheralSupport = Tools.byteArrayToBit(bytesPeripheralSupport);
        // The eight bytes from offset 18 become a 64-bit string, and the product ID is bits 20 to
        // 35. These bits are not byte-aligned: they take the last four bits of the third byte, all
        // of the fourth byte and the first four bits of the fifth.
        String bitProductID = bitPeripheralSupport.substring(20, 36);
        byte[] bytesProductID = new byte[bitProductID.length() / 8];
        for (int i = 0; i < bytesProductID.length; i++) {
            bytesProductID[i] = Tools.bitToByte(bitProductID.substring(i * 8, (i + 1) * 8));
        }
        // The 16 selected bits are rebuilt into two bytes, so the product ID is a hex string of
        // those two bytes.
        String ProductID = Tools.bytesToHexString(bytesProductID);
        PeripheralSupportInfo info = new PeripheralSupportInfo();
        info.setProductID(ProductID);
        peripheralSupportInfo = info;

        byte[] tempArrayReversed = new byte[2];
        System.arraycopy(frame, 29, tempArrayReversed, 0, tempArrayReversed.length);
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return false;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public PeripheralSupportInfo getPeripheralSupportInfo() {
        return peripheralSupportInfo;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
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
