/*
 * Singleton write-characteristic dispatcher for V3. It chooses a new progress object for each
 * write, based on the state value.
 */
package com.melrelix.msp02.manager;

import com.melrelix.ble.combine.v3.manager.BaseWriteCharacteristicDispatcherV3;
import com.melrelix.ble.combine.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.combine.v3.progress.FirmwareUpgradeScheduleProgress;
import com.melrelix.ble.combine.v3.progress.base.BaseWriteCharacteristicProgress;

final class WriteCharacteristicDispatcherV3 extends BaseWriteCharacteristicDispatcherV3 { // 写特征值调度控制器
    private WriteCharacteristicDispatcherV3() {
    }

    /**
     * @return 单例模式
     */
    public static WriteCharacteristicDispatcherV3 getInstance() {
        return WriteCharacteristicDispatcherV3.Holder.sInstance;
    }

    private static class Holder {
        private static final WriteCharacteristicDispatcherV3 sInstance = new WriteCharacteristicDispatcherV3();
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer value) {
        // Only state 5 gets the firmware-upgrade schedule progress. Every other value gets the
        // common write progress, so unknown states never throw, unlike the notify dispatcher. A
        // null value still throws a NullPointerException on unboxing.
        switch (value) {
            case 5: // OTA
                return new FirmwareUpgradeScheduleProgress();
            default:
                return new CommonWriteCharacteristicProgress();
        }
    }
}
