/*
 * Routes incoming notification data for MST03 devices to a handler object chosen from the device's
 * recorded state code, with createProgress supplying a fresh BaseConnProgress for each state.
 */
package com.melrelix.ble.mst03.manager;

import com.melrelix.ble.mst03.progress.GetFirmwareVersionProgress;
import com.melrelix.ble.mst03.progress.QueryAdvParamsConfigProgress;
import com.melrelix.ble.mst03.progress.QueryHistoryDataProgress;
import com.melrelix.ble.mst03.progress.QuerySensorConfigProgress;
import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.ble.v3.progress.PowerOffProgress;
import com.melrelix.ble.v3.progress.ResetProgress;

final class MST03NotifyDataDispatcher extends BaseNotifyDataDispatcher {

    /**
     * Creation of the single instance waits until getInstance first runs, and the JVM's class
     * initialisation makes it happen only once.
     */
    private static class Holder {
        private static final MST03NotifyDataDispatcher sInstance = new MST03NotifyDataDispatcher();
    }

    /**
     * 这是一个单例模式
     *
     * @return 通知数据分发器单例
     */
    public static MST03NotifyDataDispatcher getInstance() {
        return Holder.sInstance;
    }

    private MST03NotifyDataDispatcher() {
        super();
    }

    @Override
    public BaseConnProgress createProgress(Integer state) {
        switch (state) {
            case ConnContext.STATE_SET_SECRET_KEY:
            case ConnContext.STATE_SET_ADV_CONFIG:
            case ConnContext.STATE_SET_HT_SENSOR_CONFIG:
            case ConnContext.STATE_SET_CHANGE_PASSWORD:
                return new CommonSetOperationProgress();
            case ConnContext.STATE_GET_ADV_CONFIG:
                return new QueryAdvParamsConfigProgress();
            case ConnContext.STATE_GET_HT_SENSOR_CONFIG:
                return new QuerySensorConfigProgress();
            case ConnContext.STATE_GET_HISTORY_DATA:
                return new QueryHistoryDataProgress();
            case ConnContext.STATE_GET_FIRMWARE_VERSION_INFO:
                return new GetFirmwareVersionProgress();
            // The small codes 3, 5, 6 and 7 map to the common v3 handlers for authentication,
            // firmware upgrade, reset and power off. They sit below the MST03 codes, which start
            // at 1001.
            case 3:
                return new AuthConnProgress();
            case 5:
                return new FirmwareUpgradeProgress();
            case 6:
                return new ResetProgress();
            case 7:
                return new PowerOffProgress();
        }
        // Any other value, such as 4 or 1009, throws IllegalArgumentException, so every new state
        // code needs a case here.
        throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
    }
}
