/*
 * Lazily creates one dispatcher instance and supplies BaseNotifyDataDispatcher with a progress
 * object for a device's saved state code. Query states each get their own progress class, set-type
 * states share CommonSetOperationProgress, and the small codes 3, 5, 6 and 7 map to the
 * authentication, firmware-upgrade, reset and power-off progress classes.
 */
package com.melrelix.v3.mst01_lorawan.manager;

import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.ble.v3.progress.PowerOffProgress;
import com.melrelix.ble.v3.progress.ResetProgress;
import com.melrelix.v3.mst01_lorawan.progress.CustomAuthConnProgress;
import com.melrelix.v3.mst01_lorawan.progress.GetFirmwareVersionProgress;
import com.melrelix.v3.mst01_lorawan.progress.GetReportConfigurationProgress;
import com.melrelix.v3.mst01_lorawan.progress.QueryAdvParamsConfigProgress;
import com.melrelix.v3.mst01_lorawan.progress.QuerySensorConfigProgress;

final class LoRaWANNotifyDataDispatcher extends BaseNotifyDataDispatcher {
    private LoRaWANNotifyDataDispatcher() {
    }

    public static LoRaWANNotifyDataDispatcher getInstance() {
        return Holder.sInstance;
    }

    @Override
    public BaseConnProgress createProgress(Integer state) {
        // A new progress object is returned on every call, so no object is reused between replies.
        switch (state) {
            case ConnContext.STATE_GET_ADV_CONFIG:
                return new QueryAdvParamsConfigProgress();
            case ConnContext.STATE_GET_HT_SENSOR_CONFIG:
                return new QuerySensorConfigProgress();
            case ConnContext.STATE_GET_REPORT_CONFIGURATION:
                return new GetReportConfigurationProgress();
            case ConnContext.STATE_GET_FIRMWARE_VERSION_INFO:
                return new GetFirmwareVersionProgress();
            // Four set-type states fall through to one generic progress, since they need no result
            // parsing of their own here.
            case ConnContext.STATE_SET_ADV_CONFIG:
            case ConnContext.STATE_SET_HT_SENSOR_CONFIG:
            case ConnContext.STATE_SET_REPORT_CONFIGURATION:
            case ConnContext.STATE_SET_SYNC_TIME:
                //设置类型的公用
                return new CommonSetOperationProgress();
            // authentication
            case 3:
                return new CustomAuthConnProgress();
            // firmware upgrade
            case 5:
                return new FirmwareUpgradeProgress();
            // reset
            case 6:
                return new ResetProgress();
            // power off
            case 7:
                return new PowerOffProgress();

            // An unmapped state, for example 4, throws IllegalArgumentException with the state
            // value in its message.
            default:
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
        }
    }


    /**
     * The holder class delays creating the instance until getInstance first touches it, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class Holder {
        private static final LoRaWANNotifyDataDispatcher sInstance = new LoRaWANNotifyDataDispatcher();
    }
}
