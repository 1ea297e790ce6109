/*
 * Advertising frame that parses a device's static information from fixed byte positions: frame
 * version, MAC address, battery level, firmware version, a product ID taken from a 64-bit support
 * field, and a 2-byte signature. dealWithData fills the fields in one pass, and a Parcel carries
 * them in a fixed order.
 */
package com.melrelix.v3.mst01_lorawan.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;

/**
 * 广播帧
 */
public class DeviceStaticInfoFrame extends BaseFrame implements Parcelable {

    public DeviceStaticInfoFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    public DeviceStaticInfoFrame(Parcel in) {
        // Reads in exactly the order writeToParcel writes; both must change together.
        super(FrameType.valueOf(in.readString()));
        frameVersion = in.readInt();
        firmwareVersion = in.readString();
        batteryLevel = in.readInt();
        macAddress = in.readString();
        peripheralSupportInfo = in.readParcelable(PeripheralSupportInfo.class.getClassLoader());
        digitalSignature = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrameType().name());
        dest.writeInt(frameVersion);
        dest.writeString(firmwareVersion);
        dest.writeInt(batteryLevel);
        dest.writeString(macAddress);
        // The nested info is written as its own Parcelable and read back with its class loader.
        dest.writeParcelable(peripheralSupportInfo, flags);
        dest.writeString(digitalSignature);
    }

    @Override
    public int describeContents() {
        return 0;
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
    public void dealWithData(byte[] frame) {
        // The highest index read is 30, so frames under 31 bytes are ignored and the fields keep
        // their earlier values.
        if (frame == null || frame.length < 31) {
            return;
        }
        //第9个字节
        //8bit信息类型
        frameVersion = frame[8];

        //10~15共6个字节
        byte[] mac = new byte[6];
        System.arraycopy(frame, 9, mac, 0, 6);
        // Reversing puts frame byte 14 first in the printed address and frame byte 9 last.
        ByteUtil.reverse(mac);
        macAddress = ByteUtil.bytesToHexString(mac, ":");

        //16个字节
        //8bit电池电量
        batteryLevel = frame[15];

        //17~18 两个字节
        //16bit固件版本号，按 3bit.6bit.7bit 拆分
        String str = ByteUtil.byteToBit(frame[16]) + ByteUtil.byteToBit(frame[17]);
        // Builds 16 bits from bytes 16 and 17 and splits them 3, 6 and 7 bits wide. The bits
        // 0010000100000011 give 001, 000010 and 0000011, so the version is 1.2.3.
        int softwareFirst = Integer.parseInt(str.substring(0, 3), 2);
        int softwareSecond = Integer.parseInt(str.substring(3, 9), 2);
        int softwareThird = Integer.parseInt(str.substring(9, 16), 2);
        firmwareVersion = softwareFirst + "." + softwareSecond + "." + softwareThird;

        //19到26共8个字节64bit
        //取第20~36位作为productId
        byte[] peripheralSupportByte = new byte[8];
        System.arraycopy(frame, 18, peripheralSupportByte, 0, 8);
        String peripheralSupportBit = ByteUtil.byteArrayToBit(peripheralSupportByte);
        // Bits 20 to 35 of the 8 bytes are 16 bits, so productIDByte holds 2 bytes. Each is built
        // from one 8-bit slice and printed as hex.
        String productIDBit = peripheralSupportBit.substring(20, 36);
        byte[] productIDByte = new byte[productIDBit.length() / 8];
        for (int i = 0; i < productIDByte.length; i++) {
            productIDByte[i] = ByteUtil.bitToByte(productIDBit.substring(i * 8, (i + 1) * 8));
        }
        String productID = ByteUtil.bytesToHexString(productIDByte);

        // A new info object is made on each parse, so earlier references do not see the new
        // product ID.
        peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(productID);

        //30~31 两个字节 数字签名
        byte[] digitalSignatureByte = new byte[2];
        // The signature is bytes 29 and 30, printed as hex.
        System.arraycopy(frame, 29, digitalSignatureByte, 0, 2);
        digitalSignature = ByteUtil.bytesToHexString(digitalSignatureByte);
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        // Any two DeviceStaticInfoFrames count as the same frame, whatever their contents.
        return frame instanceof DeviceStaticInfoFrame;
    }

    private int frameVersion;
    private String firmwareVersion;
    private int batteryLevel;
    private String macAddress;
    private PeripheralSupportInfo peripheralSupportInfo;
    private String digitalSignature;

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
