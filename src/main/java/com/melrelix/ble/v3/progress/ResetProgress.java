/*
 * Handles the reply to a reset command the same way as a power-off: success needs every record of
 * the decrypted reply to end in a zero byte, and a successful reset marks the device disconnected.
 * The registered listener gets the result on the shared handler and is then removed.
 */
package com.melrelix.ble.v3.progress;

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.v3.manager.BaseConnContext;

public class ResetProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] ts, byte[] mduByte) {
        // A null or empty reply produces no callback.
        if (mduByte == null || mduByte.length <= 0) {
            return;
        }

        boolean isSuccess;
        byte[][] mdueTax = splitMduByte(mduByte);

        // success only if every MDU ends with a zero byte
        {
            boolean valid = true;
            for (byte[] bytes : mdueTax) {
                int valueLength = bytes[bytes.length - 1];
                if (valueLength != 0) {
                    valid = false;
                    break;
                }
            }
            isSuccess = valid;
        }

        post(new Runnable() {
            @Override
            public void run() {
                final OnModifyConfigurationListener onModifyConfigurationListener = BaseConnContext.modifyConfigurationListenerMap.get(macAddress.toUpperCase());
                if (onModifyConfigurationListener == null) {
                    return;
                }

                // The disconnect request is made before the listener hears of success, and only
                // when a listener was registered.
                if (isSuccess) {
                    //reset->disConnected
                    BaseConnContext.setBleDeviceDisConnect(macAddress);
                }

                onModifyConfigurationListener.onModifyResult(isSuccess);
                BaseConnContext.modifyConfigurationListenerMap.remove(macAddress.toUpperCase());
            }
        });
    }
}
