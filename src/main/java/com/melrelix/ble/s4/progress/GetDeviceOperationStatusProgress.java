/*
 * Handles the reply to an operation-status query. The first 6 bytes are dropped and the rest is
 * parsed into battery level and seconds since boot, which are delivered to the listener registered
 * for the MAC on the posted thread. Each path (success, empty payload or parse error) that finds a
 * listener calls it once and then removes it from queryResultListenerMap.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.bean.DeviceOperationStatusConfig;
import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

public class GetDeviceOperationStatusProgress extends StandardConnectNotifyProgress {


    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] configData, byte[] data) {
        // A reply shorter than 6 bytes gives a negative size here and throws before any listener
        // is called.
        byte[] bytes = new byte[data.length - 6];
        System.arraycopy(data, 6, bytes, 0, bytes.length);
        parseDeviceOperationStatusInfo(macAddress, bytes);
    }


    /**
     * Parses the device operation status and reports it to the query listener.
     * @param macAddress MAC address of the device.
     * @param data       Reply payload without the header.
     */
    private void parseDeviceOperationStatusInfo(String macAddress, byte[] data) {
        // The listener is read once here and captured by the posted runnables.
        OnQueryResultListener queryResultListener = ConnContext.getQueryResultListener(macAddress);
        if (data == null || data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (queryResultListener != null) {
                        queryResultListener.OnQueryResult(false,null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
            return;
        }
        try {

            DeviceOperationStatusConfig deviceOperationStatusModel = new DeviceOperationStatusConfig();
            // data[1] is read unsigned through hex, so 0xFF gives 255 rather than -1.
            deviceOperationStatusModel.setBattery(Integer.parseInt(ByteUtil.bytesToHexString(data[1]), 16));
            byte[] by = new byte[4];
            System.arraycopy(data, 2, by, 0, 4);
            // Bytes 2..5 are little-endian: 10 0E 00 00 reversed is 00000E10, which is 3600
            // seconds; parsing as long keeps values above 2^31 positive.
            ByteUtil.reverse(by);
            deviceOperationStatusModel.setSinceBootInSeconds(Long.parseLong(ByteUtil.bytesToHexString(by), 16));

            post(new Runnable() {
                @Override
                public void run() {
                    if (queryResultListener != null) {
                        queryResultListener.OnQueryResult(true, deviceOperationStatusModel);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A payload shorter than 6 bytes fails the array copy above and is reported here as a
            // failed query.
            post(new Runnable() {
                @Override
                public void run() {
                    if (queryResultListener != null) {
                        queryResultListener.OnQueryResult(false,null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
        }
    }


}
