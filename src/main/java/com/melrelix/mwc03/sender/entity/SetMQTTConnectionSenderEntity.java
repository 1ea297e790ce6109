/*
 * Builds the MQTT connection write: initSMPHeader gives operation 2, group 263, command 0. The
 * eight fields are serialised in the order url, port, client_id, usrname, pwd, sec, qos, intvl.
 * Unlike SetAuthLteApnSenderEntity, the class has no NON_NULL rule, so how a null text field
 * appears in the body depends on how the serialiser is configured.
 */
package com.melrelix.mwc03.sender.entity;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

/**
 * Write of the MQTT connection: group 263, command 0 (the one GetMQTTConnectionSenderEntity
 * reads). "sec": "None" or "TLS"; "qos": 0..2; "intvl": heartbeat in seconds.
 */
@JsonPropertyOrder({"url", "port", "client_id", "usrname", "pwd", "sec", "qos", "intvl"})
public class SetMQTTConnectionSenderEntity extends BaseSenderEntity {

    private String url;

    // port, qos and intvl are ints, so an unset one is sent as 0 rather than left out.
    // MQTTNanoLink's text port must be parsed before it is passed to setPort.
    private int port;

    private String client_id;

    private String usrname;

    private String pwd;

    private String sec;

    // No range check: the given value is sent as is, and only 0..2 are the levels named for this
    // field.
    private int qos;

    private int intvl;

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(2).setGroupId(263).setCommandID(0);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public int getIntvl() {
        return intvl;
    }

    public void setIntvl(int intvl) {
        this.intvl = intvl;
    }
}
