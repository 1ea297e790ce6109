/*
 * Picks the progress object that handles a write to the PT100 characteristic, based on the numeric
 * option passed to createProgress. Option 5 gets the firmware-upgrade progress and every other
 * value gets the common progress. A single instance is built lazily through a holder class.
 */
package com.melrelix.ble.mst01.pt100.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class PT100WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {

    private PT100WriteCharacteristicDispatcher() {
    }

    public static PT100WriteCharacteristicDispatcher getInstance() {
        return PT100WriteCharacteristicDispatcher.Holder.sInstance;
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer option) {
        BaseWriteCharacteristicProgress progress;
        switch (option) {
            // 固件升级
            case 5:
                progress = new FirmwareUpgradeScheduleProgress();
                break;
            default:
                progress = new CommonWriteCharacteristicProgress();
                break;
        }
        return progress;
    }

    private static class Holder {
        private static final PT100WriteCharacteristicDispatcher sInstance = new PT100WriteCharacteristicDispatcher();
    }
}
