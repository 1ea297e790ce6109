/*
 * Strips the six-byte header from a decrypted notification, scans the parameter bytes in the rest
 * for one whose type is 3, and reports a boolean to the listener registered for the device's MAC
 * through post. An empty payload or any parse exception reports failure with false. A payload with
 * no type-3 entry reports nothing.
 */
package com.melrelix.ble.repeater.progress;

import com.melrelix.ble.repeater.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

public class GetBleScanSwitchProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] source, byte[] decryptData) {
        // Bytes 0–5 of the decrypted frame are dropped before parsing; the remaining bytes are
        // what the parser indexes from 0.
        byte[] bytes = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, bytes, 0, bytes.length);
        parseSleepModel(mac, bytes);
    }

    private void parseSleepModel(String mac, byte[] bytes) {
        // The listener is looked up once by MAC and captured by every posted callback, each of
        // which skips delivery when no listener is registered.
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        if (bytes == null || bytes.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, false);
                }
            });
            return;
        }
        try {
            // Byte 1 is a signed count of parameter bytes starting at offset 2; a count above 127
            // is negative, so the allocation throws and lands in the catch.
            byte paramsLen = bytes[1];
            byte[] paramBytes = new byte[paramsLen];
            System.arraycopy(bytes, 2, paramBytes, 0, paramBytes.length);
            for (int i = 0; i < paramBytes.length; i++) {
                String bit = ByteUtil.byteToBit(paramBytes[i]);
                // substring(1) drops the first character of ByteUtil.byteToBit's bit string, and
                // the remaining characters are read as base 2 to get the parameter type.
                int type = Integer.parseInt(bit.substring(1), 2);
                if (type == 0x03) {
                    // The reported value comes from bytes[2], the first parameter byte, not from
                    // the matched byte: it is true unless that byte equals 0x03.
                    boolean sleepModel = bytes[2] != 0x03;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.OnQueryResult(true, sleepModel);
                        }
                    });
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, false);
                }
            });
        }
    }

}
