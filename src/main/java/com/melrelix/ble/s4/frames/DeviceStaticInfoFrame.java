/*
 * Decodes a fixed-layout device information advertisement into a frame version, MAC address,
 * battery level, firmware version string, a product ID held in PeripheralSupportInfo, and a
 * two-byte signature kept as hex. It also carries these values across processes as a Parcelable.
 * dealWithData reads every value at fixed byte offsets from 8 through 30 of the raw advertisement.
 * writeToParcel and the Parcel constructor must keep the same field order, and the nested
 * PeripheralSupportInfo is written and read through its own Parcelable implementation.
 */
package com.melrelix.ble.s4.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;

/**
 * 设备静态信息广播帧
 */
public class DeviceStaticInfoFrame extends BaseFrame implements Parcelable {

    public DeviceStaticInfoFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    protected DeviceStaticInfoFrame(Parcel in) {
        super(FrameType.valueOf(in.readString()));
        this.frameVersion = in.readInt();
        this.firmwareVersion = in.readString();
        this.batteryLevel = in.readInt();
        this.macAddress = in.readString();
        this.peripheralSupportInfo = in.readParcelable(PeripheralSupportInfo.class.getClassLoader());
        this.digitalSignature = in.readString();
    }

    public static final Creator<DeviceStaticInfoFrame> CREATOR = new Creator<DeviceStaticInfoFrame>() {
        @Override
        public DeviceStaticInfoFrame createFromParcel(Parcel in) {
            return new DeviceStaticInfoFrame(in);
        }

        @Override
        public DeviceStaticInfoFrame[] newArray(int size) {
            return new DeviceStaticInfoFrame[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrameType().name());
        dest.writeInt(frameVersion);
        dest.writeString(firmwareVersion);
        dest.writeInt(batteryLevel);
        dest.writeString(macAddress);
        dest.writeParcelable(peripheralSupportInfo, flags);
        dest.writeString(digitalSignature);
    }

    private int frameVersion;
    private String firmwareVersion;
    private int batteryLevel;
    private String macAddress;
    private PeripheralSupportInfo peripheralSupportInfo;
    private String digitalSignature;

    @Override
    public void dealWithData(byte[] advByte) {
        // Offsets up to index 30 are read, so null input or input under 31 bytes is ignored and
        // the previous field values stay.
        if (advByte == null || advByte.length < 31) {
            return;
        }
        frameVersion = advByte[8];

        byte[] macAddresBytes = new byte[6];
        System.arraycopy(advByte, 9, macAddresBytes, 0, 6);
        // The six address bytes are reversed before being joined with colons, so bytes 11 22 33 44
        // 55 66 come out in the order 66, 55, 44, 33, 22, 11.
        ByteUtil.reverse(macAddresBytes);
        macAddress = ByteUtil.bytesToHexString(macAddresBytes, ":");

        // Stored as a signed byte without masking, like frameVersion, so raw values from 0x80 up
        // come out negative.
        batteryLevel = advByte[15];

        // Bytes 16 and 17 form a 16-bit string that is split into 3, 6 and 7 bits, which become
        // three dot-separated numbers. For example, the bits 001 000010 0000101 read as 1.2.5.
        String firmwareVerStr = ByteUtil.byteToBit(advByte[16]) + ByteUtil.byteToBit(advByte[17]);
        firmwareVersion = Integer.parseInt(firmwareVerStr.substring(0, 3), 2) + "." +
                Integer.parseInt(firmwareVerStr.substring(3, 9), 2) + "." +
                Integer.parseInt(firmwareVerStr.substring(9, 16), 2);

        // Bytes 18 to 25 become a 64-bit string of which only bits 20 to 35 are kept. These 16
        // bits are re-packed into two bytes and stored as hex as the product ID.
        byte[] sensorSupportByte = new byte[8];
        System.arraycopy(advByte, 18, sensorSupportByte, 0, sensorSupportByte.length);
        String sensorSupportStr = ByteUtil.byteArrayToBit(sensorSupportByte).substring(20, 36);
        byte[] sensorSupportModifyByte = new byte[sensorSupportStr.length() / 8];
        for (int i = 0; i < sensorSupportModifyByte.length; i++) {
            sensorSupportModifyByte[i] = ByteUtil.bitToByte(sensorSupportStr.substring(i * 8, (i + 1) * 8));
        }
        String sensorType = ByteUtil.bytesToHexString(sensorSupportModifyByte);
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(sensorType);
        this.peripheralSupportInfo = peripheralSupportInfo;

        // Bytes 29 and 30, the last two that the 31-byte minimum requires, are kept as a hex
        // signature. Bytes 26 to 28 are not read.
        byte[] digitalSignatureByte = new byte[2];
        System.arraycopy(advByte, 29, digitalSignatureByte, 0, digitalSignatureByte.length);
        digitalSignature = ByteUtil.bytesToHexString(digitalSignatureByte);
    }

    @Override
    public boolean isSameFrame(BaseFrame baseFrame) {
        return baseFrame instanceof DeviceStaticInfoFrame;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getBattery() {
        return batteryLevel;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public PeripheralSupportInfo getPeripheralSupportInfo() {
        return peripheralSupportInfo;
    }

    public int getFrameVersion() {
        return frameVersion;
    }

    /**
     * frameVersion is not included in this text.
     */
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
