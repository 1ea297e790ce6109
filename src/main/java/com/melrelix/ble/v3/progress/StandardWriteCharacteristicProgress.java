/*
 * Forwards each write completion, with its MAC, data and status unchanged, to the subclass's
 * dispatch method.
 */
package com.melrelix.ble.v3.progress;

public abstract class StandardWriteCharacteristicProgress extends BaseWriteCharacteristicProgress {

    @Override
    protected void writeCharacteristic(String mac, byte[] data, int status) {
        dispatcherWriteCharacteristicProgress(mac, data, status);
    }

    public abstract void dispatcherWriteCharacteristicProgress(String mac, byte[] value, int status);
}
