/*
 * Forwards a firmware-upgrade response to the OnFirmwareUpgradeListener held in
 * BaseConnContext.firmwareUpgradeListenerMap for the device, calling upgradeSuccess on the changed
 * callback and upgradeFailed on error.
 */
package com.melrelix.ble.combine.nanolink.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;

public class FirmwareUpgradeReceiverEntity extends BaseReceiveChangedEntity {

    @Override
    protected void onReceiverChangedCallback() {
        // The lookup uses the MAC address as stored, without case change, and the entry is not
        // removed, so every response notifies again.
        OnFirmwareUpgradeListener onFirmwareUpgradeListener = BaseConnContext.firmwareUpgradeListenerMap.get(getMacAddress());
        if (onFirmwareUpgradeListener != null) onFirmwareUpgradeListener.upgradeSuccess();
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int rc) {
        // Error details and rc are dropped; only the failure itself is reported.
        OnFirmwareUpgradeListener onFirmwareUpgradeListener = BaseConnContext.firmwareUpgradeListenerMap.get(getMacAddress());
        if (onFirmwareUpgradeListener != null) onFirmwareUpgradeListener.upgradeFailed();
    }

}
