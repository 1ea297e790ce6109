/*
 * Send entity with header op 2, group 257, command 5, whose one payload field is a boolean force
 * flag.
 */
package com.melrelix.ble.combine.nanolink.send.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

public class ShutdownSenderEntity extends BaseSenderEntity {
    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean force;

    @Override
    protected SMPHeader initSMPHeader() {
        // Shares group 257 with the factory-reset entity and differs only by command, 5 here
        // against 2 there.
        return new SMPHeader().setOPIntValue(2)
                .setGroupId(257)
                .setCommandID(5);
    }
}
