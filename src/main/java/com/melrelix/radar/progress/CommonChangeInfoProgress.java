/*
 * Reports the result of a configuration change in two frames. A frame of type 0 carries a status
 * in the last payload byte, which is stored in modifySuccess. A later frame of any other type
 * posts that stored result to the listener registered for the address, then removes it.
 */
package com.melrelix.radar.progress;

import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.manager.ConnContext;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class CommonChangeInfoProgress extends NewProtocolNotifyProgress {

    /**
     * Kept between calls; if no type 0 frame arrived first, the report carries the previous or
     * default value.
     */
    public boolean modifySuccess = false;

    @Override
    public void dataChange(String address, byte[] value) {
        if (value == null || value.length < 8) {
            return;
        }
        LogUtil.i("ConnManager",
                "CommonChangeInfoProgress，dataChange length" + value.length + "value=" + Arrays.toString(value));
        // 解密
        boolean isEncrypt = isEncrypted(value);
        int length = value.length;
        // The first eight bytes are the header read by getFrameType and isEncrypted; only the rest
        // is decrypted in place.
        byte[] newvalue = new byte[length - 8];
        System.arraycopy(value, 8, newvalue, 0, newvalue.length);
        if (isEncrypt) {
            CipherUtil.encrypt(newvalue);
        }
        LogUtil.i("ConnManager", "onCharacterChanged dataChange ：" + Arrays.toString(newvalue));
        int frameType = getFrameType(value);
        if (frameType != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    ConcurrentHashMap<String, OnModifyConfigurationListener> modifyConfigurationListenerMap = ConnContext.modifyConfigurationListenerMap;
                    OnModifyConfigurationListener modifyConfigurationListener = modifyConfigurationListenerMap.get(address);
                    if (modifyConfigurationListener == null) {
                        return;
                    }
                    modifyConfigurationListener.onModifyResult(modifySuccess);
                    // Removing the listener after use means each registered request is answered
                    // once.
                    modifyConfigurationListenerMap.remove(address);
                }
            });
        } else if (newvalue.length > 0) {
            // Example: a payload ending in 0x00 records success; any other last byte records
            // failure.
            modifySuccess = (newvalue[newvalue.length - 1] == (byte) 0x00);
        }
    }
}
