/*
 * Receives the firmware upgrade outcome, success or failure, plus progress percentages.
 */
package com.rennotia.industry.interfaces;

public interface OnFirmwareUpgradeListener {
    void upgradeSuccess();

    void upgradeFailed();

    void updateProgress(int percent);

}
