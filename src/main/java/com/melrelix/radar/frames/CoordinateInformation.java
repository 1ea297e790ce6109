/*
 * Holds an immutable x, y, z triple of floats that is set once in the constructor and read back
 * through the getters, with no checks or conversion.
 */
package com.melrelix.radar.frames;

/**
 * One person's position as a people-coordinate frame reports it: x, y and z in metres from the radar.
 */
public class CoordinateInformation {

    private final float x;

    private final float y;

    private final float z;

    public CoordinateInformation(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
