/*
 * Abstract base for parsed frames that holds a frame type and a millisecond timestamp and writes
 * both to a Parcel. Subclasses parse raw bytes in dealWithData and decide sameness in isSameFrame.
 */
package com.melrelix.ble.combine.base.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;

public abstract class BaseFrame implements Parcelable {
    protected FrameType frameType;

    protected long recordTimes;

    public BaseFrame(FrameType frameType) {
        this.frameType = frameType;
        // Wall-clock time taken at construction; the Parcel constructor restores the written time
        // instead.
        this.recordTimes = System.currentTimeMillis();
    }

    protected BaseFrame(Parcel in) {

        // Reads must mirror writeToParcel's order, frame type then the long timestamp. Fields a
        // subclass adds have to come after these on both sides.
        frameType = (FrameType) in.readSerializable();

        recordTimes = in.readLong();
    }

    public FrameType getFrameType() {
        return frameType;
    }

    public long getRecordTimes() {
        return recordTimes;
    }

    public void setRecordTimes(long recordTimes) {
        this.recordTimes = recordTimes;
    }

    public abstract boolean isSameFrame(BaseFrame baseFrame);

    public abstract void dealWithData(byte[] data);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseFrame baseFrame = (BaseFrame) o;

        // Equality ignores recordTimes, so two frames of the same class and type are equal
        // whenever they were recorded.
        return frameType == baseFrame.frameType;
    }

    /**
     * Writes the frame type and the record time.
     *
     * @param dest dest
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(frameType);
        dest.writeLong(recordTimes);
    }

    public static final Creator<BaseFrame> CREATOR =  new Creator<BaseFrame>() {

        @Override
        public BaseFrame createFromParcel(Parcel source) {
            // The class is abstract, so CREATOR builds an anonymous subclass that only restores
            // type and time. Its isSameFrame returns false, and dealWithData leaves the frame
            // unchanged.
            return new BaseFrame(source) {
                @Override
                public boolean isSameFrame(BaseFrame baseFrame) {
                    return false;
                }

                @Override
                public void dealWithData(byte[] rawData) {
            
                }
            };
        }

        @Override
        public BaseFrame[] newArray(int size) {
            return new BaseFrame[size];
        }
    };
}
