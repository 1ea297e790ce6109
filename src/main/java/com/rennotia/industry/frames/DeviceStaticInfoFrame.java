/*
 * Parses a device static info packet into frame version, MAC address, battery level, a dotted
 * firmware version, a product ID and a two-byte signature, all read from fixed byte offsets. Until
 * dealWithData runs, the getters return defaults or null. equals and hashCode then work on the
 * parsed battery, MAC and firmware values.
 */
package com.rennotia.industry.frames;

import com.valnora.sensor.ble.MinewFrame;
import com.rennotia.industry.enums.HtFrameType;
import com.melrelix.ble.v3.utils.Tools;

public class DeviceStaticInfoFrame extends MinewFrame {

    private int batteryLevel;
    private String digitalSignature;
    private String firmwareVersion;
    private int frameVersion;
    private String macAddress;
    private PeripheralSupportInfo peripheralSupportInfo;


    public DeviceStaticInfoFrame() {
        super(HtFrameType.DEVICE_STATIC_INFO_FRAME);
    }

    @Override
    public void dealWithData(byte[] data) {
        // Offsets up to 30 are read below, so 31 bytes is the minimum; null or shorter input
        // returns early and keeps whatever values were parsed before.
        if (data == null || data.length < 31) {
            return;
        }
        // 帧版本
        this.frameVersion = data[8];

        // 从第10位拿MAC地址
        byte[] macAddrBytes = new byte[6];
        // Bytes 9 to 14 hold the six MAC bytes; they are reversed before being joined with colons.
        System.arraycopy(data, 9, macAddrBytes, 0, 6);
        Tools.reverse(macAddrBytes);// 字节换位
        this.macAddress = Tools.bytesToHexString(macAddrBytes, ":");

        // 从第16位拿电池电量
        int batteryLevelTemp = data[15];
        this.batteryLevel = batteryLevelTemp;

        /**固件版本号*/
        //先拿第17位的数
        byte firVersionTemp1 = data[16];
        // The substrings below need exactly 16 binary characters, so each byte must render as
        // eight digits, with data[16] supplying the leading eight.
        String bit8_1 = Tools.byteToBit(firVersionTemp1);

        //再拿第18位的数
        byte firVersionTemp2 = data[17];
        String bit16_9 = Tools.byteToBit(firVersionTemp2);

        //把两个值组合为一个
        String bit16_1 = bit8_1 + bit16_9;//16位的二进制字符串

        //十六位二进制字符串=》十进制数；并组合，修改版本号成员变量
        String version_1 = Integer.parseInt(bit16_1.substring(0, 3), 2) + ".";
        // Bits 0–2 give the first part, 3–8 the second and 9–15 the third; for example
        // 0010000010000011 splits into 001, 000010 and 0000011, giving 1.2.3.
        String version_2 = Integer.parseInt(bit16_1.substring(3, 9), 2) + ".";
        String version_3 = Integer.parseInt(bit16_1.substring(9, 16), 2) + "";
        this.firmwareVersion = version_1 + version_2 + version_3;

        /**产品ID*/
        byte[] productTempBytes = new byte[8];
        System.arraycopy(data, 18, productTempBytes, 0, 8);

        String productTempString = Tools.byteArrayToBit(productTempBytes);

        // Only bits 20 to 35 of the 64-bit string from bytes 18–25 are kept; they start halfway
        // through data[20] and end halfway through data[22], so they are regrouped into two whole
        // bytes before hex encoding.
        String bit64_1 = productTempString.substring(20, 36);

        byte[] version_Bytes = new byte[bit64_1.length() / 8];

        for (int i = 0; i < version_Bytes.length; i++) {
            String substring = bit64_1.substring(i * 8, (i + 1) * 8);
            byte aByte = Tools.bitToByte(substring);
            version_Bytes[i] = aByte;
        }

        String productID = Tools.bytesToHexString(version_Bytes);

        // A fresh holder replaces the previous one on every parse and carries only the product ID.
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(productID);
        this.peripheralSupportInfo = peripheralSupportInfo;


        /**获取数字签名*/
        byte[] digitalSignature = new byte[2];
        System.arraycopy(data, 29, digitalSignature, 0, 2);
        this.digitalSignature = Tools.bytesToHexString(digitalSignature);


    }

    @Override
    public boolean isSameFrame(MinewFrame other) {
        // Any other instance of this class counts as the same frame, whatever its parsed contents.
        return other instanceof DeviceStaticInfoFrame;
    }


    @Override
    public String toString() {
        return "DeviceStaticInfoFrame{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", batteryLevel=" + batteryLevel +
                ", macAddress='" + macAddress + '\'' +
                ", peripheralSupportInfo=" + peripheralSupportInfo +
                ", digitalSignature='" + digitalSignature + '\'' +
                '}';
    }

    public int getFrameVersion() {
        return frameVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getBattery() {
        return batteryLevel;
    }


    public String getFirmwareVersion() {
        return firmwareVersion;
    }


    public PeripheralSupportInfo getPeripheralSupportInfo() {
        return peripheralSupportInfo;
    }


    /**
     * Also requires the base class's equals; frame version, signature and product ID are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        DeviceStaticInfoFrame that = (DeviceStaticInfoFrame) o;

        if (batteryLevel != that.batteryLevel) return false;
        if (macAddress != null ? !macAddress.equals(that.macAddress) : that.macAddress != null) return false;
        return firmwareVersion != null ? firmwareVersion.equals(that.firmwareVersion) : that.firmwareVersion == null;
    }

    /**
     * Hashes only firmware version and battery, both of which equals compares, so equal frames
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = firmwareVersion != null ? firmwareVersion.hashCode() : 0;
        result = 31 * result + batteryLevel;
        return result;
    }



}
