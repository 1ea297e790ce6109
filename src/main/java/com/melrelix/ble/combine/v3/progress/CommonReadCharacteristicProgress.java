/*
 * Read handler for connection states other than 9. Its hook ignores the read value.
 */
package com.melrelix.ble.combine.v3.progress;

import com.melrelix.ble.combine.v3.progress.base.StandardReadCharacteristicProgress;

/**
 * 通用读特征值处理，不做额外处理
 */
public class CommonReadCharacteristicProgress extends StandardReadCharacteristicProgress {

    @Override
    public void dispatcherReadCharacteristicProgress(String address, byte[] value) {
    }
}
