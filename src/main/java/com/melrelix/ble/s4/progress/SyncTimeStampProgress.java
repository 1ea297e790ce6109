/*
 * Decodes a device's reply to a timestamp query: the first six bytes of the decrypted data are
 * skipped and the rest is parsed into a UtcTimeStampConfig. The result, or (false, null) on
 * failure, is posted to the listener registered for the MAC. That listener is then removed from
 * BaseConnContext.queryResultListenerMap under the upper-cased MAC.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.bean.UtcTimeStampConfig;
import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.Arrays;

public class SyncTimeStampProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] header, byte[] data) {
        int dataLength = data.length - 6;
        byte[] content = new byte[dataLength];
        System.arraycopy(data, 6, content, 0, dataLength);
        parseTimeStamp(macAddress, content);
    }

    private void parseTimeStamp(final String macAddress, byte[] data) {
        LogUtil.e("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.e("MinewLog", "data hex=" + ByteUtil.bytesToHexString(data));
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
        // Content needs a status byte plus four timestamp bytes; fewer than five bytes, or a
        // status of 0x14, counts as a failed query.
        if (data.length < 5 || data[0] == 0x14) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
            return;
        }
        byte[] timeStampBytes = new byte[4];
        // Bytes 1..4 are least significant byte first; reversing gives, e.g., 01 02 03 04 ->
        // "04030201" -> 67305985, and parsing into a long keeps values above Integer.MAX_VALUE
        // positive.
        System.arraycopy(data, 1, timeStampBytes, 0, 4);
        ByteUtil.reverse(timeStampBytes);
        long timeStamp = Long.parseLong(ByteUtil.bytesToHexString(timeStampBytes), 16);
        final UtcTimeStampConfig utcTimeStampConfig = new UtcTimeStampConfig();
        utcTimeStampConfig.setTimeStamp(timeStamp);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnQueryResult(true, utcTimeStampConfig);
                    BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                }
            }
        });
    }
}
