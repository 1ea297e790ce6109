package com.melrelix.ble.combine.base.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.melrelix.ble.combine.base.enums.BluetoothState;

/**
 * BluetoothUtils.
 * 
 */
public class BLETool {

    /**
     * Gets bluetooth status
     *
     * @param context context
     *
     * @return BLE_NOT_SUPPORT : ble not support;
     *	<br/> BLUETOOTH_OFF : bluetooth is closed;
     *	<br/> BLUETOOTH_ON : bluetooth is open;
     */
    public static BluetoothState checkBluetooth(Context context) {
        // Every branch assigns a state, so the result is never null.
        BluetoothState state = null;
        PackageManager pm = context.getPackageManager();
        // The feature check comes first, so the Bluetooth service is only queried on devices that
        // report BLE.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {// Determine ble
            state = BluetoothState.BLE_NOT_SUPPORT;
        } else {
            final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter.isEnabled()) { // Determine bluetooth status
                state = BluetoothState.BLUETOOTH_ON;
            } else {
                state = BluetoothState.BLUETOOTH_OFF;
            }
        }
        return state;
    }

    /**
     * Checks whether bluetooth is on
     *
     * @param context context
     *
     * @return true if ble is supported and bluetooth is on
     */
    public static boolean isBluetoothTurnOn(Context context) {
        // Gives the same answer as checkBluetooth(context) == BLUETOOTH_ON.
        PackageManager pm = context.getPackageManager();

        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

            return false;

        } else {

            final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

            if (bluetoothAdapter.isEnabled()) {

                return true;

            } else {

                return false;
            }
        }
    }

    /**
     * Close bluetooth
     *
     * @param context context
     *
     */
    public static void setBluetoothTurnOff(Context context) {
        // Does nothing on devices without BLE. disable() returns before the adapter has finished
        // turning off.
        PackageManager pm = context.getPackageManager();

        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

            return;

        } else {

            final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

            bluetoothAdapter.disable();
        }
    }
}
