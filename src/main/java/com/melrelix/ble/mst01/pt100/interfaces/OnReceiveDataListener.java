/*
 * Callback that receives a list of items of type T together with the MAC string of the device they
 * belong to.
 */
package com.melrelix.ble.mst01.pt100.interfaces;

import java.util.List;

public interface OnReceiveDataListener<T> {
    void receiverData(String mac, List<T> data);
}
