/*
 * CommonReadCharacteristicDispatcher returns this handler for every state but 9, and its hook
 * takes no action.
 */
package com.melrelix.ble.v3.progress;

public class CommonReadCharacteristicProgress extends StandardReadCharacteristicProgress {
    @Override
    public void dispatcherReadCharacteristicProgress(String macAddress, byte[] bytes) {
    }
}
