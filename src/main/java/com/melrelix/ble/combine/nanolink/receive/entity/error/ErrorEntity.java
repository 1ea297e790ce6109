package com.melrelix.ble.combine.nanolink.receive.entity.error;

/**
 * The "err" map of a NanoLink (SMP) reply: the result code and the group that reported it.
 */
public class ErrorEntity {

    /**
     * Result code of the reply; group is only set and shown by toString.
     */
    private int rc;

    private int group;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    @Override
    public String toString() {
        return "ErrorEntity{rc=" + rc + ", group=" + group + '}';
    }
}
