/*
 * Singleton that picks the read-characteristic handler for a connection state: state 9 gets the
 * data-frame header reader, and every other state gets the common handler.
 */
package com.melrelix.ble.v3.manager;

import com.melrelix.ble.v3.progress.BaseReadCharacteristicProgress;
import com.melrelix.ble.v3.progress.CommonReadCharacteristicProgress;
import com.melrelix.ble.v3.progress.ReadDFHeaderCharacteristicProgress;

final class CommonReadCharacteristicDispatcher extends BaseReadCharacteristicDispatcher {
    private CommonReadCharacteristicDispatcher() {
    }

    public static CommonReadCharacteristicDispatcher getInstance() {
        return CommonReadCharacteristicDispatcher.Holder.sInstance;
    }

    @Override
    public BaseReadCharacteristicProgress createProgress(Integer status) {
        switch (status) {
            // connection state: reading the data frame header
            case 9:
                return new ReadDFHeaderCharacteristicProgress();

            default:
                return new CommonReadCharacteristicProgress();
        }
    }

    /**
     * Lazy holder: the JVM initialises this class, and so builds the single instance, on the first
     * getInstance call, with class-initialisation locking covering concurrent first calls.
     */
    private static class Holder {
        private static final CommonReadCharacteristicDispatcher sInstance = new CommonReadCharacteristicDispatcher();
    }
}
