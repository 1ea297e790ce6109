/*
 * Turns a factory-reset response into a boolean for the OnModifyConfigurationListener registered
 * for the device: true on the changed callback, false on error.
 */
package com.melrelix.ble.combine.nanolink.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;

public class FactoryResetReceiverEntity extends BaseReceiveChangedEntity {

    @Override
    protected void onReceiverChangedCallback() {
        // The map key is the upper-cased MAC address, so the listener must be stored under that
        // form; the entry stays in the map, so repeated responses reach it again.
        OnModifyConfigurationListener modifyConfigurationListener = BaseConnContext.modifyConfigurationListenerMap.get(getMacAddress().toUpperCase());
        if(modifyConfigurationListener != null) modifyConfigurationListener.onModifyResult(true);
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int rc) {
        // errorEntity and rc are ignored; the listener only learns that the reset failed.
        OnModifyConfigurationListener modifyConfigurationListener = BaseConnContext.modifyConfigurationListenerMap.get(getMacAddress().toUpperCase());
        if(modifyConfigurationListener != null) modifyConfigurationListener.onModifyResult(false);
    }
}
