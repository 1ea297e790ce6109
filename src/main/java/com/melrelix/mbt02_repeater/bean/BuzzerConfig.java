/*
 * Describes a buzzer run as a number of work cycles, each with a working time and an idle time,
 * plus a gear level, all as ints. It can be built empty and filled through setters, or filled at
 * once through the four-argument constructor; no value is range-checked.
 */
package com.melrelix.mbt02_repeater.bean;

/**
 * 蜂鸣器配置参数
 */
public class BuzzerConfig {
    // 工作循环次数
    private int workingCyclesCount;
    // 单循环工作时间
    private int singleCycleWorkTime;
    // 单循环空闲时间
    private int singleCycleIdleTime;
    // 档位
    private int gear;
    /**
     * Leaves all four values at zero until the setters run.
     */
    public BuzzerConfig() {
    }

    /**
     * Arguments go in the order count, work time, idle time, gear; because all four are int,
     * swapping the two times still compiles.
     */
    public BuzzerConfig(int workingCyclesCount, int singleCycleWorkTime, int singleCycleIdleTime, int gear) {
        this.workingCyclesCount = workingCyclesCount;
        this.singleCycleWorkTime = singleCycleWorkTime;
        this.singleCycleIdleTime = singleCycleIdleTime;
        this.gear = gear;
    }

    public int getGear() {
        return gear;
    }

    public int getSingleCycleIdleTime() {
        return singleCycleIdleTime;
    }

    public int getSingleCycleWorkTime() {
        return singleCycleWorkTime;
    }

    public int getWorkingCyclesCount() {
        return workingCyclesCount;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public void setSingleCycleIdleTime(int singleCycleIdleTime) {
        this.singleCycleIdleTime = singleCycleIdleTime;
    }

    public void setSingleCycleWorkTime(int singleCycleWorkTime) {
        this.singleCycleWorkTime = singleCycleWorkTime;
    }

    public void setWorkingCyclesCount(int workingCyclesCount) {
        this.workingCyclesCount = workingCyclesCount;
    }

    @Override
    public String toString() {
        return "BuzzerConfig{" +
                "workingCyclesCount=" + workingCyclesCount +
                ", singleCycleWorkTime=" + singleCycleWorkTime +
                ", singleCycleIdleTime=" + singleCycleIdleTime +
                ", gear=" + gear +
                '}';
    }
}
