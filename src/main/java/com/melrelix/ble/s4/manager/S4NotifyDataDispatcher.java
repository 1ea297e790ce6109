/*
 * Chooses the progress object that will interpret each notification from an S4 device, keyed by
 * the state code recorded when the command was sent. One shared instance is built lazily through
 * the holder class. All six set operations share one generic handler, while each listed query code
 * has its own handler class.
 */
package com.melrelix.ble.s4.manager;

import com.melrelix.ble.s4.progress.CustomAuthConnProgress;
import com.melrelix.ble.s4.progress.GetDeviceOperationStatusProgress;
import com.melrelix.ble.s4.progress.GetFirmwareVersionProgress;
import com.melrelix.ble.s4.progress.GetOptionSwitchProgress;
import com.melrelix.ble.s4.progress.GetTriggerConfigProgress;
import com.melrelix.ble.s4.progress.GetWordPeriodsProgress;
import com.melrelix.ble.s4.progress.QueryAdvParamsConfigProgress;
import com.melrelix.ble.s4.progress.QueryHistoryDataProgress;
import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.ble.v3.progress.PowerOffProgress;
import com.melrelix.ble.v3.progress.ResetProgress;

/**
 * S4 NOTIFY 特征设备上报的数据调度。
 */
final class S4NotifyDataDispatcher extends BaseNotifyDataDispatcher {

    /**
     * The private constructor leaves getInstance as the only way to reach the dispatcher.
     */
    private S4NotifyDataDispatcher() {
    }

    /**
     * @return 单例模式 NotifyDataDispatcher
     */
    public static S4NotifyDataDispatcher getInstance() {
        // Holder is loaded only on the first call, and JVM class initialisation makes that single
        // construction thread-safe without locking.
        return Holder.sInstance;
    }


    @Override
    public BaseConnProgress createProgress(Integer state) {
        // Switching on an Integer unboxes it, so a null state throws NullPointerException rather
        // than reaching default. Each case creates a new object, so no handler state carries over
        // between calls.
        switch (state) {
            // 3、5、6、7 为通用连接状态：认证、固件升级、恢复出厂、关机
            case 3:
                return new CustomAuthConnProgress();
            case 5:
                return new FirmwareUpgradeProgress();
            case ConnContext.STATE_GET_ADV_CONFIG:
                return new QueryAdvParamsConfigProgress();
            case 6:
                return new ResetProgress();
            case ConnContext.STATE_GET_FIRMWARE_VERSION_INFO:
                return new GetFirmwareVersionProgress();
            case 7:
                return new PowerOffProgress();
            case ConnContext.STATE_SET_SECRET_KEY:
            // The six set codes, including STATE_SET_OPTION_SWITCH used by both the light and
            // data-store switches, all yield CommonSetOperationProgress.
            case ConnContext.STATE_SET_ADV_CONFIG:
            case ConnContext.STATE_SET_OPTION_SWITCH:
            case ConnContext.STATE_SET_TRIGGER_CONFIG:
            case ConnContext.STATE_SET_SYNC_TIME:
            case ConnContext.STATE_SET_WORK_PERIODS:
                return new CommonSetOperationProgress();
            case ConnContext.STATE_GET_OPTION_SWITCH:
                return new GetOptionSwitchProgress();
            case ConnContext.STATE_GET_DEVICE_OPERATION_STATUS:
                return new GetDeviceOperationStatusProgress();
            case ConnContext.STATE_GET_TRIGGER_CONFIG:
                return new GetTriggerConfigProgress();
            case ConnContext.STATE_GET_HISTORY_DATA:
                return new QueryHistoryDataProgress();
            case ConnContext.STATE_GET_WORK_PERIODS:
                return new GetWordPeriodsProgress();
            default:
                // Any state not listed ends here with IllegalArgumentException naming the
                // unmatched value.
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
        }
    }


    private static class Holder {
        private static final S4NotifyDataDispatcher sInstance = new S4NotifyDataDispatcher();
    }
}
