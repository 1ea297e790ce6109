/*
 * Reports firmware upgrade progress and then a final success or failure.
 */
package com.melrelix.ble.combine.base.interfaces;

public interface OnFirmwareUpgradeListener {

  void updateProgress(int progress);

  void upgradeSuccess();

  void upgradeFailed();
}
