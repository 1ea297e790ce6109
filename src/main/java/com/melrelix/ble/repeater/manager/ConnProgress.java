/*
 * Abstract base for handlers of notification data. handleData takes the characteristic's value and
 * the device's MAC from the GATT objects and passes both to the subclass's dataChange. post and
 * postDelayed queue work on ConnContext's shared handler.
 */
package com.melrelix.ble.repeater.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 通知连接过程中，解析完要发送给设置的数据
 */
public abstract class ConnProgress {

  protected final String TAG = "ConnManager";

  public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    byte[] data = characteristic.getValue();

    String mac = gatt.getDevice().getAddress();

    dataChange(mac, data);
  }

  public void post (Runnable runnable){
    ConnContext.sHandler.post(runnable);
  }

  public void postDelayed (Runnable runnable, long delay){
    ConnContext.sHandler.postDelayed(runnable, delay);
  }

  /**
   * notify 数据一定是解析完再发回给设置层的
   *
   * @param mac 设备mac地址
   * @param data
   */
  protected abstract void dataChange(String mac, byte[] data);
}
