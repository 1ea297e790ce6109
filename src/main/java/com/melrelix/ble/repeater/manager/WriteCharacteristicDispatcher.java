/*
 * Provides the single write dispatcher for repeater connections and chooses, per written command,
 * which progress tracker follows the write.
 */
package com.melrelix.ble.repeater.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {

    /**
     * The holder defers building the instance until getInstance is first called, and class
     * initialization guarantees that only one instance is ever built.
     */
    private static class Holder {
        private static final WriteCharacteristicDispatcher sInstance = new WriteCharacteristicDispatcher();
    }

    private WriteCharacteristicDispatcher() {
    }

    public static WriteCharacteristicDispatcher getInstance() {
        return Holder.sInstance;
    }

    /**
     * Command 5 gets the firmware-upgrade progress tracker and every other command gets the common
     * one. A null command throws a NullPointerException when the switch unboxes it.
     */
    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer command) {
        switch (command) {
            case 5: // firmware upgrade
                return new FirmwareUpgradeScheduleProgress();
            default:
                return new CommonWriteCharacteristicProgress();
        }
    }

}
