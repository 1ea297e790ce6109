/*
 * Gathers a device's whole MQTT setup in one mutable object. GetMQTTConnectionReceiverEntity fills
 * the connection part from a reply, and its fields mirror those carried by
 * SetMQTTConnectionSenderEntity and SetMQTTTopicSenderEntity. The connection and the topics come
 * from two different commands, so one instance may be filled in two steps. Fields not yet filled
 * stay null or 0.
 */
package com.melrelix.mwc03.bean;

/**
 * MQTT settings of the device over NanoLink: the connection (263/0: url, port, client_id, usrname,
 * pwd, sec "None"/"TLS", qos 0..2, intvl heartbeat in seconds) and the topics (263/1: notify data
 * report, req command request, rsp command response); the three select* paths are the local
 * certificate files picked for TLS.
 */
public class MQTTNanoLink {

    private String url;
    /**
     * The port is text here, while the reply and the write entity both hold it as an int. The
     * reply side converts it with String.valueOf, so anything sending it back must parse it into a
     * number first.
     */
    private String port;
    private String client_id;
    private String usrname;
    private String pwd;
    private String sec;
    /**
     * qos and intvl default to 0 until set. Since 0 is also a valid qos, this field alone can't
     * tell an unfilled object from one with qos 0.
     */
    private int qos;
    private int intvl;
    private String req;
    private String rsp;
    private String notify;
    /**
     * These three paths are only stored here; none of the shown sender entities carries them.
     */
    private String selectCaFile;
    private String selectClientCaFile;
    private String selectClientKeyFile;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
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

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getSelectCaFile() {
        return selectCaFile;
    }

    public void setSelectCaFile(String selectCaFile) {
        this.selectCaFile = selectCaFile;
    }

    public String getSelectClientCaFile() {
        return selectClientCaFile;
    }

    public void setSelectClientCaFile(String selectClientCaFile) {
        this.selectClientCaFile = selectClientCaFile;
    }

    public String getSelectClientKeyFile() {
        return selectClientKeyFile;
    }

    public void setSelectClientKeyFile(String selectClientKeyFile) {
        this.selectClientKeyFile = selectClientKeyFile;
    }
}
