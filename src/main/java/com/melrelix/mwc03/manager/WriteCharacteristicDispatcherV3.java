/*
 * Provides one shared V3 write dispatcher for this device module and picks, by parameter type, the
 * progress object that handles each write.
 */
package com.melrelix.mwc03.manager;

import com.melrelix.ble.combine.v3.manager.BaseWriteCharacteristicDispatcherV3;
import com.melrelix.ble.combine.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.combine.v3.progress.FirmwareUpgradeScheduleProgress;
import com.melrelix.ble.combine.v3.progress.base.BaseWriteCharacteristicProgress;

final class WriteCharacteristicDispatcherV3 extends BaseWriteCharacteristicDispatcherV3{

    private WriteCharacteristicDispatcherV3() {
    }

    public static WriteCharacteristicDispatcherV3 getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer parameterType) {
        BaseWriteCharacteristicProgress progress = null;
        // The Integer is unboxed for the switch, so a null parameterType throws
        // NullPointerException. Type 5 gets a FirmwareUpgradeScheduleProgress and any other value
        // gets a CommonWriteCharacteristicProgress.
        switch (parameterType){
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
        private static final WriteCharacteristicDispatcherV3 sInstance = new WriteCharacteristicDispatcherV3();
    }
}
