package com.valnora.v3.mtb06.enums;

import com.valnora.sensor.ble.FrameType;

/**
 * The frames an asset tag advertises; the value is the frame's type byte after CA (CA1B).
 */
public enum AssetTagAdvertisingFrameType implements FrameType {
    /**
     * frameValue must equal the advertised type byte after CA; this enum holds only this frame
     * type.
     */
    ASSET_TAG_FRAME(0x1B, "Asset Tag");

    private final int frameValue;
    private final String frameName;

    AssetTagAdvertisingFrameType(int frameValue, String frameName) {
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
