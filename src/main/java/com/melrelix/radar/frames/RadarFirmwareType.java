/*
 * Pairs the two firmware modes, people flow (0) and people coordinates (1), with display names
 * through FrameType; these values differ from RadarAdvertisingFrameType's 0x02 and 0x03 for the
 * same frames.
 */
package com.melrelix.radar.frames;

import com.valnora.sensor.ble.FrameType;

/**
 * 固件广播帧
 */
public enum RadarFirmwareType implements FrameType {
    PEOPLE_FLOW_MONITORING_FRAME(0,"People Flow Monitoring Frame"),
    PEOPLE_COORDINATE_INFOMATION_FRAME(1,"People Coordinate Information Frame");

    private String frameName;
    private int frameValue;
    RadarFirmwareType(int frameValue, String frameName){
        this.frameValue = frameValue;
        this.frameName = frameName;
    }

    @Override
    public String getFrameName() {
        return frameName;
    }

    @Override
    public int getFrameValue() {
        return frameValue;
    }
}
