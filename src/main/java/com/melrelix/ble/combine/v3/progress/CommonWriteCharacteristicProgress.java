/*
 * Write handler whose write-completion hook does nothing. It is used where a write expects no
 * reply.
 */
package com.melrelix.ble.combine.v3.progress;

import com.melrelix.ble.combine.v3.progress.base.StandardWriteCharacteristicProgress;

/**
 * 通用写特征值处理，无返回场景下不做额外处理
 */
public class CommonWriteCharacteristicProgress extends StandardWriteCharacteristicProgress {
    @Override
    public void dispatcherWriteCharacteristicProgress(String address, byte[] data, int status) {

    }
}
