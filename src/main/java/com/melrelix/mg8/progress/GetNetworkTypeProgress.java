/*
 * Decodes the device's network type reply into a NetworkType and passes it to the listener stored
 * for that MAC in ConnContext. The first 6 bytes of the decrypted packet are dropped before
 * parseNetWorkType reads the rest. Each result, success or failure, reaches the listener through
 * post.
 */
package com.melrelix.mg8.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mg8.enums.NetworkType;
import com.melrelix.mg8.manager.ConnContext;

import java.util.Arrays;

public class GetNetworkTypeProgress extends StandardConnectNotifyProgress {


    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] rawData, byte[] data) {
        byte[] realData = new byte[data.length - 6];
        System.arraycopy(data, 6, realData, 0, realData.length);
        parseNetWorkType(mac, realData);
    }

    private void parseNetWorkType(final String mac, final byte[] data) {
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));
        final OnQueryResultListener listener = ConnContext.queryNetworkTypeListenerMap.get(mac);
        if (data == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }
        try {
            // The type lives at index 1, so a reply of one byte or fewer is reported as failure.
            if (data.length <= 1) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnQueryResult(false, null);
                        }
                    }
                });
                return;
            }

            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // data is read inside the posted task, not before posting, so the array
                        // has to stay unchanged until the task runs. 0x00, 0x01 and 0x02 map to
                        // CAT1, NB_IoT and LTE_M.
                        if (data[1] == 0x00) {
                            listener.OnQueryResult(true, NetworkType.CAT1);
                        } else if (data[1] == 0x01) {
                            listener.OnQueryResult(true, NetworkType.NB_IoT);
                        } else if (data[1] == 0x02) {
                            listener.OnQueryResult(true, NetworkType.LTE_M);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                    }
                }
            });
        }
    }

}
