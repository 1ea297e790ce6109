/*
 * Reports whether enabling network configuration on a device succeeded.
 */
package com.melrelix.ble.combine.base.interfaces;

public interface OnNetworkConfigOnListener {

  void onNetworkConfigOn(boolean isOk);

}
