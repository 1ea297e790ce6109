/*
 * Reads the cellular network type from a gateway reply and reports it to the listener registered
 * for the MAC in ConnContext.queryNetworkTypeListenerMap. dispatcherDecryptDataToNextProgress
 * strips a six-byte header and passes the payload to parseNetworkTypeData. That method posts
 * either a NetworkType or a failure to the listener.
 */
package com.melrelix.gateway.mwc03.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.gateway.mwc03.enums.NetworkType;
import com.melrelix.gateway.mwc03.manager.ConnContext;

import java.util.Arrays;

public class GetNetworkTypeProgress extends StandardConnectNotifyProgress {
    /**
     * Only byte 1 of the payload is used. A payload of one byte or less reports false with null.
     */
    private void parseNetworkTypeData(String deviceMac, byte[] dataBytes) {
        LogUtil.d("MinewLog","data=" + Arrays.toString(dataBytes));
        LogUtil.d("MinewLog","data hex=" + Tools.bytesToHexString(dataBytes));
        OnQueryResultListener queryNetworkTypeListener = ConnContext.queryNetworkTypeListenerMap.get(deviceMac);
        if (dataBytes == null) {
            if (queryNetworkTypeListener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        queryNetworkTypeListener.OnQueryResult(false, null);
                    }
                });
            }
        } else {
            try {
                if (dataBytes.length > 1) {
                    // The type byte is read and mapped inside the posted Runnable. The listener
                    // null check is repeated there, so a missing listener means no callback at
                    // all.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (queryNetworkTypeListener != null) {
                                byte type = dataBytes[1];
                                NetworkType networkType;
                                // Codes 0, 1 and 2 become CAT1, NB_IoT and LTE_M. Any other code
                                // falls to default, so the listener is never called, not even with
                                // failure.
                                switch (type) {
                                    case 0:
                                        networkType = NetworkType.CAT1;
                                        queryNetworkTypeListener.OnQueryResult(true, networkType);
                                        break;
                                    case 1:
                                        networkType = NetworkType.NB_IoT;
                                        queryNetworkTypeListener.OnQueryResult(true, networkType);
                                        break;
                                    case 2:
                                        networkType = NetworkType.LTE_M;
                                        queryNetworkTypeListener.OnQueryResult(true, networkType);
                                        break;
                                    default:
                                        break;
                                }

                            }
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (queryNetworkTypeListener != null) {
                                queryNetworkTypeListener.OnQueryResult(false, null);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (queryNetworkTypeListener != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            queryNetworkTypeListener.OnQueryResult(false, null);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] frameOriginData, byte[] data) {
        // The first six bytes of the decrypted frame are removed, so the type byte is at offset 7
        // of the decrypted data.
        byte[] dataBuffer = new byte[data.length - 6];
        System.arraycopy(data, 6, dataBuffer, 0, dataBuffer.length);
        parseNetworkTypeData(mac, dataBuffer);
    }
}
