/*
 * Decodes the device's reply to a batch of AT commands into one string for the listener stored for
 * that MAC in ConnContext. The first 6 bytes of the decrypted packet are dropped.
 * parseATCommandResult then either reports a status-only failure or joins every AT response into
 * one string. When no listener is registered, the reply is not parsed at all.
 */
package com.melrelix.mg8.progress;

import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mg8.interfaces.OnConfigATCommandResultListener;
import com.melrelix.mg8.manager.ConnContext;

public class SetATCommandProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] rawData, byte[] data) {
        byte[] realData = new byte[data.length - 6];
        System.arraycopy(data, 6, realData, 0, realData.length);
        parseATCommandResult(mac, realData);
    }

    private void parseATCommandResult(String mac, final byte[] data) {
        final OnConfigATCommandResultListener listener = ConnContext.configATCommandListenerMap.get(mac);
        if (listener == null) {
            return;
        }

        if (data == null || data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.OnConfigResult(false, "config ATCommand fail");
                }
            });
            return;
        }

        // a two-byte reply carries only a status, no AT response
        if (data.length == 2) {
            // Status 0x14 means invalid parameters; any other two-byte status is a failure.
            if (data[1] == 0x14) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnConfigResult(false, "config ATCommand params is invalid");
                    }
                });
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnConfigResult(false, "config ATCommand fail");
                    }
                });
            }
            return;
        }

        try {
            byte[] bytes = new byte[2];
            // Bytes 1..2 hold the response count low byte first. After reversing, 0x02 0x00 reads
            // as 00 02, which is a count of 2.
            System.arraycopy(data, 1, bytes, 0, 2);
            Tools.reverse(bytes);
            String Data = Tools.bytesToHexString(bytes);
            int num = Integer.parseInt(Data, 16);

            StringBuilder result = new StringBuilder();
            int offset = 3;
            // Starting at offset 3, each response is a 4-byte length, also low byte first,
            // followed by that many bytes. The responses are appended with no separator between
            // them.
            for (int i = 0; i < num; i++) {
                byte[] byteData = new byte[4];
                System.arraycopy(data, offset, byteData, 0, 4);
                Tools.reverse(byteData);
                String StringData = Tools.bytesToHexString(byteData);
                int dataLength = Integer.parseInt(StringData, 16);
                offset = offset + 4;
                // A length that runs past the end throws here, so the catch reports failure and no
                // partial result is sent. A 4-byte length above 7fffffff makes parseInt throw
                // first, which also ends in the catch.
                if (dataLength < 0 || dataLength > data.length - offset) {
                    throw new IndexOutOfBoundsException("AT response length " + dataLength + " exceeds data");
                }
                byte[] atString = new byte[dataLength];
                System.arraycopy(data, offset, atString, 0, dataLength);
                result.append(new String(atString));
                offset = offset + dataLength;
            }

            post(new Runnable() {
                @Override
                public void run() {
                    listener.OnConfigResult(true, result.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.OnConfigResult(false, "Config ATCommand fail");
                }
            });
        }
    }

}
