/*
 * Decodes an industrial temperature and humidity status frame into versions, four status bits,
 * temperature, humidity, an optional eight-byte device name and a mark byte, and carries these
 * fields through a Parcel. dealWithData advances a cursor through fixed-width fields starting at
 * byte 8. If the array is null or shorter than 26 bytes, it returns without changing any field.
 * The frame type is not written to the Parcel; both constructors set it to the same fixed value.
 */
package com.melrelix.ble.mst01.pt100.frames;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrelix.ble.combine.base.enums.FrameType;
import com.melrelix.ble.v3.frames.BaseFrame;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

public class IndustrialHtFrame extends BaseFrame {
    private int frameVersion;
    private int tempHumiVersion;
    private int unit;
    private int type;
    private float temperature;
    private float humidity;
    private String deviceName;
    private int markStatus;
    private int screenStatus;
    private int sensorStatus;

    public IndustrialHtFrame() {
        super(FrameType.INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_V2_FRAME);
    }

    /**
     * The frame type is fixed here rather than read back, because writeToParcel does not store it.
     */
    public IndustrialHtFrame(Parcel in) {
        super(FrameType.INDUSTRIAL_TEMPERATURE_HUMIDITY_TAG_STATUS_V2_FRAME);
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.frameVersion);
        dest.writeInt(this.tempHumiVersion);
        dest.writeInt(this.unit);
        dest.writeInt(this.type);
        dest.writeFloat(this.temperature);
        dest.writeFloat(this.humidity);
        dest.writeString(this.deviceName);
        dest.writeInt(this.markStatus);
        dest.writeInt(this.screenStatus);
        dest.writeInt(this.sensorStatus);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding or reordering a field means
     * changing both methods together.
     */
    private void readFromParcel(Parcel source) {
        this.frameVersion = source.readInt();
        this.tempHumiVersion = source.readInt();
        this.unit = source.readInt();
        this.type = source.readInt();
        this.temperature = source.readFloat();
        this.humidity = source.readFloat();
        this.deviceName = source.readString();
        this.markStatus = source.readInt();
        this.screenStatus = source.readInt();
        this.sensorStatus = source.readInt();
    }

    @Override
    public void dealWithData(byte[] data) {
        LogUtil.i("IndustrialHtFrame","dealWithData: "+Arrays.toString(data));
        // 26 bytes is the minimum because the cursor ends at offset 25: versions at 8 and 9, flags
        // at 10, a skipped byte at 11, temperature 12 to 14, humidity 15 to 16, name 17 to 24,
        // mark 25.
        if (data == null || data.length < 25 + 1) return;
        int index = 8;
        frameVersion = data[index++];
        tempHumiVersion = data[index++];
        // Each flag is one bit of offset 10, masked with 1, so sign extension of the byte cannot
        // affect it; for example 0x0D gives screen 1, sensor 1, type 0, unit 1.
        int sensorByte = data[index++];
        screenStatus = (sensorByte >> 3) & 0x1;
        sensorStatus = (sensorByte >> 2) & 0x1;
        type = (sensorByte >> 1) & 0x1;
        unit = sensorByte & 0x1;
        //skip 1 byte
        index++;
        // Temperature takes the three bytes at offsets 12 to 14, and the cursor moves past them
        // before humidity is read.
        byte[] t = new byte[3];
        System.arraycopy(data, index, t, 0, t.length);
        temperature = ByteUtil.bytes16_8ToHt(t);
        index += t.length;
        byte[] h = new byte[2];
        System.arraycopy(data, index, h, 0, h.length);
        humidity = ByteUtil.bytes8_8ToHt(h);
        index += h.length;
        // All eight name bytes are decoded with the platform default charset and nothing is
        // trimmed; when ByteUtil.isInvalidArray rejects them, deviceName keeps its earlier value,
        // which is null on a new object.
        byte[] name = new byte[8];
        System.arraycopy(data, index, name, 0, name.length);
        if (!ByteUtil.isInvalidArray(name)) {
            deviceName = new String(name, Charset.defaultCharset());
        }
        index += name.length;
        // Masking with 0xff keeps the mark in the range 0 to 255, unlike the version fields, which
        // store the signed byte value.
        markStatus = data[index] & 0xff;
    }

    public int getFrameVersion() {
        return frameVersion;
    }

    public void setFrameVersion(int frameVersion) {
        this.frameVersion = frameVersion;
    }

    public int getTempHumiVersion() {
        return tempHumiVersion;
    }

    public void setTempHumiVersion(int tempHumiVersion) {
        this.tempHumiVersion = tempHumiVersion;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(int markStatus) {
        this.markStatus = markStatus;
    }

    public int getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
    }

    public int getSensorStatus() {
        return sensorStatus;
    }

    public void setSensorStatus(int sensorStatus) {
        this.sensorStatus = sensorStatus;
    }

    @Override
    public boolean isSameFrame(BaseFrame frame) {
        return frame instanceof IndustrialHtFrame;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IndustrialHtFrame> CREATOR = new Parcelable.Creator<IndustrialHtFrame>() {
        @Override
        public IndustrialHtFrame createFromParcel(Parcel in) {
            return new IndustrialHtFrame(in);
        }

        @Override
        public IndustrialHtFrame[] newArray(int size) {
            return new IndustrialHtFrame[size];
        }
    };
}
