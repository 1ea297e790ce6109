/*
 * Reports the outcome of a configuration-change command to the listener registered for the device.
 * Both paths look up BaseConnContext.modifyConfigurationListenerMap by the MAC address exactly as
 * stored, without changing its case. They report true or false and then remove the entry, so each
 * registration receives at most one result.
 */
package com.melrelix.ble.combine.nanolink.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;

public class CommonSetOperationReceiverEntity extends BaseReceiveChangedEntity {

    @Override
    protected void onReceiverChangedCallback() {
        OnModifyConfigurationListener onModifyConfigurationListener = BaseConnContext.modifyConfigurationListenerMap.get(getMacAddress());
        if (onModifyConfigurationListener != null) {
            onModifyConfigurationListener.onModifyResult(true);
            // After removal, a later response for the same address finds no listener and is
            // ignored until a new listener is registered.
            BaseConnContext.modifyConfigurationListenerMap.remove(getMacAddress());
        }
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int rc) {
        // The error entity and rc are not inspected, so every error is reported as a plain false.
        OnModifyConfigurationListener onModifyConfigurationListener = BaseConnContext.modifyConfigurationListenerMap.get(getMacAddress());
        if (onModifyConfigurationListener != null) {
            onModifyConfigurationListener.onModifyResult(false);
            BaseConnContext.modifyConfigurationListenerMap.remove(getMacAddress());
        }
    }

}
