/*
 * Decodes an industrial temperature/humidity packet into version bytes, a status byte split into
 * unit, type and exception flags, two-byte temperature and humidity readings with an invalid
 * marker, an eight-byte name and a mark flag. dealWithData logs the packet, then fills the fields
 * from fixed offsets; until it runs, sensorStatus stays NormalGood and the other fields hold
 * defaults.
 */
package com.rennotia.industry.frames;

import com.valnora.sensor.ble.MinewFrame;
import com.valnora.sensor.ble.enums.DeviceExceptionEnum;
import com.melrelix.ble.v3.utils.LogUtil;
import com.rennotia.industry.enums.HtFrameType;
import com.rennotia.industry.utils.IndustrySensorUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

public class IndustrialHtFrame extends MinewFrame {

    private int frameVersion;
    private int tempHumiVersion;

    private DeviceExceptionEnum sensorStatus = DeviceExceptionEnum.NormalGood;

    //温度相关
    private int temperatureUnit;
    private boolean isTemperatureInvalid;
    private float temperature;

    //湿度相关
    private boolean isHumidityInvalid;
    private float humidity;

    //设备名称
    private String deviceName;

    //mark状态，触发和未触发
    private boolean isMarked = false;
    private int isMark;

    private int type;//设备类型


    public IndustrialHtFrame() {
        super(HtFrameType.INDUSTRIAL_HT_FRAME);
    }

    @Override
    public void dealWithData(byte[] data) {
        // Arrays.toString prints "null" for a null array, so logging before the null check does
        // not throw.
        LogUtil.i("IndustrialHtFrame", "dealWithData: "+ Arrays.toString(data));
        // Index 24 is the last byte read, so packets under 25 bytes leave all fields as they were.
        if (data == null || data.length < 25) {
            return;
        }

        this.frameVersion = data[8];
        this.tempHumiVersion = data[9];


        //处理状态
        int statusBits = data[10];
        // Status byte layout: bit 0 is the temperature unit, bit 1 the type, bit 2 chooses the
        // sensor or display path and bit 3 is the exception flag.
        int exception = (statusBits >> 3) & 0x01;
        type = (statusBits >> 1) & 0x01;
        boolean temperatureMod = ((statusBits >> 2) & 0x01) == 1;
        // Four outcomes: with bit 2 set, bit 3 clear gives SensorException and bit 3 set gives
        // AllException; with bit 2 clear they give NormalGood or ScreenException. For example 0x0C
        // sets bits 2 and 3, giving AllException, unit 0 and type 0.
        if (temperatureMod) {
            //检感器异常
            this.sensorStatus = exception == 0 ? DeviceExceptionEnum.SensorException : DeviceExceptionEnum.AllException;
        } else {
            //显示异常
            this.sensorStatus = exception == 0 ? DeviceExceptionEnum.NormalGood : DeviceExceptionEnum.ScreenException;
        }


        this.temperatureUnit = statusBits & 0x01;

        //温度
        byte[] temperatureByte = new byte[2];
        System.arraycopy(data, 12, temperatureByte, 0, 2);
        String temperatureStr = IndustrySensorUtil.bytesToHexString(temperatureByte);
        // Raw bytes 12–13 equal to hex 8000 mark the reading invalid, yet the value is still
        // converted and stored, so only the flag tells whether it is usable.
        isTemperatureInvalid = temperatureStr.equals("8000");
        this.temperature = IndustrySensorUtil.bytesToFloat(temperatureByte);

        //湿度
        byte[] humidity = new byte[2];
        System.arraycopy(data, 14, humidity, 0, 2);
        String humidityStr = IndustrySensorUtil.bytesToHexString(humidity);
        // The same 8000 marker rule applies to humidity at bytes 14–15.
        isHumidityInvalid = humidityStr.equals("8000");
        this.humidity = IndustrySensorUtil.bytesToFloat(humidity);

        //设备名字
        byte[] nameBytes = new byte[8];
        System.arraycopy(data, 16, nameBytes, 0, 8);
        // Bytes 16–23 decode with the platform charset, and any zero bytes stay in the resulting
        // string.
        deviceName = new String(nameBytes, Charset.defaultCharset());

        //mark
        byte option = data[24];
        // Only the value 1 counts as marked; isMark and isMarked both come from this one test, as
        // 1/0 and true/false.
        if (option == 1) {
            isMark = 1;
        } else {
            isMark = 0;
        }
        isMarked = option == 0x01;

    }

    @Override
    public boolean isSameFrame(MinewFrame frame) {
        return frame instanceof IndustrialHtFrame;
    }

    public int getType() {
        return type;
    }

    public DeviceExceptionEnum getSensorStatus() {
        return sensorStatus;
    }

    public int getFrameVersion() {
        return frameVersion;
    }

    public int getTempHumiVersion() {
        return tempHumiVersion;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public boolean isTemperatureInvalid() {
        return isTemperatureInvalid;
    }

    public float getTemperature() {
        return temperature;
    }


    public boolean isHumidityInvalid() {
        return isHumidityInvalid;
    }

    public float getHumidity() {
        return humidity;
    }

    public String getDeviceName() {
        return deviceName;
    }


    public boolean isMarked() {
        return isMarked;
    }

    public int isMark() {
        return isMark;
    }

    /**
     * Compares frame version, unit, type, mark flags and both readings; name, sensor status,
     * humidity version and the invalid flags are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        IndustrialHtFrame that = (IndustrialHtFrame) o;

        if (frameVersion != that.frameVersion) return false;
        if (temperatureUnit != that.temperatureUnit) return false;
        if (type != that.type) return false;
        if (isMark != that.isMark) return false;
        if (Float.compare(that.temperature, temperature) != 0) return false;
        if (Float.compare(that.humidity, humidity) != 0) return false;
        return isMarked == that.isMarked;
    }

    @Override
    public int hashCode() {
        int result = frameVersion;
        result = 31 * result + temperatureUnit;
        result = 31 * result + type;
        // A reading of zero, positive or negative, contributes 0 rather than its bit pattern.
        result = 31 * result + (temperature != +0.0f ? Float.floatToIntBits(temperature) : 0);
        result = 31 * result + (humidity != +0.0f ? Float.floatToIntBits(humidity) : 0);
        result = 31 * result + isMark;
        result = 31 * result + (sensorStatus != null ? sensorStatus.hashCode() : 0);
        result = 31 * result + (isMarked ? 1 : 0);
        return result;
    }
}
