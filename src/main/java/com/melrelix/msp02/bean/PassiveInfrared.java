package com.melrelix.msp02.bean;

/**
 * Passive-infrared settings (NanoLink group 4099, command 2): ts the sensitivity in ms, tl the
 * photo cooldown in ms, rt whether the cooldown is extended.
 */
public class PassiveInfrared {
    /**
     * Sensitivity in milliseconds.
     */
    private int ts;
    /**
     * Photo cooldown in milliseconds.
     */
    private int tl;
    /**
     * Whether the cooldown is extended.
     */
    private boolean rt;

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public int getTl() {
        return tl;
    }

    public void setTl(int tl) {
        this.tl = tl;
    }

    public boolean isRt() {
        return rt;
    }

    public void setRt(boolean rt) {
        this.rt = rt;
    }
}
