package com.melrelix.msp02.bean;

/**
 * Camera mode of the device (NanoLink group 4099, command 3): mode flag and the timed-capture
 * interval in minutes.
 */
public class CameraMode {
    /**
     * Mode flag as the device reports it.
     */
    private boolean mode;
    /**
     * Minutes between timed captures.
     */
    private int intvl;

    public boolean isMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public int getIntvl() {
        return intvl;
    }

    public void setIntvl(int intvl) {
        this.intvl = intvl;
    }
}
