/*
 * Reports whether a configuration command such as reset, reboot or power-off succeeded.
 */
package com.melrelix.ble.combine.base.interfaces;

public interface OnModifyConfigurationListener {

  void onModifyResult(boolean isOk);

}
