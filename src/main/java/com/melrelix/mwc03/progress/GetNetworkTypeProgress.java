/*
 * Decodes a network-type query reply and reports a NetworkType to the listener in
 * ConnContext.queryNetworkTypeListenerMap for the same parameter type, after the first six bytes
 * of content are dropped. A reply of one byte or less reports failure. Otherwise data[1] picks
 * CAT1, NB_IoT or LTE_M.
 */
package com.melrelix.mwc03.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.combine.v3.progress.base.StandardConnectNotifyProgress;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.manager.ConnContext;

import java.util.Arrays;

public class GetNetworkTypeProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String parameterType, byte[] notifyHeader, byte[] needDispatchContent) {
        // Content shorter than six bytes gives a negative length and a NegativeArraySizeException
        // here, before the listener hears anything.
        int length = needDispatchContent.length - 6;
        byte[] data = new byte[length];
        //剔除前6个字节，后面全是有用的数据
        System.arraycopy(needDispatchContent, 6, data, 0, length);
        parseNetWorkType(parameterType,data);

    }

    private void parseNetWorkType(String parameterType,byte[] data) {
        LogUtil.d("MinewLog", "data=" +  Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));
        OnQueryResultListener listener = ConnContext.queryNetworkTypeListenerMap.get(parameterType);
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
            // data[1] is read only when at least two bytes remain, so this check keeps the later
            // index in range.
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
                        // The code byte is read inside the posted runnable, so the surrounding try
                        // covers only the posting, not this switch.
                        byte networkTypecode = data[1];
                        switch (networkTypecode){
                            case 0:
                                listener.OnQueryResult(true, NetworkType.CAT1);
                                break;
                            case 1:
                                listener.OnQueryResult(true, NetworkType.NB_IoT);
                                break;
                            case 2:
                                listener.OnQueryResult(true, NetworkType.LTE_M);
                                break;
                            // An unknown code produces no callback at all, neither success nor
                            // failure, so a caller waiting on the listener gets no answer.
                            default:
                                break;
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
