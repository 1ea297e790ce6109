/*
 * Provides one shared read-characteristic dispatcher for this device module through getInstance.
 * Its createProgress hook returns null for every parameter type, so this module builds no read
 * progress of its own.
 */
package com.melrelix.mwc03.manager;

import com.melrelix.ble.combine.v3.manager.BaseReadCharacteristicDispatcherV3;
import com.melrelix.ble.combine.v3.progress.base.BaseReadCharacteristicProgress;

public class ReadCharacteristicDispatcherV3 extends BaseReadCharacteristicDispatcherV3 {

    private ReadCharacteristicDispatcherV3() {
    }

    public static ReadCharacteristicDispatcherV3 getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseReadCharacteristicProgress createProgress(Integer parameterType) {
        BaseReadCharacteristicProgress progress = null;
        return progress;
    }

    private static class Holder {
        private static final ReadCharacteristicDispatcherV3 sInstance = new ReadCharacteristicDispatcherV3();
    }

}
