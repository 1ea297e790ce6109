/*
 * Reports whether turning on network configuration succeeded, passing true or false to the
 * OnNetworkConfigOnListener found in BaseConnContext.onNetworkConfigOnListeners.
 */
package com.melrelix.ble.combine.nanolink.receive.entity;

import com.melrelix.ble.combine.base.interfaces.OnNetworkConfigOnListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.error.ErrorEntity;

public class NetworkConfigOnReceiverEntity extends BaseReceiveChangedEntity {


    @Override
    protected void onReceiverChangedCallback() {
        // The key is the upper-cased MAC address, and the listener is not removed after it is
        // notified.
        OnNetworkConfigOnListener onNetworkConfigOnListener = BaseConnContext.onNetworkConfigOnListeners.get(getMacAddress().toUpperCase());
        if (onNetworkConfigOnListener != null) onNetworkConfigOnListener.onNetworkConfigOn(true);
    }

    @Override
    protected void onError(ErrorEntity errorEntity, int rc) {
        // Any error, whatever its errorEntity or rc, becomes false.
        OnNetworkConfigOnListener onNetworkConfigOnListener = BaseConnContext.onNetworkConfigOnListeners.get(getMacAddress().toUpperCase());
        if (onNetworkConfigOnListener != null) onNetworkConfigOnListener.onNetworkConfigOn(false);
    }
}
