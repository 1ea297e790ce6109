/*
 * Singleton read dispatcher that picks the read handler to use for each connection state.
 */
package com.melrelix.ble.combine.v3.manager;

import com.melrelix.ble.combine.v3.progress.CommonReadCharacteristicProgress;
import com.melrelix.ble.combine.v3.progress.ReadDFHeaderCharacteristicProgress;
import com.melrelix.ble.combine.v3.progress.base.BaseReadCharacteristicProgress;

/**
 * 读特征值分发器，继承BaseReadCharacteristicDispatcherV3，按连接状态创建对应的读处理进程
 */
final class CommonReadCharacteristicDispatcherV3 extends BaseReadCharacteristicDispatcherV3 {

    private CommonReadCharacteristicDispatcherV3() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, when the JVM initialises
     * Holder, and class initialisation makes that thread-safe.
     */
    private static class Holder {
        private static final CommonReadCharacteristicDispatcherV3 sInstance = new CommonReadCharacteristicDispatcherV3();
    }

    public static CommonReadCharacteristicDispatcherV3 getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseReadCharacteristicProgress createProgress(Integer status) {
        BaseReadCharacteristicProgress progress;
        // 状态9时读取dh-version
        if (status != 9) {
            progress = new CommonReadCharacteristicProgress();
        } else {
            progress = new ReadDFHeaderCharacteristicProgress();
        }
        return progress;
    }
}
