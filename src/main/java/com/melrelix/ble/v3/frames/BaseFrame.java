/*
 * Base type for received data frames. Each subclass parses its payload in dealWithData and decides
 * in isSameFrame whether another frame matches it. The constructor stamps the wall-clock time of
 * receipt, and setRecordTimes can overwrite it. Parcelling writes the frame type as a Serializable
 * and then the timestamp, and the Parcel constructor reads them back in that same order. Any
 * fields a subclass adds must therefore come after this pair, both when writing and when reading.
 */
package com.melrelix.ble.v3.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;

public abstract class BaseFrame implements Parcelable {
    protected FrameType frameType;
    // 接收到该数据帧的时间戳
    protected long recordTimes;

    public BaseFrame(FrameType type) {
        frameType = type;
        recordTimes = System.currentTimeMillis();
    }

    protected BaseFrame(Parcel source) {
        frameType = (FrameType) source.readSerializable();
        recordTimes = source.readLong();
    }


    /**
     * 获取frameType
     *
     * @return frameType
     */
    public FrameType getFrameType() {
        return frameType;
    }

    public long getRecordTimes() {
        return recordTimes;
    }

    public void setRecordTimes(long recordTimes) {
        this.recordTimes = recordTimes;
    }

    /**
     * 不同帧的处理
     *
     * @param data 帧中具体的数据部分
     */
    public abstract void dealWithData(byte[] data);

    public abstract boolean isSameFrame(BaseFrame frame2);

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseFrame baseFrame = (BaseFrame) o;

        // Equality looks only at the concrete class and frameType, and ignores recordTimes and the
        // payload. Two frames of one type received at different times are therefore equal.
        return frameType == baseFrame.frameType;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(frameType);
        dest.writeLong(recordTimes);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseFrame> CREATOR = new Creator<BaseFrame>() {
        @Override
        public BaseFrame createFromParcel(Parcel source) {
            // Reads frameType and recordTimes through the base Parcel constructor, matching
            // the layout written by writeToParcel.
            // Returns an anonymous frame that ignores data and never matches another frame.
            return new BaseFrame(source) {
                @Override
                public void dealWithData(byte[] data) {
                }

                @Override
                public boolean isSameFrame(BaseFrame frame2) {
                    return false;
                }
            };
        }

        @Override
        public BaseFrame[] newArray(int size) {
            return new BaseFrame[size];
        }
    };
}
