/*
 * Static helpers that report or change the device's Bluetooth state from a Context. Each one first
 * checks the system feature for Bluetooth LE and only then asks BluetoothManager for the adapter,
 * so a device without LE support is answered before any adapter lookup. checkBluetooth tells three
 * states apart, isBluetoothTurnOn folds them into a boolean, and setBluetoothTurnOff switches the
 * adapter off.
 */
package com.melrelix.ble.v3.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.melrelix.ble.combine.base.enums.BluetoothState;

public class BLETool {
    
    /**
     * Returns BLE_NOT_SUPPORT when the LE feature is absent, otherwise BLUETOOTH_OFF or
     * BLUETOOTH_ON from the adapter's enabled flag.
     */
    public static BluetoothState checkBluetooth(Context context){
        PackageManager packageManager = context.getPackageManager(); // feature
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
        	return BluetoothState.BLE_NOT_SUPPORT;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // bluetooth
        if (!mBluetoothAdapter.isEnabled()) {
        	return BluetoothState.BLUETOOTH_OFF;
        }
        return BluetoothState.BLUETOOTH_ON;
    }

    public static boolean isBluetoothTurnOn(Context context){
        PackageManager packageManager = context.getPackageManager(); // feature
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        // bluetooth
        if (!mBluetoothAdapter.isEnabled()) {
            return false;
        }

        return true;
    }

    /**
     * Does nothing without LE support; otherwise calls disable on the adapter whether or not it is
     * already on.
     */
    public static void setBluetoothTurnOff(Context context){
        PackageManager packageManager = context.getPackageManager(); // feature
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

        mBluetoothAdapter.disable();
    }
}
