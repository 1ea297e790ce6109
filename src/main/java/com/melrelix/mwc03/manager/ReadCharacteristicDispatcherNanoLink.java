/*
 * Supplies one shared, lazily created read dispatcher for NanoLink characteristic reads. Its
 * override returns null for every read, whatever the mac or bytes.
 */
package com.melrelix.mwc03.manager;

import com.melrelix.ble.combine.nanolink.manager.BaseReadCharacteristicDispatcherNanoLink;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveReadEntity;

/**
 * 功能描述：读取数据分发处理器
 */
public class ReadCharacteristicDispatcherNanoLink extends BaseReadCharacteristicDispatcherNanoLink {

    private static class Holder {
        private static final ReadCharacteristicDispatcherNanoLink sInstance = new ReadCharacteristicDispatcherNanoLink();
    }

    public static ReadCharacteristicDispatcherNanoLink getInstance() {
        return Holder.sInstance;
    }

    private ReadCharacteristicDispatcherNanoLink() {
    }

    @Override
    public BaseReceiveReadEntity getReceiverEntityForRead(String mac, byte[] value) {
        return null;
    }
}
