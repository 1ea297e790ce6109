/*
 * Singleton dispatcher that maps a write-progress stage number to a new progress object for that
 * stage.
 */
package com.melrelix.mbt02_repeater.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {

    public static WriteCharacteristicDispatcher getInstance() {
        return Holder.getInstance3();
    }

    private WriteCharacteristicDispatcher() {
    }

    /**
     * INSTANCE is created when Holder is first initialised, and JVM class initialisation makes
     * that happen once. Because Holder is public, INSTANCE can also be reached directly.
     */
    public static class Holder {
        public static final WriteCharacteristicDispatcher INSTANCE = new WriteCharacteristicDispatcher();

        public static WriteCharacteristicDispatcher getInstance3() {
            return INSTANCE;
        }
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer progressStage) {
        BaseWriteCharacteristicProgress progress = null;
        // Stage 5 gets a firmware-upgrade progress and every other stage gets a common one. A new
        // object is created on each call.
        switch (progressStage) {
            // 固件升级 16进制为0x05 对应十进制为5
            case 5:
                progress = new FirmwareUpgradeScheduleProgress();
                break;
            default:
                progress = new CommonWriteCharacteristicProgress();
        }
        return progress;
    }

}
