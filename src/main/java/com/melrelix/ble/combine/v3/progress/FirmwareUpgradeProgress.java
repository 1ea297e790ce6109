/*
 * Reports the final outcome of a firmware upgrade from a notify frame. Success requires every MDU
 * chunk of the frame to end in 0x00; for example, chunks ending in 0x00 and 0x01 give failure. The
 * listener is fetched before posting. The posted task then calls upgradeSuccess or upgradeFailed
 * and removes both the listener entry and the progress entry for the upper-cased address.
 */
package com.melrelix.ble.combine.v3.progress;

import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.v3.progress.base.StandardConnectNotifyProgress;

/**
 * 固件升级结果：<p>
 * （01）回调升级成功或失败；<p>
 * （02）清理升级数据；<p>
 */
public class FirmwareUpgradeProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(final String address, byte[] decryptData, byte[] frameByte) {
        // A null or empty frame leaves the listener and the progress entry in place.
        if (frameByte != null && frameByte.length > 0) {
            boolean result = true;
            for (byte[] element : splitMduByte(frameByte)) {
                if (element[element.length - 1] != 0x00) {
                    result = false;
                    break;
                }
            }
            OnFirmwareUpgradeListener firmwareUpgradeListener = BaseConnContext.firmwareUpgradeListenerMap.get(address.toUpperCase());
            final boolean finalResult = result;
            post(new Runnable() {
                @Override
                public void run() {
                    if (finalResult) {
                        if (firmwareUpgradeListener != null) {
                            firmwareUpgradeListener.upgradeSuccess();
                        }
                    } else {
                        if (firmwareUpgradeListener != null) {
                            firmwareUpgradeListener.upgradeFailed();
                        }
                    }
                    //数据清理
                    BaseConnContext.firmwareUpgradeListenerMap.remove(address.toUpperCase());
                    BaseConnContext.firmwareUpgradeProgressMap.remove(address.toUpperCase());
                }
            });
        }
    }

}
