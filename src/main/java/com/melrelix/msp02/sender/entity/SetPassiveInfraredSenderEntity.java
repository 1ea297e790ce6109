/*
 * Writes passive infrared settings using op 2 on group 4099 and command 0x02;
 * GetPassiveInfraredSenderEntity is the op 0 counterpart. With Jackson's default visibility the
 * private fields are reached through their accessors, so isRt becomes the key rt, and renaming an
 * accessor renames its key. @JsonPropertyOrder fixes the output order as ts, tl, rt.
 */
package com.melrelix.msp02.sender.entity;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

/**
 * "ts": Trigger Sensitivity
 * "tl": Trigger Level
 * "rt": Request to take a photo
 */

@JsonPropertyOrder({"ts", "tl", "rt"})
public class SetPassiveInfraredSenderEntity extends BaseSenderEntity {

    private int ts;

    private int tl;

    private boolean rt;

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(2)
                .setGroupId(4099)
                .setCommandID(0x02);
    }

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
