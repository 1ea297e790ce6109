/*
 * Chooses the progress that handles write-completion callbacks by the device's state code. State
 * 5, stored by firmwareUpgrade, tracks upgrade packet writes, and every other state uses the
 * common handler. Unlike the notify dispatcher, an unknown state never throws.
 */
package com.melrelix.gateway.mwc03.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {
    private WriteCharacteristicDispatcher() {
    }

    public static WriteCharacteristicDispatcher getInstance() {
        return Holder.instance;
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer state) {
        switch (state) {
            // 5: firmware upgrade state
            case 5:
                return new FirmwareUpgradeScheduleProgress();
            default:
                return new CommonWriteCharacteristicProgress();
        }
    }

    private static class Holder {
        private static final WriteCharacteristicDispatcher instance = new WriteCharacteristicDispatcher();
    }
}
