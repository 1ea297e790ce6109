/*
 * Chooses the handler for write-characteristic callbacks by connection state, through one shared
 * instance created lazily by the nested holder class.
 */
package com.melrelix.mg8.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {

    private WriteCharacteristicDispatcher() {
        super();
    }

    public static WriteCharacteristicDispatcher getInstance() {
        return Holder.sInstance;
    }

    private static class Holder {
        private static final WriteCharacteristicDispatcher sInstance = new WriteCharacteristicDispatcher();
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer currentState) {
        // Only state 5 gets the firmware-upgrade schedule handler. Every other state, including
        // unknown ones, falls back to the common write handler.
        switch (currentState) {
            case 5:
                return new FirmwareUpgradeScheduleProgress();
            default:
                return new CommonWriteCharacteristicProgress();
        }
    }

}
