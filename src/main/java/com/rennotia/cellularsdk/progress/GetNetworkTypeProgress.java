/*
 * Reads a device's network type reply and reports a NetworkType to the listener stored for the MAC
 * in ConnContext.queryNetworkTypeListenerMap. dispatcherDecryptDataToNextProgress skips six
 * leading bytes and parseNetWorkType maps the code in data[1].
 */
package com.rennotia.cellularsdk.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.rennotia.cellularsdk.enums.NetworkType;
import com.rennotia.cellularsdk.manager.ConnContext;

import java.util.Arrays;

public class GetNetworkTypeProgress extends StandardConnectNotifyProgress {
    /**
     * 从数据字段提取有效数据
     */
    private void parseNetWorkType(String mac,byte[] data){
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));

        final OnQueryResultListener listener = ConnContext.queryNetworkTypeListenerMap.get(mac);
        if(data!=null) {
            try {
                // A reply without a type byte is reported as failure at once, and the return keeps
                // the success runnable from also being posted.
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

                // The code is decoded inside the posted runnable, so the mapping runs only when a
                // listener is registered.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            NetworkType networkType = NetworkType.CAT1;
                            // Codes 0, 1 and 2 map to CAT1, NB_IoT and LTE_M; any other code
                            // returns before the callback, so the listener hears neither success
                            // nor failure for that reply.
                            switch(data[1]){
                                case 0x00:
                                    networkType = NetworkType.CAT1;
                                    break;
                                case 0x01:
                                    networkType = NetworkType.NB_IoT;
                                    break;
                                case 0x02:
                                    networkType = NetworkType.LTE_M;
                                    break;
                                default:
                                    return;
                            }
                            listener.OnQueryResult(true, networkType);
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
        }else{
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
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] head, byte[] dataField) {
        // dataField must hold at least six bytes; they are skipped, so the type code data[1] is
        // dataField[7].
        byte[] commonData = new byte[dataField.length - 6];
        System.arraycopy(dataField, 6, commonData, 0, commonData.length);

        parseNetWorkType(mac,commonData);
    }
}
