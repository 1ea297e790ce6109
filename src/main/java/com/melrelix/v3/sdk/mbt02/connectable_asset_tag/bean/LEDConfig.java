/*
 * Holds LED settings as five ints: a color table value, a total work count, on time and off time
 * per cycle, and brightness. Values come from the five-argument constructor or the setters and are
 * stored unchecked, and toString prints them all.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean;

public class LEDConfig {

    private int colorTable; //颜色表
    private int workTotalCount;//工作总次数
    private int singleCycleLightingTime;//单周期亮灯时间
    private int singleCycleLightOffTime;                 //单周期灭灯时间
    private int brightness;       //亮度

    /**
     * All five fields start at 0 when this constructor is used.
     */
    public LEDConfig() {
    }

    /**
     * Positional ints in the order color table, total count, on time, off time, brightness.
     * Passing the on and off times swapped compiles but stores them reversed.
     */
    public LEDConfig(int colorTable, int workTotalCount, int singleCycleLightingTime, int singleCycleLightOffTime, int brightness) {
        this.colorTable = colorTable;
        this.workTotalCount = workTotalCount;
        this.singleCycleLightingTime = singleCycleLightingTime;
        this.singleCycleLightOffTime = singleCycleLightOffTime;
        this.brightness = brightness;
    }

    public int getColorTable() {
        return colorTable;
    }

    public void setColorTable(int colorTable) {
        this.colorTable = colorTable;
    }

    public int getWorkTotalCount() {
        return workTotalCount;
    }

    public void setWorkTotalCount(int workTotalCount) {
        this.workTotalCount = workTotalCount;
    }

    public int getSingleCycleLightingTime() {
        return singleCycleLightingTime;
    }

    public void setSingleCycleLightingTime(int singleCycleLightingTime) {
        this.singleCycleLightingTime = singleCycleLightingTime;
    }

    public int getSingleCycleLightOffTime() {
        return singleCycleLightOffTime;
    }

    public void setSingleCycleLightOffTime(int singleCycleLightOffTime) {
        this.singleCycleLightOffTime = singleCycleLightOffTime;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public String toString() {
        // Fields appear in the same order as the constructor parameters, which helps match a
        // printed value to the argument that set it.
        return "LEDConfig{" +
                "colorTable=" + colorTable +
                ", workTotalCount=" + workTotalCount +
                ", singleCycleLightingTime=" + singleCycleLightingTime +
                ", singleCycleLightOffTime=" + singleCycleLightOffTime +
                ", brightness=" + brightness +
                '}';
    }
}
