/*
 * Decodes the operation-status reply into a battery level and seconds since boot, then reports it
 * to the query listener for the address. The six-byte header is stripped first. Empty content or
 * any exception posts a failed callback; otherwise the model is posted as a success.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mbt02_repeater.bean.DeviceOperationStatusModel;

public class GetDeviceOperationStatusProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String address, byte[] header, byte[] data) {
        int dataLen = data.length;
        int content = dataLen - 6;
        byte[] contentBytes = new byte[content];
        System.arraycopy(data, 6, contentBytes, 0, content);
        data = contentBytes;
        parseDeviceOperationStatus(address, data);
    }

    public final void parseDeviceOperationStatus(String address, byte[] data) {
        OnQueryResultListener mCurrentQueryListener = BaseConnContext.getQueryResultListener(address);

        if (data == null || data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    //查询失败
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }

        try {
            DeviceOperationStatusModel deviceOperationStatusModel = new DeviceOperationStatusModel();
            int battery;
            int i = 0;
            // The pre-increment makes this content byte 1, so byte 0 is skipped.
            byte batteryBytes = data[++i];
            final byte[] makeBattery = new byte[1];
            makeBattery[0] = batteryBytes;

            // Going through a hex string reads the byte as unsigned, so 0xFF gives 255 rather than
            // -1.
            battery = Integer.parseInt(Tools.bytesToHexString(makeBattery), 16);
            deviceOperationStatusModel.setBattery(battery);
            ++i;
            byte[] timeBytes = new byte[4];
            // i is now 2 and bytes 2-5 hold the uptime, so content needs at least six bytes or the
            // copy throws and a failure is posted.
            System.arraycopy(data, i, timeBytes, 0, 4);
            Tools.reverse(timeBytes);
            // Parsing as long keeps values with the top bit set positive. For example, wire bytes
            // 10 0E 00 00 reverse to 00 00 0E 10, which is 3600 seconds.
            long time = Long.parseLong(ByteUtil.bytesToHexString(timeBytes), 16);
            deviceOperationStatusModel.setSinceBootInSeconds(time);

            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(true, deviceOperationStatusModel);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    //查询失败
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });
        }
    }
}
