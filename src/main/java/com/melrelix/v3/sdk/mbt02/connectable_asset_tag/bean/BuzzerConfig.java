/*
 * Holds buzzer settings as four ints: cycle count, work time and idle time per cycle, and a gear
 * value. The fields are set through the four-argument constructor or the setters with no range
 * checks, and toString prints all four.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean;

/**
 * 蜂鸣器配置类
 */
public class BuzzerConfig {
    /**
     * 工作循环次数
     */
    private int workingCyclesCount;
    /**
     * 单周期工作时间
     */
    private int singleCycleWorkTime;
    /**
     * 单周期空闲时间
     */
    private int singleCycleIdleTime;
    /**
     * 档位
     */
    private int gear;

    /**
     * Leaves every field at 0 so the values can be filled in later with the setters.
     */
    public BuzzerConfig() {
    }

    /**
     * The arguments are positional ints in the order count, work time, idle time, gear, so
     * swapping two of them still compiles.
     */
    public BuzzerConfig(int workingCyclesCount, int singleCycleWorkTime, int singleCycleIdleTime, int gear) {
        this.workingCyclesCount = workingCyclesCount;
        this.singleCycleWorkTime = singleCycleWorkTime;
        this.singleCycleIdleTime = singleCycleIdleTime;
        this.gear = gear;
    }

    public int getWorkingCyclesCount() {
        return workingCyclesCount;
    }

    public void setWorkingCyclesCount(int workingCyclesCount) {
        this.workingCyclesCount = workingCyclesCount;
    }

    public int getSingleCycleWorkTime() {
        return singleCycleWorkTime;
    }

    public void setSingleCycleWorkTime(int singleCycleWorkTime) {
        this.singleCycleWorkTime = singleCycleWorkTime;
    }

    public int getSingleCycleIdleTime() {
        return singleCycleIdleTime;
    }

    public void setSingleCycleIdleTime(int singleCycleIdleTime) {
        this.singleCycleIdleTime = singleCycleIdleTime;
    }

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, which matches the constructor's argument order.
        return "BuzzerConfig{" +
                "workingCyclesCount=" + workingCyclesCount +
                ", singleCycleWorkTime=" + singleCycleWorkTime +
                ", singleCycleIdleTime=" + singleCycleIdleTime +
                ", gear=" + gear +
                '}';
    }
}
