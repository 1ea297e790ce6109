/*
 * Ends a firmware upgrade: the decrypted reply is split into records, and the upgrade counts as
 * successful only if every record ends in a zero byte. On the shared handler the registered
 * listener is told of success or failure. The device's listener and its progress baseline are then
 * removed.
 */
package com.melrelix.ble.v3.progress;

import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.v3.manager.BaseConnContext;

public class FirmwareUpgradeProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] ts, byte[] mduByte) {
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

        // Looked up now on the calling thread, not inside the runnable, so the listener used is
        // the one registered at this moment.
        OnFirmwareUpgradeListener firmwareUpgradeListener = BaseConnContext.firmwareUpgradeListenerMap.get(macAddress.toUpperCase());
        post(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    if (firmwareUpgradeListener != null) {
                        firmwareUpgradeListener.upgradeSuccess();
                    }
                } else {
                    if (firmwareUpgradeListener != null) {
                        firmwareUpgradeListener.upgradeFailed();
                    }
                }
                // Both entries are cleared even when there is no listener; the progress entry is
                // the baseline that FirmwareUpgradeScheduleProgress stores.
                BaseConnContext.firmwareUpgradeListenerMap.remove(macAddress.toUpperCase());
                BaseConnContext.firmwareUpgradeProgressMap.remove(macAddress.toUpperCase());
            }
        });
    }
}
