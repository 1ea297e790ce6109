/*
 * Reports the passive-infrared settings held in the public ts, tl and rt fields as a
 * PassiveInfrared to the listener stored for the device's MAC in
 * ConnContext.queryResultListenerMap.
 */
package com.melrelix.msp02.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.msp02.bean.PassiveInfrared;
import com.melrelix.msp02.manager.ConnContext;

public class GetPassiveInfraredReceiverEntity extends BaseReceiveChangedEntity{
    public int ts;
    public int tl;
    public boolean rt;

    @Override
    protected void onReceiverChangedCallback() {
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if(listener!=null){
            // Each callback builds a new PassiveInfrared from the fields' current values and
            // reports success; with no listener for this MAC the values are dropped.
            PassiveInfrared passiveInfrared = new PassiveInfrared();
            passiveInfrared.setTs(ts);
            passiveInfrared.setTl(tl);
            passiveInfrared.setRt(rt);
            listener.OnQueryResult(true,passiveInfrared);
        }
    }


    @Override
    protected void onError(ErrorEntity errorEntity,int errorCode) {
        // Errors report failure with null through the same shared map, without reading errorEntity
        // or errorCode.
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if(listener!=null){
            listener.OnQueryResult(false,null);
        }
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public int getTl() {
        return tl;
    }

    public void setTl(int tl) {
        this.tl = tl;
    }

    public boolean isRt() {
        return rt;
    }

    public void setRt(boolean rt) {
        this.rt = rt;
    }
}
