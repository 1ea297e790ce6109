/*
 * Decodes a device status reply into a DeviceOperationStatusModel and posts it to the listener
 * registered for the MAC. After the six-byte header is dropped, byte 1 gives the battery value and
 * bytes 2–5 a four-byte little-endian time value stored as seconds since boot; byte 0 is not read.
 * An empty payload or any exception, such as a payload shorter than six bytes, posts failure with
 * null.
 */
package com.melrelix.ble.repeater.progress;

import com.melrelix.ble.repeater.bean.DeviceOperationStatusModel;
import com.melrelix.ble.repeater.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

public class GetDeviceOperationStatusProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] source, byte[] decryptData) {
        byte[] bytes = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, bytes, 0, bytes.length);
        parseDeviceOperationStatusInfo(mac, bytes);
    }

    private void parseDeviceOperationStatusInfo(String mac, byte[] bytes) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        if (bytes == null || bytes.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
            return;
        }
        try {
            DeviceOperationStatusModel deviceOperationStatusModel = new DeviceOperationStatusModel();
            // 电池电量
            String battery = ByteUtil.bytesToHexString(bytes[1]);
            deviceOperationStatusModel.setBattery(Integer.parseInt(battery, 16));
            // 开机时长
            byte[] sinceBoot = new byte[4];
            System.arraycopy(bytes, 2, sinceBoot, 0, sinceBoot.length);
            // Reversing before the hex round trip reads the field little-endian: bytes 10 0E 00 00
            // give 0x00000E10 = 3600, and parsing as long keeps values above 0x7FFFFFFF positive.
            ByteUtil.reverse(sinceBoot);
            String s = ByteUtil.bytesToHexString(sinceBoot);
            long time = Long.parseLong(s, 16);
            deviceOperationStatusModel.setSinceBootInSeconds(time);

            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, deviceOperationStatusModel);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
        }
    }

}
