/*
 * Holds the high and low temperature limits in degrees Celsius and the high and low humidity
 * limits in percent. The setters do not check that a low limit is below its high limit. toString
 * prints all four values for logging.
 */
package com.melrelix.ble.mst01.pt100.bean;

public class SensorSettingData {
    /**
     * 当前主机的温度摄氏度上限值
     */
    private float highTemperature;
    /**
     * 当前主机的温度摄氏度下限值
     */
    private float lowTemperature;

    /**
     * 当前主机的湿度百分比上限
     */
    private float highHumidity;

    /**
     * 当前主机的湿度百分比下限
     */
    private float lowHumidity;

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

    /**
     * The output lists the high and low temperature first, then the high and low humidity.
     */
    @Override
    public String toString() {
        return "SensorSettingData{" +
                "highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                ", highHumidity=" + highHumidity +
                ", lowHumidity=" + lowHumidity +
                '}';
    }
}
