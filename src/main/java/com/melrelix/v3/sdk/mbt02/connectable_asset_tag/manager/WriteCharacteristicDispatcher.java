/*
 * A single shared dispatcher that chooses the write-progress object for a function point. Point 5
 * gets a firmware-upgrade progress, and every other point gets a common write progress.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class WriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {
    private WriteCharacteristicDispatcher(){
    }

    /**
     * The holder class is loaded, and the instance is built, on the first getInstance call.
     */
    private static class Holder{
        private static final WriteCharacteristicDispatcher sInstance=new WriteCharacteristicDispatcher();
    }

    public static WriteCharacteristicDispatcher getInstance(){
        return Holder.sInstance;
    }
    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer functionPoint) {
        // The Integer is unboxed here, so passing null throws NullPointerException.
        switch (functionPoint){
            // firmware upgrade request
            case 5:
                return new FirmwareUpgradeScheduleProgress();
            default:
                return new CommonWriteCharacteristicProgress();
        }
    }
}
