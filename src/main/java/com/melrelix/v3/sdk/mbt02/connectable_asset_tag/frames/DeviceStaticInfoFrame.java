/*
 * Decodes one device-information frame from a raw byte array into frame version, MAC address,
 * battery level, firmware version, a product ID and a two-byte signature, and carries the result
 * across Android Parcels. dealWithData fills the fields from fixed offsets. The getters only
 * return what the last dealWithData call or the Parcel constructor stored, so before either runs
 * they return null or 0. writeToParcel and the Parcel constructor must keep exactly the same field
 * order.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;

public class DeviceStaticInfoFrame extends BaseFrame implements Parcelable {

    private int frameVersion;
    private String firmwareVersion;
    private int batteryLevel;
    private String macAddress;
    private PeripheralSupportInfo peripheralSupportInfo;
    private String digitalSignature;

    public DeviceStaticInfoFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The frame type is written as its enum constant name so that the Parcel constructor can
        // rebuild it with FrameType.valueOf.
        dest.writeString(this.getFrameType().name());
        dest.writeInt(this.frameVersion);
        dest.writeString(this.firmwareVersion);
        dest.writeInt(this.batteryLevel);
        dest.writeString(this.macAddress);
        dest.writeParcelable(this.peripheralSupportInfo, flags);
        dest.writeString(this.digitalSignature);
    }

    protected DeviceStaticInfoFrame(Parcel in) {
        // Reads in the same order writeToParcel wrote; reordering either side shifts every later
        // field.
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
        public DeviceStaticInfoFrame createFromParcel(Parcel source) {
            return new DeviceStaticInfoFrame(source);
        }

        @Override
        public DeviceStaticInfoFrame[] newArray(int size) {
            return new DeviceStaticInfoFrame[size];
        }
    };

    /**
     * Reads fixed offsets up to index 30, so data must hold at least 31 bytes or an
     * ArrayIndexOutOfBoundsException is thrown; bytes 0 to 7 and 26 to 28 are never read.
     * frameVersion and batteryLevel take signed bytes, so raw values 0x80 to 0xFF become negative
     * ints.
     */
    @Override
    public void dealWithData(byte[] data) {
        // Frame Version
        frameVersion = data[8];

        //MAC Address
        //***********************解析6个字节*****************************
        byte[] macByte = new byte[6];

        System.arraycopy(data, 9, macByte, 0, 6);

        // The copied bytes are reversed so that data[14] is printed first: 01 02 03 04 05 06 at
        // offsets 9 to 14 comes out as the hex of 06:05:04:03:02:01.
        ByteUtil.reverse(macByte);
        macAddress = ByteUtil.bytesToHexString(macByte, ":");

        // Battery Level
        batteryLevel = data[15];

        // Firmware Version
        StringBuilder softVersionBuilder = new StringBuilder();
        softVersionBuilder.append(ByteUtil.byteToBit(data[16]))
                .append(ByteUtil.byteToBit(data[17]));
        String s1 = softVersionBuilder.toString();
        // The 16 bits of data[16] and data[17] split 3/6/7 into three numbers. For example, 0x22
        // 0x05 gives 0010001000000101, so 001 = 1, 000100 = 4 and 0000101 = 5, and the version
        // reads 1.4.5. Each byteToBit result must be exactly 8 characters, or the substrings shift
        // or throw.
        int firthBit = Integer.parseInt(s1.substring(0, 3), 2);
        int secondBits = Integer.parseInt(s1.substring(3, 9), 2);
        int threeBits = Integer.parseInt(s1.substring(9, 16), 2);
        StringBuilder st1 = new StringBuilder();
        st1.append(firthBit)
                .append(".")
                .append(secondBits)
                .append(".")
                .append(threeBits);
        firmwareVersion = st1.toString();

        //产品8个字节的信息
        byte[] basicInfoByteArray = new byte[8];
        System.arraycopy(data, 18, basicInfoByteArray, 0, 8);
        // Of the 64 bit characters for data[18..25], positions 20 to 35 are kept: the last four of
        // data[20], all of data[21] and the first four of data[22]. With data[20..22] = 0A BC D0,
        // those 16 bits are 1010 1011 1100 1101, which the loop regroups into bytes 0xAB 0xCD and
        // prints as hex.
        String basicInfoByteArrayBits = ByteUtil.byteArrayToBit(basicInfoByteArray);
        //截取中间16位数据
        basicInfoByteArrayBits = basicInfoByteArrayBits.substring(20, 36);
        //转换成ProductID
        byte[] productIDByteArray = new byte[basicInfoByteArrayBits.length() / 8];
        // 16 bits divided by 8 gives two bytes, each rebuilt from one 8-character slice.
        for (int i = 0; i < productIDByteArray.length; i++) {
            String eightBits = basicInfoByteArrayBits.substring(i * 8, (i + 1) * 8);
            productIDByteArray[i] = ByteUtil.bitToByte(eightBits);
        }
        String productID = ByteUtil.bytesToHexString(productIDByteArray);

        //产品信息实体类
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(productID);

        // A new PeripheralSupportInfo replaces the previous one on every call, and it carries only
        // the product ID.
        this.peripheralSupportInfo = peripheralSupportInfo;
        //29byte
        //Digital Signature
        byte[] dsByteMoreMT = new byte[2];
        // Offsets 29 and 30 become a hex string. There is no getter for it, so it appears only
        // through toString and the Parcel.
        System.arraycopy(data, 29, dsByteMoreMT, 0, 2);
        this.digitalSignature = ByteUtil.bytesToHexString(dsByteMoreMT);
    }

    @Override
    public boolean isSameFrame(BaseFrame baseFrame) {
        // Any other DeviceStaticInfoFrame counts as the same frame whatever its decoded values;
        // null fails instanceof and gives false.
        if (baseFrame instanceof DeviceStaticInfoFrame)
            return true;
        return false;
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
