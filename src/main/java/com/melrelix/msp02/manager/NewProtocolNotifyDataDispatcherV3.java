/*
 * Maps a V3 notify state value to a new connection-progress object that handles that step. A fresh
 * progress instance is created on every call, so no progress state is shared between calls. The
 * dispatcher itself is a lazily created singleton.
 */
package com.melrelix.msp02.manager;

import com.melrelix.ble.combine.v3.manager.BaseNotifyDataDispatcherV3;
import com.melrelix.ble.combine.v3.progress.AuthConnProgress;
import com.melrelix.ble.combine.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.combine.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.ble.combine.v3.progress.base.BaseConnProgress;
import com.melrelix.msp02.progress.GetFirmwareVersionProgress;

final class NewProtocolNotifyDataDispatcherV3 extends BaseNotifyDataDispatcherV3 {

    private NewProtocolNotifyDataDispatcherV3() {
    }

    /**
     * @return 单例模式
     */
    public static NewProtocolNotifyDataDispatcherV3 getInstance() {
        return NewProtocolNotifyDataDispatcherV3.Holder.sInstance;
    }

    private static class Holder {
        private static final NewProtocolNotifyDataDispatcherV3 sInstance = new NewProtocolNotifyDataDispatcherV3();
    }

    /**
     * 创建相应进度条
     *
     * @param value Notify 通知的值
     * @return 根据 value 创建具体的进度条
     */
    @Override
    public BaseConnProgress createProgress(Integer value) {
        // value is an Integer that is unboxed by the switch, so a null value throws a
        // NullPointerException.
        switch (value) {
            // States 3 and 10 both start authentication, and states 6 to 8 share the common
            // set-operation progress.
            case 3:
            case 10: // 认证连接
                return new AuthConnProgress();
            case 5: // OTA
                return new FirmwareUpgradeProgress();
            case 6:
            case 7:
            case 8:
                return new CommonSetOperationProgress();
            case 53: // 获取固件版本号
                return new GetFirmwareVersionProgress();
            default:
                // An unmapped state throws an exception instead of returning null, so every state
                // this device can send must be listed above.
                throw new IllegalArgumentException("没有为 State = " + value + " 定义相应的 ConnProgress！");
        }
    }
}
