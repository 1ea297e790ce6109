/*
 * Singleton that tells the base characteristic-write dispatcher which progress object to create
 * for each write key.
 */
package com.melrelix.v3.mst01_lorawan.manager;

import com.melrelix.ble.v3.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonWriteCharacteristicProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeScheduleProgress;

final class LoRaWANWriteCharacteristicDispatcher extends BaseWriteCharacteristicDispatcher {
    private LoRaWANWriteCharacteristicDispatcher(){}

    private static class Holder{
        private final static LoRaWANWriteCharacteristicDispatcher sInstance=new LoRaWANWriteCharacteristicDispatcher();
    }

    public static LoRaWANWriteCharacteristicDispatcher getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseWriteCharacteristicProgress createProgress(Integer key) {
        switch (key){
            // 5: 固件升级进度
            case 5:return new FirmwareUpgradeScheduleProgress();
        }
        return new CommonWriteCharacteristicProgress();
    }
}
