/*
 * Declares the connection operations a sensor connection component offers: register a state
 * listener, connect a sensor, disconnect by address, and send a password.
 */
package com.valnora.sensor.ble.interfaces.inside;

import com.valnora.sensor.ble.bean.SensorModule;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;

public interface BaseConnCallback {

    void setOnConnStateListener(OnConnStateListener onConnStateListener);

    void connect(SensorModule sensor);

    void disConnect(String deviceAddress);

    void sendPassword(String deviceAddress, String passwordStr);
}
