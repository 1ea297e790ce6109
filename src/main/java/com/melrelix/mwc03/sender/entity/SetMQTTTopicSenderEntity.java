/*
 * Builds the MQTT topics write: initSMPHeader gives operation 2, group 263, command 1, and the
 * body holds notify, req and rsp in that order. It shares group 263 with
 * SetMQTTConnectionSenderEntity, so the connection and the topics are set by two separate
 * messages.
 */
package com.melrelix.mwc03.sender.entity;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

/**
 * Write of the MQTT topics: group 263, command 1. "notify": data report topic, "req": command
 * request topic, "rsp": command response topic.
 */
@JsonPropertyOrder({"notify", "req", "rsp"})
public class SetMQTTTopicSenderEntity extends BaseSenderEntity {

    private String notify;

    private String req;

    private String rsp;

    @Override
    protected SMPHeader initSMPHeader() {
        // Command 1 rather than 0 is what keeps this write apart from the connection write in the
        // same group.
        return new SMPHeader().setOPIntValue(2).setGroupId(263).setCommandID(1);
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }
}
