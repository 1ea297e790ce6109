package com.melrelix.ble.v3.bean;

/**
 * One work period (command 0x5D): start as seconds of the day and duration in seconds.
 */
public class WorkPeriodConfig {

    /**
     * Seconds since midnight, 0 to 86399; 8:30 is 8 * 3600 + 30 * 60 = 30600.
     */
    private int startTime;

    /**
     * Seconds from the start.
     */
    private int duration;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "WorkPeriodConfig{" +
                "startTime=" + startTime +
                ", duration=" + duration +
                '}';
    }
}
