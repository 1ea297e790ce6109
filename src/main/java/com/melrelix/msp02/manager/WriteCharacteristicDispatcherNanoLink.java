/*
 * Singleton write-characteristic dispatcher for nanolink. It maps no write acknowledgement to a
 * receiver entity.
 */
package com.melrelix.msp02.manager;

import com.melrelix.ble.combine.nanolink.manager.BaseWriteCharacteristicDispatcherNanoLink;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveWriteEntity;

final class WriteCharacteristicDispatcherNanoLink extends BaseWriteCharacteristicDispatcherNanoLink { // 写特征值调度控制器
    private WriteCharacteristicDispatcherNanoLink() {
    }

    /**
     * @return 单例模式
     */
    public static WriteCharacteristicDispatcherNanoLink getInstance() {
        return WriteCharacteristicDispatcherNanoLink.Holder.sInstance;
    }

    private static class Holder {
        private static final WriteCharacteristicDispatcherNanoLink sInstance = new WriteCharacteristicDispatcherNanoLink();
    }

    // 获取 nanolink 协议动作类
    @Override
    public BaseReceiveWriteEntity getReceiverEntityForWrite(String devceMac, byte[] data) {
        // Returns null for every device and payload, so no write entity is produced.
        return null;
    }

}
