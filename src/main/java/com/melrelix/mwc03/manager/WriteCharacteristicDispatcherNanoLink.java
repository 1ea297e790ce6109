/*
 * Provides one shared NanoLink write dispatcher for this device module, created through a nested
 * holder class. Its receive-entity hook returns null for every parameter type and payload.
 */
package com.melrelix.mwc03.manager;

import com.melrelix.ble.combine.nanolink.manager.BaseWriteCharacteristicDispatcherNanoLink;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveWriteEntity;

final class WriteCharacteristicDispatcherNanoLink extends BaseWriteCharacteristicDispatcherNanoLink {

    private WriteCharacteristicDispatcherNanoLink() {
    }

    public static WriteCharacteristicDispatcherNanoLink getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseReceiveWriteEntity getReceiverEntityForWrite(String parameterType, byte[] characterBytes) {
        BaseReceiveWriteEntity entity = null;
        return entity;
    }

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization runs
     * once, so only one instance exists.
     */
    private static class Holder {
        private static final WriteCharacteristicDispatcherNanoLink sInstance = new WriteCharacteristicDispatcherNanoLink();
    }

}
