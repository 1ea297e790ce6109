/*
 * Picks the handler for a completed characteristic write, based on the device's state code,
 * through one shared instance created by the holder idiom. State 5, the firmware upgrade state set
 * in ConnCellularManager, gets FirmwareUpgradeScheduleProgress, and every other code gets
 * CommonWriteCharacteristicProgress. Unlike the notify dispatcher, it never rejects an unknown
 * state.
 */
package com.rennotia.cellularsdk.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {
    private WriteCharacteristicDispatcher() {}

    public static WriteCharacteristicDispatcher getInstance() {
        return Holder.instance;
    }

    /**
     * The holder creates the single instance on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class Holder {
        private final static WriteCharacteristicDispatcher instance = new WriteCharacteristicDispatcher();
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer state) {
        // Unboxing the Integer means a null state throws NullPointerException instead of reaching
        // the default branch.
        switch (state) {
            case 5:
                return new FirmwareUpgradeScheduleProgress();
            default:
                return new CommonWriteCharacteristicProgress();
        }
    }
}
