/*
 * Singleton read-characteristic dispatcher for nanolink. It maps no read data to a receiver
 * entity.
 */
package com.melrelix.msp02.manager;

import com.melrelix.ble.combine.nanolink.manager.BaseReadCharacteristicDispatcherNanoLink;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveReadEntity;

public class ReadCharacteristicDispatcherNanoLink extends BaseReadCharacteristicDispatcherNanoLink {

    private ReadCharacteristicDispatcherNanoLink() {}

    public static ReadCharacteristicDispatcherNanoLink getInstance() {
        return ReadCharacteristicDispatcherNanoLink.Holder.sInstance;
    }

    // 获取 nanolink 协议动作类
    @Override
    public BaseReceiveReadEntity getReceiverEntityForRead(String devceMac, byte[] data) {
        // Returns null for every device and payload, so no read entity is produced.
        return null;
    }

    private static class Holder {
        private static final ReadCharacteristicDispatcherNanoLink sInstance = new ReadCharacteristicDispatcherNanoLink();
    }

}
