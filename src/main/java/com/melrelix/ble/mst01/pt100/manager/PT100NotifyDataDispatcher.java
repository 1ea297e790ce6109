/*
 * Turns the state saved for a device into the object that handles its next notification. A single
 * instance is created lazily through the holder class. createProgress returns a new handler on
 * every call. All set operations share one handler type, each query type has its own, and base
 * handlers cover authentication, firmware upgrade, reset and power off.
 */
package com.melrelix.ble.mst01.pt100.manager;

import com.melrelix.ble.mst01.pt100.progress.GetFirmwareVersionProgress;
import com.melrelix.ble.mst01.pt100.progress.GetRangeDetectionProgress;
import com.melrelix.ble.mst01.pt100.progress.GetTemperatureUnitProgress;
import com.melrelix.ble.mst01.pt100.progress.QueryAdvParamsConfigProgress;
import com.melrelix.ble.mst01.pt100.progress.QueryHistoryDataProgress;
import com.melrelix.ble.mst01.pt100.progress.QuerySensorConfigProgress;
import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.ble.v3.progress.PowerOffProgress;
import com.melrelix.ble.v3.progress.ResetProgress;

final class PT100NotifyDataDispatcher extends BaseNotifyDataDispatcher {
    private PT100NotifyDataDispatcher() { }

    /**
     * The holder class is loaded only on the first getInstance call, and class initialisation
     * ensures the instance is created once, even across threads.
     */
    private static class Holder {
        private static final PT100NotifyDataDispatcher sInstance = new PT100NotifyDataDispatcher();
    }

    public static PT100NotifyDataDispatcher getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseConnProgress createProgress(Integer state) {
        // state is an Integer, so a null value fails with NullPointerException when the switch
        // unboxes it.
        switch (state) {
            case ConnContext.STATE_SET_SYNC_TIME:
            case ConnContext.STATE_SET_ADV_CONFIG:
            case ConnContext.STATE_SET_HT_SENSOR_CONFIG:
            case ConnContext.STATE_SET_TEMP_UNIT:
            case ConnContext.STATE_SET_SECRET_KEY:
            case ConnContext.STATE_SET_WORK_PERIODS:
                // All six set states share one handler, so their replies take the same path.
                return new CommonSetOperationProgress();
            case ConnContext.STATE_GET_FIRMWARE_VERSION_INFO:
                return new GetFirmwareVersionProgress();
            case 3: // authentication
                return new AuthConnProgress();
            case ConnContext.STATE_GET_TEMP_UNIT:
                return new GetTemperatureUnitProgress();
            case ConnContext.STATE_GET_HISTORY_DATA:
                return new QueryHistoryDataProgress();
            case ConnContext.STATE_GET_HT_SENSOR_CONFIG:
                return new QuerySensorConfigProgress();
            case ConnContext.STATE_GET_ADV_CONFIG:
                return new QueryAdvParamsConfigProgress();
            case ConnContext.STATE_GET_RANGE_DETECTION:
                return new GetRangeDetectionProgress();
            case 7: // power off
                return new PowerOffProgress();
            case 6: // reset
                return new ResetProgress();
            case 5: // firmware upgrade
                return new FirmwareUpgradeProgress();
        }
        // A state with no case above, such as STATE_GET_SYNC_TIME, fails here with
        // IllegalArgumentException instead of returning null.
        throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
    }
}
