/*
 * Singleton that maps a stored state code to a new BaseConnProgress object. Several set commands
 * share CommonSetOperationProgress, and any code without a case throws IllegalArgumentException.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager;

import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.progress.GetFirmwareVersionProgress;

public class ConnNotifyDataDispatcher  extends BaseNotifyDataDispatcher {


    private ConnNotifyDataDispatcher() {

    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation guarantees the instance is created once, even across threads.
     */
    private static class Holder {
        private static final ConnNotifyDataDispatcher sInstance = new ConnNotifyDataDispatcher();
    }

    public static ConnNotifyDataDispatcher getInstance() {
        return Holder.sInstance;
    }


    @Override
    public BaseConnProgress createProgress(Integer state) {
        // A new progress object is made on each call; a null state throws NullPointerException
        // when it is unboxed for the switch.
        switch (state) {
            case 3:
                return new AuthConnProgress();
            case 5:
                return new FirmwareUpgradeProgress();

            case ConnContext.STATE_GET_FIRMWARE_VERSION:
                return new GetFirmwareVersionProgress();

            case ConnContext.STATE_SET_ADV_CONFIG: // 设置通用广播参数
            case 6:
            case 7:
            case 8:
            case ConnContext.STATE_SET_LED_PARAMETERS: // 设置led开关
            case ConnContext.STATE_SET_BUZZER_PARAMETERS: // 设置 蜂鸣器
                return new CommonSetOperationProgress();

            default:
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
        }
    }
}
