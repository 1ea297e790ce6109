/*
 * Write handler whose hook ignores the address, bytes and GATT status it receives.
 */
package com.melrelix.ble.v3.progress;

public class CommonWriteCharacteristicProgress extends StandardWriteCharacteristicProgress {
    @Override
    public void dispatcherWriteCharacteristicProgress(String macAddress, byte[] bytes, int status) {
    }

}
