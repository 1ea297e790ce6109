package com.valnora.sensor.ble.utils;

import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Method;

/**
 * GATT helpers of the sensor base library.
 */
public class Tools {

    /**
     * Clears the service cache of the connection through the hidden BluetoothGatt.refresh, reached by
     * reflection; false if that method is missing or fails.
     */
    public static boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            // getMethod finds only public methods. refresh is outside the public SDK, so it is
            // reached by reflection.
            Method refresh = gatt.getClass().getMethod("refresh");
            refresh.setAccessible(true);
            // A null result would fail to unbox; that failure, like any other, ends in false.
            return (Boolean) refresh.invoke(gatt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
