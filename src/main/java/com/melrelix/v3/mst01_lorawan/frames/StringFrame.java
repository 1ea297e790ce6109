/*
 * Advertising frame whose payload is the device name as text. dealWithData turns the bytes between
 * a 9-byte header and the last 4 bytes into a String. A Parcel carries the frame type name and
 * then the name.
 */
package com.melrelix.v3.mst01_lorawan.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;

/**
 * 广播帧
 */
public class StringFrame extends BaseFrame implements Parcelable {

    public StringFrame() {
        super(FrameType.STRING_FRAME);
    }

    protected StringFrame(Parcel in) {
        // Reads in the order writeToParcel writes: frame type name first, then the device name.
        super(FrameType.valueOf(in.readString()));
        deviceName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrameType().name());
        dest.writeString(deviceName);
    }


    @Override
    public void dealWithData(byte[] frame) {
        // Frames shorter than 13 bytes are ignored, leaving the last name in place.
        if (frame == null || frame.length < 13) {
            return;
        }
        //获取广播包的长度
        int length = frame.length - 13;
        byte[] advBlock = new byte[length];
        System.arraycopy(frame, 9, advBlock, 0, advBlock.length);
        // Decoded with the platform's default charset, so every byte in the range becomes part of
        // the name, including zero bytes.
        deviceName = new String(advBlock);
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        // Any two StringFrames count as the same frame, whatever their name.
        return frame instanceof StringFrame;
    }

    public static final Creator<StringFrame> CREATOR = new Creator<StringFrame>() {
        @Override
        public StringFrame createFromParcel(Parcel in) {
            return new StringFrame(in);
        }

        @Override
        public StringFrame[] newArray(int size) {
            return new StringFrame[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String toString() {
        return "StringFrame{" +
                "deviceName='" + deviceName + '\'' +
                '}';
    }
}
