/*
 * Reads the result byte of a device reply and reports success or failure, after a delay, to the
 * modify-configuration listener registered in ConnContext for that device.
 */
package com.rennotia.industry.progress;

import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.LogUtil;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class WillDisconnectProgress extends NewProtocolNotifyProgress {

    @Override
    public void dataChange(final String deviceName, byte[] byteResult) {
        LogUtil.i("ConnManager", "WillDisconnectProgress，dataChange length" + byteResult.length + "value=" + Arrays.toString(byteResult));
        final ConcurrentHashMap<String, OnModifyConfigurationListener> listenerMap = ConnContext.modifyConfigurationListenerMap;
        final OnModifyConfigurationListener modifyConfigurationListener = listenerMap.get(deviceName);

        final byte result;
        // After the header is removed and the rest decrypted, the last byte of the reply is the
        // result. A frame of 8 bytes or fewer counts as -1 and reports failure.
        if (byteResult.length > 8) {
            boolean encrypted = isEncrypted(byteResult);
            byte[] data = new byte[byteResult.length - 8];
            System.arraycopy(byteResult, 8, data, 0, byteResult.length - 8);
            if (encrypted) {
                CipherUtil.encrypt(data);
            }
            LogUtil.i("ConnManager", "SensorSend reset, length: " + data.length + " result: " + Arrays.toString(data));

            // data holds length minus 8 bytes, so index length minus 9 is its last byte.
            result = data[byteResult.length - 9];
        } else {
            result = -1;
        }
        // Only a result of 0 reports true.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != modifyConfigurationListener) {
                    if (result == 0) {
                        modifyConfigurationListener.onModifyResult(true);
                    } else {
                        modifyConfigurationListener.onModifyResult(false);
                    }
                }
            }
        }, 200);

        // The listener is removed at once, before the delayed call, and the runnable still uses
        // the reference captured above.
        listenerMap.remove(deviceName);
    }


}
