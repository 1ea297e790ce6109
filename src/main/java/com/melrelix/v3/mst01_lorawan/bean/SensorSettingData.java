/*
 * Holds one set of alarm limits: high and low temperature and high and low humidity, as floats.
 * Nothing checks that a low limit is below its high one, and unset limits read as 0.0.
 */
package com.melrelix.v3.mst01_lorawan.bean;

/**
 * 传感器设置数据
 */
public class SensorSettingData {
    private float highTemperature;//传感器设置 高温报警温度
    private float lowTemperature;//传感器设置 低温报警温度
    private float highHumidity;   //传感器设置 高湿报警湿度
    private float lowHumidity;   //传感器设置 低湿报警湿度

    public float getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(float highTemperature) {
        this.highTemperature = highTemperature;
    }

    public float getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(float lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public float getHighHumidity() {
        return highHumidity;
    }

    public void setHighHumidity(float highHumidity) {
        this.highHumidity = highHumidity;
    }

    public float getLowHumidity() {
        return lowHumidity;
    }

    public void setLowHumidity(float lowHumidity) {
        this.lowHumidity = lowHumidity;
    }

    @Override
    public String toString() {
        // Prints all four limits unformatted, so float values appear as Java writes them, for
        // example 30.5 or 0.0.
        return "SensorSettingData{" +
                "highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +

                ", highHumidity=" + highHumidity +
                ", lowHumidity=" + lowHumidity +
                '}';
    }
}
