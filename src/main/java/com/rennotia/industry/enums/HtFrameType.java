/*
 * Pairs each frame kind parsed in this package with its numeric frame value and display name, both
 * fixed at construction and returned unchanged through the FrameType getters.
 */
package com.rennotia.industry.enums;

import com.valnora.sensor.ble.FrameType;

public enum HtFrameType implements FrameType {
    DEVICE_STATIC_INFO_FRAME(1, "Device Static Info"),
    INDUSTRIAL_HT_FRAME(3, "Industrial Ht Info");

    private int frameValue;
    private String frameName;

    HtFrameType(int frameValue, String frameName) {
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
