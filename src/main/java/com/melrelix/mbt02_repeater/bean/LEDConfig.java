/*
 * Describes an LED pattern as an index into a color table, a total work count, the on and off time
 * of each cycle, and a brightness, all as plain ints. The no-argument constructor leaves every
 * value at zero and the five-argument one sets all of them at once. The setters change single
 * values afterwards without checks.
 */
package com.melrelix.mbt02_repeater.bean;

public class LEDConfig {

    //颜色表
    private int colorTable;
    //工作总次数
    private int workTotalCount;
    //单循环点灯时间
    private int singleCycleLightingTime;
    //单循环灭灯时间
    private int singleCycleLightOffTime;
    //亮度
    private int brightness;

    public LEDConfig(){}

    /**
     * Parameter order is color table, total count, on time, off time, brightness; all five are
     * int, so a misordered call still compiles.
     */
    public LEDConfig(int colorTable, int workTotalCount, int singleCycleLightingTime, int singleCycleLightOffTime, int brightness) {
        this.colorTable = colorTable;
        this.workTotalCount = workTotalCount;
        this.singleCycleLightingTime = singleCycleLightingTime;
        this.singleCycleLightOffTime = singleCycleLightOffTime;
        this.brightness = brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getColorTable() {
        return colorTable;
    }

    public int getSingleCycleLightOffTime() {
        return singleCycleLightOffTime;
    }

    public int getSingleCycleLightingTime() {
        return singleCycleLightingTime;
    }

    public int getWorkTotalCount() {
        return workTotalCount;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setColorTable(int colorTable) {
        this.colorTable = colorTable;
    }

    public void setSingleCycleLightOffTime(int singleCycleLightOffTime) {
        this.singleCycleLightOffTime = singleCycleLightOffTime;
    }

    public void setSingleCycleLightingTime(int singleCycleLightingTime) {
        this.singleCycleLightingTime = singleCycleLightingTime;
    }

    public void setWorkTotalCount(int workTotalCount) {
        this.workTotalCount = workTotalCount;
    }


    /**
     * Lists the five values in the same order as the full constructor's parameters.
     */
    @Override
    public String toString() {
        return "LEDConfig{" +
                "colorTable=" + colorTable +
                ", workTotalCount=" + workTotalCount +
                ", singleCycleLightingTime=" + singleCycleLightingTime +
                ", singleCycleLightOffTime=" + singleCycleLightOffTime +
                ", brightness=" + brightness +
                '}';
    }
}
