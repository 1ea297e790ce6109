package com.melrelix.ble.s4.interfaces;

import java.util.List;

/**
 * 接收传感器上报数据的回调。
 */
public interface OnReceiveDataListener<T> {

    /**
     * 传送传感器上报数据的回调方法。
     *
     * @param macAddress        {@link S4SensorEntity#getMacAddress()}
     * @param deviceInfoEntities 传感器上报的数据列表, 列表中的参数请参考每个SensorIns接口方法的描述。
     */
    void receiverData(String macAddress, List<T> deviceInfoEntities);
}
