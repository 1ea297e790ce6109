package com.melrelix.radar.bean;

/**
 * A corner point of a people-coordinate zone (door or window area), in metres from the radar.
 */
public class CoordinateBean {

    /**
     * Set only by the constructor; with no setters a point can't change once made.
     */
    private float x;

    private float y;

    public CoordinateBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
