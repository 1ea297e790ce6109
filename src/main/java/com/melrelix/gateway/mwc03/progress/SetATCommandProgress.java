/*
 * Turns a device's reply to an AT command into one callback on the listener registered for that
 * device's MAC in the shared ConnContext map. dispatcherDecryptDataToNextProgress removes a 6-byte
 * prefix from the decrypted data and passes the rest to parseATCommandResult. A 2-byte reply is a
 * status code and always counts as failure. A longer reply is a list of length-prefixed text
 * entries, joined into one success string. Every outcome is delivered through post rather than on
 * the calling thread.
 */
package com.melrelix.gateway.mwc03.progress;

import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.gateway.mwc03.interfaces.OnConfigATCommandResultListener;
import com.melrelix.gateway.mwc03.manager.ConnContext;

public class SetATCommandProgress extends StandardConnectNotifyProgress {
    private void parseATCommandResult(String deviceMac, byte[] dataBytes) {
        // With no listener for this MAC the reply is dropped and nothing is posted.
        OnConfigATCommandResultListener configATCommandListener = ConnContext.configATCommandListenerMap.get(deviceMac);
        if (configATCommandListener == null) {
            return;
        }

        if (dataBytes == null || dataBytes.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    configATCommandListener.OnConfigResult(false, "config ATCommand fail");
                }
            });
        } else {

            // Exactly two bytes means a status-only reply; any other non-empty length is parsed as
            // the entry list.
            if (dataBytes.length != 2) {
                try {
                    byte[] lengthByte = new byte[2];
                    System.arraycopy(dataBytes, 1, lengthByte, 0, lengthByte.length);
                    // The entry count is little-endian, so the bytes are reversed before hex
                    // parsing; bytes 01 00 give "0001", which is 1.
                    Tools.reverse(lengthByte);
                    int length = Integer.parseInt(Tools.bytesToHexString(lengthByte), 16);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Byte 0 is never read; entries start right after the two count bytes.
                    int count = 3;
                    for (int i = 0; i < length; i++) {
                        byte[] dateLength = new byte[4];
                        System.arraycopy(dataBytes, count, dateLength, 0, dateLength.length);
                        Tools.reverse(dateLength);
                        // Each entry has a 4-byte little-endian length followed by its text; 02 00
                        // 00 00 'O' 'K' gives length 2 and appends "OK".
                        int dateHex = Integer.parseInt(Tools.bytesToHexString(dateLength), 16);
                        count = count + dateLength.length;
                        byte[] dateByte = new byte[dateHex];
                        System.arraycopy(dataBytes, count, dateByte, 0, dateByte.length);
                        // Decoded with the platform default charset.
                        String str = new String(dateByte);
                        stringBuilder.append(str);
                        count = count + dateByte.length;
                    }

                    post(new Runnable() {
                        @Override
                        public void run() {
                            configATCommandListener.OnConfigResult(true, stringBuilder.toString());
                        }
                    });
                } catch (Exception e) {
                    // A count or length that runs past the array, or a length whose hex form does
                    // not parse as an int, ends up here and is reported as failure.
                    e.printStackTrace();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            configATCommandListener.OnConfigResult(false, "config ATCommand fail");
                        }
                    });
                }
            } else {
                switch (dataBytes[1]) {
                    // Only status 0x14 gets its own message; every other code gives the generic
                    // failure.
                    case 0x14:
                        post(new Runnable() {
                            @Override
                            public void run() {
                                configATCommandListener.OnConfigResult(false, "config ATCommand params is invalid");
                            }
                        });
                        break;
                    default:
                        post(new Runnable() {
                            @Override
                            public void run() {
                                configATCommandListener.OnConfigResult(false, "config ATCommand fail");
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] frameOriginData, byte[] data) {
        // The remaining payload starts at offset 6 of the decrypted data.
        byte[] dataBuffer = new byte[data.length - 6];
        System.arraycopy(data, 6, dataBuffer, 0, dataBuffer.length);
        parseATCommandResult(mac, dataBuffer);
    }
}
