/*
 * Builds the APN write that carries credentials: initSMPHeader gives the header, and the five
 * fields are serialised in the order name, type, auth, usrname, pwd. Under the NON_NULL rule a
 * null field is left out of the message. So a write with only name and type set carries the same
 * keys as SetNormalLteApnSenderEntity.
 */
package com.melrelix.mwc03.sender.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

/**
 * Write of the APN with authentication: group 261, command 0. "auth": "None", "PAP" or "CHAP";
 * "usrname" and "pwd": the credentials. Fields left unset are not sent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"name", "type", "auth", "usrname", "pwd"})
public class SetAuthLteApnSenderEntity extends BaseSenderEntity {

    private String name;

    private String type;

    // Not checked here; on the read side GetLteApnReceiverEntity maps "PAP" and "CHAP" to 1 and 2
    // and any other word to 0.
    private String auth;

    private String usrname;

    private String pwd;

    @Override
    protected SMPHeader initSMPHeader() {
        // Operation value 2 with group 261 and command 0 is the same header
        // SetNormalLteApnSenderEntity builds; the two writes differ only in their body.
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

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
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
}
