/*
 * Decodes a device's reply to an AT-command configuration request and reports the outcome to the
 * listener registered for that device address. The inherited dispatch hook strips a six-byte
 * prefix from the decrypted data field and hands the rest to the parser. The parser reads either a
 * two-byte error reply or a counted list of length-prefixed text entries. Every outcome goes
 * through post, and nothing is reported when no listener is mapped for the address.
 */
package com.rennotia.cellularsdk.progress;

import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.Tools;
import com.rennotia.cellularsdk.interfaces.OnConfigATCommandResultListener;
import com.rennotia.cellularsdk.manager.ConnContext;

public class SetATCommandProgress extends StandardConnectNotifyProgress {
    /**
     * 解析设置AT命令结果
     */
    private void parseATCommandResult(String mac,byte[] data) {
        // The listener is looked up by mac in the shared ConnContext map; if none is registered,
        // the reply is silently dropped.
        final OnConfigATCommandResultListener listener = ConnContext.configATCommandListenerMap.get(mac);
        if (listener != null) {
            if (data != null) {
                if (data.length != 0) {
                    // A payload of exactly two bytes is an error reply whose second byte is the
                    // code: 0x14 gives the invalid-params message, and any other value gives the
                    // generic failure.
                    if (data.length == 2) {
                        byte errorCode = data[1];
                        if (errorCode == 0x14) {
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
                    } else {
                        try {
                            byte[] commandCountBytes = new byte[2];
                            System.arraycopy(data, 1, commandCountBytes, 0, commandCountBytes.length);
                            // The entry count is little-endian: bytes 02 00 are reversed to 00 02,
                            // read as hex "0002" and parsed to 2.
                            Tools.reverse(commandCountBytes);
                            int commandCount = Integer.parseInt(Tools.bytesToHexString(commandCountBytes), 16);
                            StringBuilder ATReturnResult = new StringBuilder();
                            // Entries begin at offset 3, after the leading byte and the two count
                            // bytes.
                            int index = 3;
                            byte[] contentLenBytes;
                            byte[] contentBytes;
                            int contentLen;
                            for (int i = 0; i < commandCount; i++) {
                                contentLenBytes = new byte[4];
                                System.arraycopy(data, index, contentLenBytes, 0, contentLenBytes.length);
                                Tools.reverse(contentLenBytes);
                                // Each entry has a four-byte little-endian length followed by its
                                // text, so 05 00 00 00 yields 5 and the next five bytes are read.
                                contentLen = Integer.parseInt(Tools.bytesToHexString(contentLenBytes), 16);
                                index += 4;
                                contentBytes = new byte[contentLen];
                                System.arraycopy(data, index, contentBytes, 0, contentBytes.length);
                                // Bytes are decoded with the platform default charset, and entries
                                // are joined with no separator.
                                ATReturnResult.append(new String(contentBytes));
                                index += contentLen;
                            }
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.OnConfigResult(true, ATReturnResult.toString());
                                }
                            });
                        } catch (Exception e) {
                            // A count or length that runs past the array makes arraycopy throw,
                            // and that failure is reported as the generic failure.
                            e.printStackTrace();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.OnConfigResult(false, "config ATCommand fail");
                                }
                            });
                        }
                    }
                } else {
                    // An empty payload is reported as the generic failure.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.OnConfigResult(false, "config ATCommand fail");
                        }
                    });
                }
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnConfigResult(false, "config ATCommand fail");
                    }
                });
            }
        }
    }

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] head, byte[] dataField) {
        // Assumes the data field has at least six bytes before the payload.
        byte[] commonData = new byte[dataField.length - 6];
        System.arraycopy(dataField, 6, commonData, 0, commonData.length);

        parseATCommandResult(mac,commonData);
    }

}
