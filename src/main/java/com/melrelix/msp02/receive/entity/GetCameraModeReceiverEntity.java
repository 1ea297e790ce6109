/*
 * Packages the mode flag and intvl held in this entity into a CameraMode and reports it to the
 * listener stored under the device's MAC in ConnContext.queryResultListenerMap.
 */
package com.melrelix.msp02.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;
import com.melrelix.msp02.bean.CameraMode;
import com.melrelix.msp02.manager.ConnContext;

public class GetCameraModeReceiverEntity extends BaseReceiveChangedEntity {
    public boolean mode;
    public int intvl;


    @Override
    protected void onReceiverChangedCallback() {
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if(listener!=null){
            // Success carries a fresh CameraMode built from the current field values; with no
            // listener for this MAC, no callback is made.
            CameraMode cameraMode = new CameraMode();
            cameraMode.setMode(mode);
            cameraMode.setIntvl(intvl);
            listener.OnQueryResult(true,cameraMode);
        }
    }


    @Override
    protected void onError(ErrorEntity errorEntity,int error) {
        // Failure reports null to the same shared listener; the error entity and code are not
        // examined.
        final OnQueryResultListener listener = ConnContext.queryResultListenerMap.get(getMacAddress());
        if(listener!=null){
            listener.OnQueryResult(false,null);
        }
    }


    public boolean isMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public int getIntvl() {
        return intvl;
    }

    public void setIntvl(int intvl) {
        this.intvl = intvl;
    }
}
