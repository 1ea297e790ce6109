/*
 * Parses a combination frame into a temperature and three acceleration axes. dealWithData cuts the
 * block area out of the raw frame and splits it into keyed blocks with Tools.decodeAdvBlockData.
 * It then converts each two-byte value with ByteUtil.bytes8_8ToHt. A field keeps its previous
 * value when its block is missing or too short, so a fresh object still shows 0 for it. The frame
 * type name and the four floats go into a Parcel and come back out in the same order.
 */
package com.melrelix.ble.mst03.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.util.Map;

public class CombinationFrame extends BaseFrame implements Parcelable {
    /**
     * Temperature value
     */
    private float temperature;

    /**
     * the three-axis acceleration sensor value on the x-axis
     */
    private float xAxis;

    /**
     * the three-axis acceleration sensor value on the y-axis
     */
    private float yAxis;

    /**
     * the three-axis acceleration sensor value on the z-axis
     */
    private float zAxis;

    public CombinationFrame() {
        super(FrameType.COMBINATION_FRAME);

    }

    /**
     * Reads in exactly the order writeToParcel writes: the frame type name first, then
     * temperature, x, y and z.
     */
    protected CombinationFrame(Parcel in) {
        super(FrameType.valueOf(in.readString()));

        temperature = in.readFloat();
        xAxis = in.readFloat();
        yAxis = in.readFloat();
        zAxis = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrameType().name());

        dest.writeFloat(temperature);
        dest.writeFloat(xAxis);
        dest.writeFloat(yAxis);
        dest.writeFloat(zAxis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void dealWithData(byte[] frameData) {
        // block data starts at offset 9; 13 bytes of the frame are not block data
        if (frameData == null || frameData.length < 13) {
            return;
        }
        // Nine leading bytes and four trailing bytes are left out. A 25-byte frame gives 12 bytes
        // of block data, indices 9 to 20, and a 13-byte frame gives an empty array.
        int dataLength = frameData.length - 13;
        byte[] rawData = new byte[dataLength];

        System.arraycopy(frameData, 9, rawData, 0, dataLength);
        Map<Integer, byte[]> headMap = Tools.decodeAdvBlockData(rawData);

        // Blocks are handled in the map's iteration order and each key appears at most once; keys
        // other than 32 and 3 are ignored.
        for (Map.Entry<Integer, byte[]> entry : headMap.entrySet()) {
            Integer k = entry.getKey();
            byte[] data = entry.getValue();
            if (k == null || data == null) {
                continue;
            }
            switch (k) {
                // temperature block
                case 32:
                    // A temperature block shorter than two bytes is skipped, and the earlier
                    // temperature stays.
                    if (data.length < 2) {
                        break;
                    }
                    temperature = ByteUtil.bytes8_8ToHt(data);
                    break;
                // three-axis acceleration block
                case 3:
                    if (data.length < 6) {
                        break;
                    }
                    // The first six bytes are three two-byte values in x, y, z order, each
                    // converted like the temperature; bytes beyond the sixth are ignored.
                    byte[] tempXAxis = new byte[2];
                    System.arraycopy(data, 0, tempXAxis, 0, 2);
                    xAxis = ByteUtil.bytes8_8ToHt(tempXAxis);

                    byte[] tempYAxis = new byte[2];
                    System.arraycopy(data, 2, tempYAxis, 0, 2);
                    yAxis = ByteUtil.bytes8_8ToHt(tempYAxis);

                    byte[] tempZAxis = new byte[2];
                    System.arraycopy(data, 4, tempZAxis, 0, 2);
                    zAxis = ByteUtil.bytes8_8ToHt(tempZAxis);
                    break;
            }
        }
    }

    @Override
    public boolean isSameFrame(BaseFrame otherFrame) {
        // Any CombinationFrame matches whatever its readings, so the check compares only the
        // class.
        return otherFrame instanceof CombinationFrame;
    }

    public static final Creator<CombinationFrame> CREATOR = new Creator<CombinationFrame>() {
        @Override
        public CombinationFrame createFromParcel(Parcel in) {
            return new CombinationFrame(in);
        }

        @Override
        public CombinationFrame[] newArray(int size) {
            return new CombinationFrame[size];
        }
    };

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getxAxis() {
        return xAxis;
    }

    public void setxAxis(float xAxis) {
        this.xAxis = xAxis;
    }

    public float getyAxis() {
        return yAxis;
    }

    public void setyAxis(float yAxis) {
        this.yAxis = yAxis;
    }

    public float getzAxis() {
        return zAxis;
    }

    public void setzAxis(float zAxis) {
        this.zAxis = zAxis;
    }

    @Override
    public String toString() {
        return "CombinationFrame{" +
                "temperature=" + temperature +
                ", xAxis=" + xAxis +
                ", yAxis=" + yAxis +
                ", zAxis=" + zAxis +
                '}';
    }
}
