/*
 * Receives connection state updates for a sensor, naming it by its address string and the new
 * state as an MSensorConnectionState.
 */
package com.melrelix.radar.interfaces;

import com.melrelix.radar.enums.MSensorConnectionState;

public interface OnConnStateListener {

    /**
     * 更新连接状态回调
     *
     * @param address
     * @param mSensorConnectionState
     */

    void onUpdateConnState(String address,MSensorConnectionState mSensorConnectionState);

}
