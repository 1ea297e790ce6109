/*
 * Decodes a device-information frame from raw bytes into frame version, MAC address, battery
 * level, firmware version, product ID and a two-byte signature, and carries those values through
 * an Android Parcel. dealWithData reads fixed offsets from byte 8 onward and performs no length
 * check. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * starting with the frame type name. isSameFrame matches any other instance of this class,
 * whatever its contents.
 */
package com.melrelix.ble.mst01.pt100.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;

public class DeviceStaticInfoFrame extends BaseFrame implements Parcelable {

    private String firmwareVersion;
    private int batteryLevel;
    private String macAddress;
    private PeripheralSupportInfo peripheralSupportInfo;
    private String digitalSignature;
    private int frameVersion;

    public DeviceStaticInfoFrame() {
        super(FrameType.DEVICE_INFORMATION_FRAME);
    }

    /**
     * Restores the frame type from its enum name first, so a name unknown to FrameType makes
     * valueOf throw IllegalArgumentException; every following read must mirror writeToParcel field
     * for field.
     */
    public DeviceStaticInfoFrame(Parcel in) {
        super(FrameType.valueOf(in.readString()));
        this.frameVersion = in.readInt();
        this.firmwareVersion = in.readString();
        this.batteryLevel = in.readInt();
        this.macAddress = in.readString();
        this.peripheralSupportInfo = in.readParcelable(PeripheralSupportInfo.class.getClassLoader());
        this.digitalSignature = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrameType().name());
        dest.writeInt(frameVersion);
        dest.writeString(this.firmwareVersion);
        dest.writeInt(this.batteryLevel);
        dest.writeString(this.macAddress);
        dest.writeParcelable(this.peripheralSupportInfo, flags);
        dest.writeString(this.digitalSignature);
    }

    /**
     * The highest offset read is 30 (the signature), so data must hold at least 31 bytes or an
     * ArrayIndexOutOfBoundsException is thrown; there is no guard for null or short input.
     */
    @Override
    public void dealWithData(byte[] data) {
        //frame version
        this.frameVersion = data[8];
        //mac address
        byte[] macB = new byte[6];
        // Copies the MAC bytes at offsets 9 to 14 into their own array, so ByteUtil.reverse works
        // on the copy and data is left as it was.
        System.arraycopy(data, 9, macB, 0, 6);
        ByteUtil.reverse(macB);
        this.macAddress = ByteUtil.bytesToHexString(macB, ":");
        //battery
        this.batteryLevel = data[15];
        // firmware version packed as 3 + 6 + 7 bits
        String vDataS = ByteUtil.byteToBit(data[16]) + ByteUtil.byteToBit(data[17]);
        // Example, assuming byteToBit yields eight characters with the most significant bit first:
        // bytes 0x21 0x05 give "0010000100000101", then "001" is 1, "000010" is 2 and "0000101" is
        // 5, producing "1.2.5".
        int main = Integer.parseInt(vDataS.substring(0, 3), 2);
        int sub = Integer.parseInt(vDataS.substring(3, 9), 2);
        int modify = Integer.parseInt(vDataS.substring(9, 16), 2);
        this.firmwareVersion = main + "." + sub + "." + modify;
        // product ID is bits 20..35 of the peripheral support block
        byte[] unproofProductIDb = new byte[8];
        // Bytes 18 to 25 become a 64-character bit string; characters 20 to 35 are 16 bits, so
        // productIDb has 16 / 8 = 2 bytes and the product ID is a two-byte hex string.
        System.arraycopy(data, 18, unproofProductIDb, 0, 8);
        String bitS = ByteUtil.byteArrayToBit(unproofProductIDb);
        bitS = bitS.substring(20, 36);
        byte[] productIDb = new byte[bitS.length() / 8];
        for (int i = 0; i < productIDb.length; i++) {
            productIDb[i] = ByteUtil.bitToByte(bitS.substring(i * 8, (i + 1) * 8));
        }
        String productID = ByteUtil.bytesToHexString(productIDb);
        PeripheralSupportInfo peripheralSupportInfo = new PeripheralSupportInfo();
        peripheralSupportInfo.setProductID(productID);
        this.peripheralSupportInfo = peripheralSupportInfo;
        // digital signature
        byte[] sig = new byte[2];
        // Signature comes from offsets 29 and 30 and is formatted as hex with no separator.
        System.arraycopy(data, 29, sig, 0, 2);
        this.digitalSignature = ByteUtil.bytesToHexString(sig);
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return frame instanceof DeviceStaticInfoFrame;
    }

    /**
     * Rebuilds instances through the Parcel constructor, which expects the frame type name first.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }
}
