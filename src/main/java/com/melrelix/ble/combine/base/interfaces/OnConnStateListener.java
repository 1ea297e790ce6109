/*
 * Receives a device's MAC together with its new BleConnectionState whenever the state changes.
 */
package com.melrelix.ble.combine.base.interfaces;

import com.melrelix.ble.combine.base.enums.BleConnectionState;

public interface OnConnStateListener {

    /**
     * 连接状态发送变化
     *
     * @param mac
     * @param connState
     */
    void onUpdateConnState(String mac, BleConnectionState connState);
}
