/*
 * Handles the device's firmware-upgrade completion frame, using the same 8-byte header and payload
 * layout as the other NewProtocolNotifyProgress handlers. When the status code is 0, it posts a
 * task that reads the payload's last byte. A 0 calls upgradeSuccess on the single shared
 * ConnContext.onFirmwareUpgradeListener, and anything else calls upgradeFailed. The listener is
 * cleared afterwards either way, so a new upgrade must set it again.
 */
package com.rennotia.industry.progress;

import android.util.Log;

import com.rennotia.industry.interfaces.OnFirmwareUpgradeListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.LogUtil;

import java.util.Arrays;

public class FirmwareUpgradeProgress extends NewProtocolNotifyProgress {
    @Override
    public void dataChange(String address, byte[] value) {
        if (value == null || value.length < 8) {
            return;
        }
        LogUtil.i("ConnManager", "FirmwareUpgradeProgress，dataChange length" + value.length + "value=" + Arrays.toString(value));
        boolean isEncrypted = isEncrypted(value);
        // The length check above keeps this size non-negative; an exactly 8-byte frame gives an
        // empty mdu, which returns below.
        byte[] mdu = new byte[value.length - 8];
        System.arraycopy(value, 8, mdu, 0, mdu.length);
        if (isEncrypted) {
            CipherUtil.encrypt(mdu);
        }

        LogUtil.e("ConnManager", "onCharacterChanged  固件升级，完成后mdu数据：" + Arrays.toString(mdu));

        int ret = getStatusCode(value);
        // Only status 0 is treated as completion here; frames with any other status are ignored.
        if (ret == 0) {
            if (mdu.length == 0) {
                return;
            }
            // Captured by the posted task; e.g. an mdu of {7, 1} reports a failure.
            byte success = mdu[mdu.length - 1];
            LogUtil.i("firmwareUpgrade", Thread.currentThread().getName() + " upgrade complete!");
            post(new Runnable() {
                @Override
                public void run() {
                    Log.e("ConnManager", address + "firmware upgrade " + (success == 0 ? "successfully!" : "failed!"));

                    if (success == 0) {
                        // The listener is read when the task runs, not when the frame arrives.
                        OnFirmwareUpgradeListener onFirmwareUpgradeListener = ConnContext.onFirmwareUpgradeListener;
                        if (onFirmwareUpgradeListener != null) {
                            onFirmwareUpgradeListener.upgradeSuccess();
                        }
                    } else {
                        OnFirmwareUpgradeListener onFirmwareUpgradeListener = ConnContext.onFirmwareUpgradeListener;
                        if (onFirmwareUpgradeListener != null) {
                            onFirmwareUpgradeListener.upgradeFailed();
                        }
                    }
                    // Cleared after both outcomes, so one completion frame reports once to
                    // whatever listener was set.
                    ConnContext.onFirmwareUpgradeListener = null;
                }
            });
        }
    }
}
