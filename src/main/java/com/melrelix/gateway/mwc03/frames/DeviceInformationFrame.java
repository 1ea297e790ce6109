/*
 * Parses a device information frame. dealWithData reads the MAC address, battery level, firmware
 * version and product ID from fixed byte offsets and stores them in fields that the getters
 * return. The product ID is wrapped in a new PeripheralSupportInfo on every call.
 */
package com.melrelix.gateway.mwc03.frames;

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

    /**
     * data must hold at least 31 bytes, because the last copy reads bytes 29 and 30; a shorter
     * array makes arraycopy throw. For the firmware version, the 16-bit string built from bytes 16
     * and 17 is split into 3, 6 and 7 bit slices, each parsed as a binary number: for
     * 0010000100000011 the slices are 001, 000010 and 0000011, giving 1.2.3.
     */
    @Override
    public void dealWithData(byte[] data) {
        // Byte9 - Byte14
        byte[] macData = new byte[6];
        System.arraycopy(data, 9, macData, 0, 6);
        // Bytes 9 to 14 pass through Tools.reverse and are then joined as hex with colon
        // separators.
        Tools.reverse(macData);
        macAddress = Tools.bytesToHexString(macData, ":");

        // Byte15
        batteryLevel = data[15];

        //　截取第17-18字节的byte作为16位的16进制，再转为二进制
        String softwareBits = Tools.byteToBit(data[16]) + Tools.byteToBit(data[17]);
        //分别截取0-2（共3位）,3-8（共6位）,9-15（共7位）,然后二进制转换为10进制，最后加上小数点
        firmwareVersion = Integer.parseInt(softwareBits.substring(0, 3), 2) + "." + Integer.parseInt(softwareBits.substring(3, 9), 2) + "." + Integer.parseInt(softwareBits.substring(9, 16), 2);

        // Byte18 - Byte25
        byte[] productSupportInfo = new byte[8];
        System.arraycopy(data, 18, productSupportInfo, 0, 8);
        String productSupportInfoBit = Tools.byteArrayToBit(productSupportInfo);
        // Of the 64 bits taken from bytes 18 to 25, bits 20 to 35 form the product ID. That is 16
        // bits, so idData gets two bytes, each rebuilt from 8 bits and printed as hex.
        String productID = productSupportInfoBit.substring(20, 36);
        byte[] idData = new byte[productID.length() / 8];
        for (int i = 0; i < idData.length; i++) {
            idData[i] = Tools.bitToByte(productID.substring(i * 8, (i + 1) * 8));
        }
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(Tools.bytesToHexString(idData));
        this.peripheralSupportInfo = peripheralSupportInfo;

        byte[] batteryData = new byte[2];
        System.arraycopy(data, 29, batteryData, 0, 2);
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

    public PeripheralSupportInfo getPeripheralSupportInfo() {
        return peripheralSupportInfo;
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return false;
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
