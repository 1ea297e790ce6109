/*
 * Gathers the req, rsp and notify topic strings into one MQTTNanoLink. It passes that object to
 * the listener in queryMQTTListenerMap for this device's MAC address. On error the listener
 * receives false and null.
 */
package com.melrelix.mwc03.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.manager.ConnContext;

public class GetMQTTTopicReceiverEntity extends BaseReceiveChangedEntity {

    private String req;
    private String rsp;
    private String notify;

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

    @Override
    protected void onReceiverChangedCallback() {
        OnQueryResultListener<MQTTNanoLink> listener = ConnContext.queryMQTTListenerMap.get(getMacAddress());
        if(listener != null) {
            MQTTNanoLink mqttNanoLink = new MQTTNanoLink();
            // Each field is copied as it stands, so unset topics arrive as null. Success is still
            // reported as true.
            mqttNanoLink.setReq(req);
            mqttNanoLink.setRsp(rsp);
            mqttNanoLink.setNotify(notify);
            listener.OnQueryResult(true,mqttNanoLink);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int group) {
        // No MQTTNanoLink is built on failure, so the listener receives null with the false flag.
        OnQueryResultListener<MQTTNanoLink> listener = ConnContext.queryMQTTListenerMap.get(getMacAddress());
        if(listener != null) {
            listener.OnQueryResult(false,null);
        }
    }
}
