/*
 * Thin singleton that forwards characteristic reads and writes to BaseBleManager, which
 * upper-cases the MAC and queues them. A request whose gatt, service or characteristic is missing
 * is dropped without notice.
 */
package com.melrelix.ble.combine.base.manager;

import java.util.UUID;

/**
 * Sender单例
 */
public class BaseBluetoothSender {

    private static volatile BaseBluetoothSender single = null;

    private BaseBluetoothSender() {
    }

    public static BaseBluetoothSender getInstance() {
        if (single == null) {
            synchronized (BaseBluetoothSender.class) {
                // Rechecked under the lock, so threads that both saw null create only one
                // instance.
                if (single == null) {
                    single = new BaseBluetoothSender();
                }
            }
        }
        return single;
    }

    public void sendForReadCharacteristic(String mac, UUID serviceUuid, UUID characterUuid) {
        BaseBleManager.getInstance().readCharacteristic(mac, serviceUuid, characterUuid);
    }

    public void sendForWriteCharacteristic(String mac, byte[] data, UUID serviceUuid, UUID characterUuid) {
        BaseBleManager.getInstance().writeCharacteristic(mac, serviceUuid, characterUuid, data);
    }
}
