/*
 * Decodes a fixed-layout device information frame into a frame version, MAC address, battery
 * level, firmware version, product ID and two-byte signature. dealWithData reads every value from
 * a fixed offset in one pass and stores each in a field. writeToParcel and the Parcel constructor
 * carry the same fields in the same order. Frames shorter than 31 bytes are ignored, and earlier
 * values are left unchanged.
 */
package com.melrelix.ble.mst03.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;

/**
 * Device information frame
 *
 */
public class DeviceStaticInfoFrame extends BaseFrame implements Parcelable {
    /**
     * version
     */
    private int frameVersion;

    /**
     * firmware version
     */
    private String firmwareVersion;

    /**
     * battery level
     */
    private int batteryLevel;

    /**
     * MAC address
     */
    private String macAddress;

    /**
     * peripheral support information
     */
    private PeripheralSupportInfo peripheralSupportInfo;

    /**
     * digital signature
     */
    private String digitalSignature;

    public DeviceStaticInfoFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    protected DeviceStaticInfoFrame(Parcel in) {
        super(FrameType.valueOf(in.readString()));
        frameVersion = in.readInt();
        firmwareVersion = in.readString();
        batteryLevel = in.readInt();
        macAddress = in.readString();
        peripheralSupportInfo = in.readParcelable(PeripheralSupportInfo.class.getClassLoader());
        digitalSignature = in.readString();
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
    public void dealWithData(byte[] frameData) {
        // The last field read is the signature at indices 29 and 30, which is why 31 bytes is the
        // minimum length.
        if (frameData == null || frameData.length < 31) {
            return;
        }
        // Java bytes are signed, so a raw value of 0x80 or above is stored as a negative int; the
        // same applies to batteryLevel.
        frameVersion = frameData[8];

        byte[] tempMacAddress = new byte[6];
        System.arraycopy(frameData, 9, tempMacAddress, 0, tempMacAddress.length);
        // The six MAC bytes at indices 9 to 14 are reversed before formatting, so the
        // colon-separated string lists them from last to first.
        ByteUtil.reverse(tempMacAddress);
        macAddress = ByteUtil.bytesToHexString(tempMacAddress, ":");

        batteryLevel = frameData[15];

        StringBuilder tempBinary = new StringBuilder();
        tempBinary.append(ByteUtil.byteToBit(frameData[16]));
        tempBinary.append(ByteUtil.byteToBit(frameData[17]));
        // The bit string of bytes 16 and 17 is split into 3, 6 and 7 bits, and each part is parsed
        // as binary. For example, 001, 000010 and 0000011 give 1.2.3.
        String temp1 = tempBinary.substring(0, 3);
        String temp2 = tempBinary.substring(3, 9);
        String temp3 = tempBinary.substring(9, 16);
        firmwareVersion = Integer.parseInt(temp1, 2) + "." + Integer.parseInt(temp2, 2) + "." + Integer.parseInt(temp3, 2);

        byte[] tempProductID = new byte[8];
        System.arraycopy(frameData, 18, tempProductID, 0, tempProductID.length);

        // Bytes 18 to 25 become a bit string. The 16 bits at positions 20 to 35 are taken from it,
        // and they cross byte boundaries.
        String text = ByteUtil.byteArrayToBit(tempProductID);
        text = text.substring(20, 36);

        // The 16 bits are regrouped into two bytes, one 8-character slice each, which are then
        // shown as hex.
        byte[] productID = new byte[text.length() / 8];
        for (int i = 0; i < productID.length; i++) {
            String byteValue = text.substring(i * 8, (i + 1) * 8);
            productID[i] = ByteUtil.bitToByte(byteValue);
        }

        String hex = ByteUtil.bytesToHexString(productID);
        // Each parse replaces any earlier PeripheralSupportInfo with a new one that holds only the
        // product ID.
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(hex);
        this.peripheralSupportInfo = peripheralSupportInfo;

        byte[] tempDigitalSignature = new byte[2];
        // The two bytes at indices 29 and 30 become the signature as a hex string.
        System.arraycopy(frameData, 29, tempDigitalSignature, 0, tempDigitalSignature.length);
        digitalSignature = ByteUtil.bytesToHexString(tempDigitalSignature);
    }

    @Override
    public boolean isSameFrame(BaseFrame otherFrame) {
        // Any DeviceStaticInfoFrame matches whatever its contents.
        return otherFrame instanceof DeviceStaticInfoFrame;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Returns the byte from offset 15 widened to int, with no masking.
     */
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, so adding a field means
        // changing both.
        dest.writeString(getFrameType().name());
        dest.writeInt(frameVersion);
        dest.writeString(firmwareVersion);
        dest.writeInt(batteryLevel);
        dest.writeString(macAddress);
        dest.writeParcelable(peripheralSupportInfo, flags);
        dest.writeString(digitalSignature);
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
