/*
 * Copies each read characteristic value, passes the copy to the cipher registered for the device's
 * upper-cased MAC when one exists, and hands the result to the subclass's dispatch method.
 */
package com.melrelix.ble.v3.progress;

import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

public abstract class StandardReadCharacteristicProgress extends BaseReadCharacteristicProgress {

    @Override
    protected void readCharacteristic(String mac, byte[] data, int status) {
        // Works on a copy, so the caller's array is never handed to the cipher.
        byte[] temp = new byte[data.length];
        System.arraycopy(data, 0, temp, 0, data.length);
        SingleCipherUtil encryption = BaseConnContext.getCipher(mac.toUpperCase());
        if (encryption != null)
            encryption.encrypt(temp);
        dispatcherReadCharacteristicProgress(mac, temp);
    }

    public abstract void dispatcherReadCharacteristicProgress(String mac, byte[] value);
}
