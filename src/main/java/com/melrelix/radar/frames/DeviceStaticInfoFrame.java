/*
 * Parses a device static-info broadcast frame into frame version, MAC address, battery level,
 * firmware version, product ID and signature. dealWithData reads fixed byte offsets from the raw
 * array and fills the fields, which the getters then return; nothing is set until it runs. equals
 * and hashCode compare only some of those fields, while isSameFrame treats any two instances of
 * this class as the same frame.
 */
package com.melrelix.radar.frames;

import com.melrelix.ble.v3.utils.Tools;
import com.valnora.sensor.ble.MinewFrame;

/**
 * 设备静态信息
 */
public class DeviceStaticInfoFrame extends MinewFrame {

    private int batteryLevel;
    private String digitalSignature;
    private String firmwareVersion;
    private int frameVersion;

    private String macAddress;


    private PeripheralSupportInfo peripheralSupportInfo;



    /**
     * Tags the frame with the DEVICE_STATIC_INFO_FRAME type, value 0x01.
     */
    public DeviceStaticInfoFrame() {
        super(RadarAdvertisingFrameType.DEVICE_STATIC_INFO_FRAME);
    }

    /**
     * Reads up to index 30, so the array must hold at least 31 bytes; there is no catch here, so a
     * shorter array throws out of this method.
     */
    @Override
    public void dealWithData(byte[] data) {
        //帧版本 8-8
        frameVersion = data[8];

        //设备地址 9-14
        byte[] macBytes = new byte[6];
        System.arraycopy(data,9,macBytes,0,6);
        // The six address bytes are reversed before formatting, so the last byte on the wire
        // becomes the first colon-separated group of macAddress.
        Tools.reverse(macBytes);
        macAddress = Tools.bytesToHexString(macBytes,":");
        //电池电量 15-15
        batteryLevel = data[15];

        //固件版本 16-17
        String firmwareVersionStr = Tools.byteToBit(data[16])+Tools.byteToBit(data[17]);
        // The 16 bits of bytes 16-17, read most-significant first, split 3/6/7 into three dotted
        // parts; for example 0x21 0x03 gives bits 001 000010 0000011, so "1.2.3".
        firmwareVersion = Integer.parseInt(firmwareVersionStr.substring(0,3),2)+"."+
                Integer.parseInt(firmwareVersionStr.substring(3,9),2)+"."+
                Integer.parseInt(firmwareVersionStr.substring(9,16),2);

        //外设支持信息 18-25
        byte[] peripheralSupportBytes = new byte[8];
        System.arraycopy(data,18,peripheralSupportBytes,0,8);
        // Bytes 18-25 become one 64-character bit string.
        String bitstr  = Tools.byteArrayToBit(peripheralSupportBytes);
        //产品ID
        bitstr = bitstr.substring(20,36);

        // bitstr now holds the 16 bits at positions 20-35, which cross byte boundaries, so length
        // is 2 and the loop repacks each eight-bit group into a byte; the product ID is therefore
        // four hex characters.
        int length = bitstr.length()/8;
        byte[] r = new byte[length];
        for (int i = 0;i < length;++i) {
            r[i] = Tools.bitToByte(bitstr.substring(i*8,(i+1)*8));
        }

        String productID = Tools.bytesToHexString(r);
        // A new PeripheralSupportInfo replaces any earlier one on every parse.
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(productID);
        this.peripheralSupportInfo = peripheralSupportInfo;

        //数字签名 29-30
        byte[] digitalSignatureBytes = new byte[2];
        System.arraycopy(data,29,digitalSignatureBytes,0,2);
        String signature = Tools.bytesToHexString(digitalSignatureBytes);
        digitalSignature = signature;
    }

    /**
     * Equality uses the superclass check plus battery level, MAC address and firmware version;
     * frame version, product ID and signature are ignored.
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

    @Override
    public int hashCode() {
        // Hashes only firmware version and battery level, both compared in equals, so equal frames
        // get equal hashes.
        int result = firmwareVersion != null ? firmwareVersion.hashCode() : 0;
        result = 31 * result + batteryLevel;
        return result;
    }

    public int getBattery() {
        return batteryLevel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getFrameVersion() {
        return frameVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public PeripheralSupportInfo getPeripheralSupportInfo() {
        return peripheralSupportInfo;
    }

    /**
     * Any two static-info frames count as the same frame whatever their contents.
     */
    @Override
    public boolean isSameFrame(MinewFrame other) {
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
}
