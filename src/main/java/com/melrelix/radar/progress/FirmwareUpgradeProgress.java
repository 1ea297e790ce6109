/*
 * Turns the device's firmware-upgrade result frame into a success or failure callback. Only type 0
 * frames with a non-empty payload count; their last byte is the status, and 0 means success. The
 * outcome is posted to the listener in ConnContext, which is then cleared.
 */
package com.melrelix.radar.progress;

import android.util.Log;

import com.melrelix.radar.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.radar.manager.ConnContext;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;

import java.util.Arrays;

public class FirmwareUpgradeProgress extends NewProtocolNotifyProgress {
    @Override
    public void dataChange(String address, byte[] value) {
        // Anything shorter than the eight-byte header is ignored.
        if (value == null || value.length < 8) {
            return;
        }
        LogUtil.i("ConnManager", "FirmwareUpgradeProgress，dataChange length" + value.length + "value=" + Arrays.toString(value));
        // 解密
        boolean isEncrypt = isEncrypted(value);
        int length = value.length;
        // Payload after the header, decrypted in place when the header's encryption bit is set.
        byte[] newvalue = new byte[length - 8];
        System.arraycopy(value, 8, newvalue, 0, newvalue.length);
        if (isEncrypt) {
            CipherUtil.encrypt(newvalue);
        }
        LogUtil.e("ConnManager", "onCharacterChanged  固件升级，完成后mdu数据：" + Arrays.toString(newvalue));
        int frameType = getFrameType(value);
        // Non-zero frame types and empty payloads produce no callback.
        if (frameType != 0 || newvalue.length == 0) {
            return;
        }
        // Copied into a final local so the posted runnable reads the status of this frame.
        final byte status = newvalue[newvalue.length - 1];
        LogUtil.i("firmwareUpgrade", Thread.currentThread().getName() + " upgrade complete!");
        post(new Runnable() {
            @Override
            public void run() {
                Log.e("ConnManager", address + "firmware upgrade " + (status == 0 ? "successfully!" : "failed!"));
                if (status == 0) {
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
                // Cleared after either outcome, so a later frame does not report the same upgrade
                // again.
                ConnContext.onFirmwareUpgradeListener = null;
            }
        });
    }
}
