/*
 * Callbacks that report firmware upgrade progress and its final success or failure.
 */
package com.valnora.sensor.ble.interfaces.outside;

public interface OnFirmwareUpgradeListener {
    void updateProgress(int progress);
    void upgradeSuccess();
    void upgradeFailed();
}
