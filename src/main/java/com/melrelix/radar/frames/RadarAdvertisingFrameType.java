/*
 * Gives each advertising frame parsed here a numeric type value and a display name through the
 * FrameType getters. Each frame class passes its constant to the MinewFrame constructor: static
 * info 0x01, people flow 0x02, people coordinates 0x03.
 */
package com.melrelix.radar.frames;

import com.valnora.sensor.ble.FrameType;

/**
 * 外设广播帧
 */
public enum RadarAdvertisingFrameType implements FrameType {
    DEVICE_STATIC_INFO_FRAME(0x01,"Device Static Info"),
    PEOPLE_FLOW_MONITORING_FRAME(0x02,"People Flow Monitoring Frame"),
    PEOPLE_COORDINATE_INFOMATION_FRAME(0x03,"People Coordinate Information Frame");

    private String frameName;
    private int frameValue;
    RadarAdvertisingFrameType(int frameValue,String frameName){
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
