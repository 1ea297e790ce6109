/*
 * Copies the decoded MQTT connection reply into an MQTTNanoLink and hands it to the
 * OnQueryResultListener that ConnContext.queryMQTTListenerMap keeps for this device's MAC. Only
 * the connection fields are filled; the topic and certificate fields of the model stay null. An
 * error reply passes false and null to the same listener, and with no listener registered neither
 * path does anything.
 */
package com.melrelix.mwc03.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.manager.ConnContext;

/**
 * Reply to the MQTT connection query (group 263, command 0), handed on as an MQTTNanoLink (the
 * port as text, as the model keeps it).
 */
public class GetMQTTConnectionReceiverEntity extends BaseReceiveChangedEntity {

    private String url;
    /**
     * Held as an int to match the reply. If the decoder never sets it, the Java default 0 is
     * reported as the text "0".
     */
    private int port;
    private String client_id;
    private String usrname;
    private String pwd;
    private String sec;
    private int qos;
    private int intvl;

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

    @Override
    protected void onReceiverChangedCallback() {
        OnQueryResultListener<MQTTNanoLink> listener = ConnContext.queryMQTTListenerMap.get(getMacAddress());
        if (listener != null) {
            MQTTNanoLink mqttNanoLink = new MQTTNanoLink();
            mqttNanoLink.setUrl(url);
            // String.valueOf turns, for example, 1883 into "1883", since the model keeps the port
            // as text.
            mqttNanoLink.setPort(String.valueOf(port));
            mqttNanoLink.setClient_id(client_id);
            mqttNanoLink.setUsrname(usrname);
            mqttNanoLink.setPwd(pwd);
            mqttNanoLink.setSec(sec);
            // qos and intvl pass through unchecked, so a qos outside 0..2 reaches the listener as
            // it came.
            mqttNanoLink.setQos(qos);
            mqttNanoLink.setIntvl(intvl);
            listener.OnQueryResult(true, mqttNanoLink);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int group) {
        OnQueryResultListener<MQTTNanoLink> listener = ConnContext.queryMQTTListenerMap.get(getMacAddress());
        if (listener != null) {
            listener.OnQueryResult(false, null);
        }
    }
}
