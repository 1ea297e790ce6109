/*
 * Singleton read-characteristic dispatcher for V3. It creates no progress for any receive type.
 */
package com.melrelix.msp02.manager;

import com.melrelix.ble.combine.v3.manager.BaseReadCharacteristicDispatcherV3;
import com.melrelix.ble.combine.v3.progress.base.BaseReadCharacteristicProgress;

public class ReadCharacteristicDispatcherV3 extends BaseReadCharacteristicDispatcherV3 {

    private ReadCharacteristicDispatcherV3() {
    }

    public static ReadCharacteristicDispatcherV3 getInstance() {
        return ReadCharacteristicDispatcherV3.Holder.sInstance;
    }

    private static class Holder {
        private static final ReadCharacteristicDispatcherV3 sInstance = new ReadCharacteristicDispatcherV3();
    }

    @Override
    public BaseReadCharacteristicProgress createProgress(Integer receiveType) {
        // Returns null for every receive type, including null.
        return null;
    }

}
