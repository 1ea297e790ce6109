/*
 * Send entity with header op 2, group 0, command 5, carrying an int force value.
 */
package com.melrelix.ble.combine.nanolink.send.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

public class RebootSenderEntity extends BaseSenderEntity {
    /**
     * Here force is an int defaulting to 0, unlike the boolean force in the factory-reset and
     * shutdown entities.
     */
    public int force;

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    @Override
    protected SMPHeader initSMPHeader() {
        // Same command id 5 as the shutdown entity, but under group 0 instead of 257.
        return new SMPHeader().setOPIntValue(2)
                .setGroupId(0)
                .setCommandID(5);
    }
}
