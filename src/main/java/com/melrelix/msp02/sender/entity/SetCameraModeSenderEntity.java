/*
 * Sets the camera mode with op 2 on group 4099 and command 0x03, mirroring the op 0 query in
 * GetCameraModeSenderEntity. With Jackson's default visibility the private fields are found
 * through their accessors, so isMode yields the key mode. @JsonPropertyOrder places that key
 * before intvl.
 */
package com.melrelix.msp02.sender.entity;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

@JsonPropertyOrder({"mode", "intvl"})
public class SetCameraModeSenderEntity extends BaseSenderEntity {
    private boolean mode;

    private int intvl;

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setVer("00").setOPIntValue(2)
                .setGroupId(4099)
                .setCommandID(0x03);
    }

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
