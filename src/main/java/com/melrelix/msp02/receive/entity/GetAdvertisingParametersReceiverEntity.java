/*
 * Reports the advertising parameters held in the public tx_pwr, intvl and dur fields to the
 * listener stored for the device's MAC in ConnContext.queryResultListenerMap. The camera-mode and
 * passive-infrared entities use the same map.
 */
package com.melrelix.msp02.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.msp02.bean.AdvertisingParameters;
import com.melrelix.msp02.manager.ConnContext;

public class GetAdvertisingParametersReceiverEntity extends BaseReceiveChangedEntity{

    public int tx_pwr;
    public int intvl;
    public int dur;


    @Override
    protected void onReceiverChangedCallback() {
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if(listener!=null){
            // The fields are copied as they stand when the callback runs into a new
            // AdvertisingParameters, which is reported as success; with no listener registered,
            // nothing happens.
            AdvertisingParameters advertisingParameters = new AdvertisingParameters();
            advertisingParameters.setTx_pwr(tx_pwr);
            advertisingParameters.setIntvl(intvl);
            advertisingParameters.setDur(dur);
            listener.OnQueryResult(true,advertisingParameters);
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity,int error) {
        // Errors report failure with a null result to the same listener, without reading
        // errorEntity or error.
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if(listener!=null){
            listener.OnQueryResult(false,null);
        }
    }


    public int getTx_pwr() {
        return tx_pwr;
    }

    public void setTx_pwr(int tx_pwr) {
        this.tx_pwr = tx_pwr;
    }

    public int getIntvl() {
        return intvl;
    }

    public void setIntvl(int intvl) {
        this.intvl = intvl;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }
}
