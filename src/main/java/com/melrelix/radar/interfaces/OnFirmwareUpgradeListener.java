/*
 * Reports firmware upgrade progress as an int, plus success or failure.
 */
package com.melrelix.radar.interfaces;

public interface OnFirmwareUpgradeListener {

    void updateProgress(int progress);

    void upgradeSuccess();

    void upgradeFailed();
}
