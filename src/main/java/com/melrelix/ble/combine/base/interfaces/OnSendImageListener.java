/*
 * Reports an image transfer's progress and then its final success or failure.
 */
package com.melrelix.ble.combine.base.interfaces;

public interface OnSendImageListener {

  void onProgress(int progress);

  void onSuccess();

  void onFailed();
}
