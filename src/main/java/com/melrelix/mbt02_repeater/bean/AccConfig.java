/*
 * Holds accelerometer settings as a plain mutable bean: a sampling frequency and a measuring range
 * as ints, and separate float thresholds for the X, Y and Z axes. Every field stays zero until its
 * setter is called, and no setter checks its range.
 */
package com.melrelix.mbt02_repeater.bean;

/**
 * 加速度配置参数
 */
public class AccConfig {
    //加速度传感器的采样频率
    private int samplingFrequency;
    // X轴的加速度阈值
    private float xThreshold;
    // Y轴的加速度阈值
    private float yThreshold;
    // Z轴的加速度阈值
    private float zThreshold;
    // 测量范围
    private int measuringRange;

    public int getMeasuringRange() {
        return measuringRange;
    }

    public int getSamplingFrequency() {
        return samplingFrequency;
    }

    public float getxThreshold() {
        return xThreshold;
    }

    public float getyThreshold() {
        return yThreshold;
    }

    public float getzThreshold() {
        return zThreshold;
    }

    public void setMeasuringRange(int measuringRange) {
        this.measuringRange = measuringRange;
    }

    public void setSamplingFrequency(int samplingFrequency) {
        this.samplingFrequency = samplingFrequency;
    }

    public void setxThreshold(float xThreshold) {
        this.xThreshold = xThreshold;
    }

    public void setyThreshold(float yThreshold) {
        this.yThreshold = yThreshold;
    }

    public void setzThreshold(float zThreshold) {
        this.zThreshold = zThreshold;
    }

    /**
     * Prints all five values in field declaration order, which differs from the getter order.
     */
    @Override
    public String toString() {
        return "AccConfig{" +
                "samplingFrequency=" + samplingFrequency +
                ", xThreshold=" + xThreshold +
                ", yThreshold=" + yThreshold +
                ", zThreshold=" + zThreshold +
                ", measuringRange=" + measuringRange +
                '}';
    }
}
