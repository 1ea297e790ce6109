/*
 * Converts a reboot command's response into a boolean for the OnModifyConfigurationListener
 * registered for the device in BaseConnContext.modifyConfigurationListenerMap.
 */
package com.melrelix.ble.combine.nanolink.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;

public class RebootReceiverEntity extends BaseReceiveChangedEntity {

    @Override
    protected void onReceiverChangedCallback() {
        // The listener is found by the upper-cased MAC address and left in place, so each later
        // response for that address calls it again.
        OnModifyConfigurationListener modifyConfigurationListener = BaseConnContext.modifyConfigurationListenerMap.get(getMacAddress().toUpperCase());
        if(modifyConfigurationListener != null) modifyConfigurationListener.onModifyResult(true);
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int rc) {
        // The error entity and rc are not examined; the listener receives only false.
        OnModifyConfigurationListener modifyConfigurationListener = BaseConnContext.modifyConfigurationListenerMap.get(getMacAddress().toUpperCase());
        if(modifyConfigurationListener != null) modifyConfigurationListener.onModifyResult(false);
    }
}
