/*
 * Turns the bytes of a characteristic read into output for the subclass. The bytes are copied,
 * passed through the address's cipher when one is registered, and then given to
 * dispatcherReadCharacteristicProgress.
 */
package com.melrelix.ble.combine.v3.progress.base;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;

public abstract class StandardReadCharacteristicProgress extends BaseReadCharacteristicProgress {
    @Override
    protected void readCharacteristic(String address, byte[] data, int requestId) {
        // The cipher is given its own copy rather than the array that came from the
        // characteristic.
        byte[] temp = new byte[data.length];
        System.arraycopy(data, 0,
                temp, 0, data.length);
        SingleCipherUtil singleCipherUtil = BaseConnContext.getCipher(address.toUpperCase());
        if (singleCipherUtil != null) {
            singleCipherUtil.encrypt(temp);
        }

        dispatcherReadCharacteristicProgress(address, temp);

    }

    public abstract void dispatcherReadCharacteristicProgress(String address, byte[] value);
}
