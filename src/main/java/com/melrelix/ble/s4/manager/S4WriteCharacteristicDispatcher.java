/*
 * Singleton that picks the write-progress object for a handle type: type 5 gets a firmware-upgrade
 * schedule progress and every other value a common write progress, with a new instance returned on
 * each call.
 */
package com.melrelix.ble.s4.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

/**
 * Write process distribution point, through the writeHandleType can be distributed to various different classifications
 * of writing process.
 */
final class S4WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {


    private S4WriteCharacteristicDispatcher() {

    }

    public static S4WriteCharacteristicDispatcher getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer handleType) {
        switch (handleType) {
            // firmware upgrade handle
            case 5:
                return new FirmwareUpgradeScheduleProgress();

            default:
                return new CommonWriteCharacteristicProgress();
        }
    }


    /**
     * The instance is built when getInstance first touches Holder, relying on JVM class
     * initialization for lazy, thread-safe creation.
     */
    private static class Holder {
        private final static S4WriteCharacteristicDispatcher sInstance = new S4WriteCharacteristicDispatcher();
    }
}
