/*
 * Parses a device-information payload into a MAC address, a battery level, a firmware version
 * string and a product ID. dealWithData reads fixed byte offsets from 9 onward and copies two
 * bytes at offset 29, so the array must hold at least 31 bytes or System.arraycopy throws. The
 * getters return whatever the last parse stored, or field defaults before any parse. The product
 * ID is wrapped in a new PeripheralSupportInfo on each parse.
 */
package com.melrelix.mg8.frames;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.Tools;

public class DeviceInformationFrame extends BaseFrame {
    public DeviceInformationFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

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
     * 设备能力值（目前只有ProductID）
     */
    private PeripheralSupportInfo peripheralSupportInfo;


    /**
     * Returns false for every argument, null included.
     */
    @Override
    public boolean isSameFrame(BaseFrame baseFrame) {
        return false;
    }

    @Override
    public void dealWithData(byte[] data) {
        //9~14,MAC地址
        byte[] macByte = new byte[6];
        // Bytes 9 to 14 hold the MAC address. They are reversed, so the hex string runs from byte
        // 14 back to byte 9, with ":" as the separator.
        System.arraycopy(data, 9, macByte, 0, 6);
        Tools.reverse(macByte);
        macAddress = Tools.bytesToHexString(macByte, ":");

        //15.电池电量
        batteryLevel = data[15];

        //16~17固件版本
        String mVersionBit = Tools.byteToBit(data[16]) + Tools.byteToBit(data[17]);
        // Bytes 16 and 17 form a 16-bit string split 3/6/7: major, then middle, then micro. For
        // bits 0010000010000001 the parts are 001=1, 000001=1 and 0000001=1, giving "1.1.1".
        int mMajorVer = Integer.parseInt(mVersionBit.substring(0, 3), 2);
        int mMiddleVer = Integer.parseInt(mVersionBit.substring(3, 9), 2);
        int mMicroVer = Integer.parseInt(mVersionBit.substring(9, 16), 2);
        firmwareVersion = mMajorVer + "." + mMiddleVer + "." + mMicroVer;

        //18～25为FlagBit
        byte[] flagBit = new byte[8];
        System.arraycopy(data, 18, flagBit, 0, 8);
        // Bytes 18 to 25 are turned into one bit string, and bits 20 up to 35 (16 bits) are taken
        // as the product ID.
        String bit = Tools.byteArrayToBit(flagBit);
        String productIDBit = bit.substring(20, 36);

        // The 16 product-ID bits are cut into 8-bit groups, giving 2 bytes, which are then
        // hex-encoded.
        byte[] productID = new byte[productIDBit.length() / 8];
        for (int index = 0; index < productID.length; index++) {
            String bitTemp = productIDBit.substring(index * 8, (index + 1) * 8);
            productID[index] = Tools.bitToByte(bitTemp);
        }
        String hex = Tools.bytesToHexString(productID);

        //构建设备能力容量对象
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        // A new PeripheralSupportInfo replaces the field on every parse rather than updating the
        // old object.
        peripheralSupportInfo.setProductID(hex);
        this.peripheralSupportInfo = peripheralSupportInfo;


        byte[] data31 = new byte[2];
        System.arraycopy(data, 29, data31, 0, 2);


    }


    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * The byte at offset 15 is widened as a signed value, so raw values 128 to 255 come back
     * negative.
     */
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getMacAddress() {
        return macAddress;
    }

    @SuppressWarnings("unused")
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @SuppressWarnings("unused")
    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @SuppressWarnings("unused")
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
