/*
 * Passes characteristic write requests unchanged to the subclass, along with the address and
 * request id.
 */
package com.melrelix.ble.combine.v3.progress.base;

public abstract class StandardWriteCharacteristicProgress extends BaseWriteCharacteristicProgress {
    @Override
    protected void writeCharacteristic(String address, byte[] value, int requestId) {
        dispatcherWriteCharacteristicProgress(address, value, requestId);
    }

    public abstract void dispatcherWriteCharacteristicProgress(String address, byte[] value, int requestId);
}
