package com.melrelix.ble.v3.interfaces;

/**
 * OnFirmwareUpgradeListener
 */
public interface OnFirmwareUpgradeListener {

    /**
     * Notification that the upgrade was success.
     */
    void upgradeSuccess();


    /**
     * Post progress percentage of current firmware upload status.
     */
    void updateProgress(int percent);

    /**
     * Notification that the upgrade was failed.
     */
    void upgradeFailed();

}
