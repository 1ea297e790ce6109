/*
 * Identifies a kind of frame by a display name and an integer value.
 */
package com.valnora.sensor.ble;

public interface FrameType {

    String getFrameName();

    int getFrameValue();

}
