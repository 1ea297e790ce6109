/*
 * Advertising frame that reads temperature and humidity from a frame's payload. dealWithData takes
 * the bytes between a 9-byte header and the last 4 bytes and decodes them into keyed blocks. Block
 * 1 carries both readings. The frame also round-trips through a Parcel as its type name and the
 * two floats.
 */
package com.melrelix.v3.mst01_lorawan.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.util.Map;

/**
 * 广播帧
 */
public class CombinationFrame extends BaseFrame implements Parcelable {

    public CombinationFrame() {
        super(FrameType.COMBINATION_FRAME);
    }

    protected CombinationFrame(Parcel in) {
        // Reads in the order writeToParcel writes: frame type name, temperature, humidity. The two
        // methods must change together.
        super(FrameType.valueOf(in.readString()));
        temperature = in.readFloat();
        humidity = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFrameType().name());
        dest.writeFloat(temperature);
        dest.writeFloat(humidity);
    }


    @Override
    public void dealWithData(byte[] frame) {
        // Frames shorter than 13 bytes are ignored and leave the last readings unchanged.
        if (frame == null || frame.length < 13) {
            return;
        }
        // Takes everything after the 9-byte header except the last 4 bytes. A 20-byte frame gives
        // a 7-byte block copied from indexes 9 to 15. A 13-byte frame gives an empty block.
        int blockLen = frame.length - 13;
        byte[] advBlock = new byte[blockLen];
        System.arraycopy(frame, 9, advBlock, 0, blockLen);
        Map<Integer, byte[]> map = Tools.decodeAdvBlockData(advBlock);
        for (Map.Entry<Integer, byte[]> d : map.entrySet()) {
            Integer key = d.getKey();    // 获得key
            byte[] value = d.getValue(); // 获得value

            switch (key) {
                case 1:
                    // A block 1 shorter than 4 bytes is skipped, so the earlier temperature and
                    // humidity stay.
                    if (value == null || value.length < 4) {
                        break;
                    }
                    // Bytes 0 and 1 of the block hold temperature and bytes 2 and 3 hold humidity.
                    // Each pair is converted by the same ByteUtil routine.
                    byte[] tempBytes = new byte[2];
                    System.arraycopy(value, 0, tempBytes, 0, 2);
                    byte[] humiBytes = new byte[2];
                    System.arraycopy(value, 2, humiBytes, 0, 2);
                    temperature = ByteUtil.bytes8_8ToHt(tempBytes);
                    humidity = ByteUtil.bytes8_8ToHt(humiBytes);
                    break;
                // Keys other than 1 are ignored.
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        // Any two CombinationFrames count as the same frame, whatever their readings.
        return frame instanceof CombinationFrame;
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

    @Override
    public int describeContents() {
        return 0;
    }

    private float temperature;
    private float humidity;


    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    @Override
    public String toString() {
        return "CombinationFrame{" +
                "temperature=" + temperature +
                ", humidity=" + humidity +
                '}';
    }
}
