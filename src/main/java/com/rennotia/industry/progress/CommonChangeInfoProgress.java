/*
 * Handles the reply to a configuration change. The payload after the 8-byte header is copied out
 * and, when the header's encryption flag is set, passed through CipherUtil.encrypt. When the
 * status code is non-zero, the payload's last byte decides the result. That result goes to the
 * address's listener in ConnContext.modifyConfigurationListenerMap, which is then removed.
 */
package com.rennotia.industry.progress;

import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.LogUtil;

import java.util.Arrays;

/**
 * 处理修改配置的结果
 */
public class CommonChangeInfoProgress  extends NewProtocolNotifyProgress {
    @Override
    public void dataChange(String address, byte[] value) {
        // Frames under 8 bytes lack the full header and are dropped without any callback.
        if (value == null || value.length < 8) {
            return;
        }
        LogUtil.i("ConnManager", "CommonChangeInfoProgress，dataChange length" + value.length + "value=" + Arrays.toString(value));
        boolean isEncrypted = isEncrypted(value);
        byte[] mdu = new byte[value.length - 8];
        System.arraycopy(value, 8, mdu, 0, mdu.length);
        if (isEncrypted) {
            CipherUtil.encrypt(mdu);
        }

        LogUtil.i("ConnManager", "onCharacterChanged dataChange ：" + Arrays.toString(mdu));

        int ret = getStatusCode(value);
        // Only a non-zero status reaches the listener; a status of 0 ends here with no callback.
        if (ret != 0) {
            if (mdu.length == 0) {
                return;
            }
            // A last byte of 0 means success, e.g. an mdu of {5, 0} gives onModifyResult(true).
            byte success = mdu[mdu.length - 1];
            final OnModifyConfigurationListener modifyConfigurationListener = ConnContext.modifyConfigurationListenerMap.get(address);
            if (null == modifyConfigurationListener) {
                return;
            }

            post(new Runnable() {
                @Override
                public void run() {
                    modifyConfigurationListener.onModifyResult(success == 0);
                    // Removal runs inside the posted task after the callback, so later replies for
                    // this address find no listener.
                    ConnContext.modifyConfigurationListenerMap.remove(address);
                }
            });
        }
    }
}
