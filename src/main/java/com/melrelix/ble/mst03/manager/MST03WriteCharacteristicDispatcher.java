/*
 * Holds the MST03 device's single shared write dispatcher. Its one overridden behaviour picks the
 * progress object that tracks a characteristic write: tag 5 gets a firmware-upgrade schedule
 * progress, and every other tag gets a common one.
 */
package com.melrelix.ble.mst03.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class MST03WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {

    private MST03WriteCharacteristicDispatcher(){

    }

    public static MST03WriteCharacteristicDispatcher getInstance(){
        return Holder.sInstance;
    }

    /**
     * Initialization-on-demand holder: the nested class is loaded only when getInstance first
     * reads it, so the instance is created lazily and exactly once by JVM class initialization,
     * with no locking.
     */
    private static class Holder{
        private static final MST03WriteCharacteristicDispatcher sInstance = new MST03WriteCharacteristicDispatcher();
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer typeTag) {
        // Switching on the Integer unboxes it, so a null typeTag throws NullPointerException
        // instead of reaching default. For example, tag 5 yields a FirmwareUpgradeScheduleProgress
        // and tag 3 yields a CommonWriteCharacteristicProgress.
        switch (typeTag) {
            case 5:
                //处理升级固件逻辑
                return new FirmwareUpgradeScheduleProgress();
            default:
                return new CommonWriteCharacteristicProgress();
        }
    }
}
