package com.melrelix.mwc03.sender.entity;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

/**
 * Write of the APN without authentication: group 261, command 0 (the one GetLteApnSenderEntity
 * reads). "name": APN name, "type": PDN type token ("ipv4", "ipv6", "ipv4v6", "non-ip").
 */
@JsonPropertyOrder({"name", "type"})
public class SetNormalLteApnSenderEntity extends BaseSenderEntity {

    private String name;

    // The token must be one of the four the APN reply maps back to a PDAType.
    private String type;

    @Override
    protected SMPHeader initSMPHeader() {
        // Same group and command as the authenticated write, but only name and type are sent.
        return new SMPHeader().setOPIntValue(2).setGroupId(261).setCommandID(0);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
