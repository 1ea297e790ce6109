/*
 * Turns a device's recorded connection state into the handler object that parses its notification
 * data. createProgress overrides the base dispatcher's hook. Each query state gets its own parsing
 * progress, and all set-type states share CommonSetOperationProgress. The literals 3, 5 and 6 to 8
 * map to the base authentication, firmware upgrade and common progress classes. One instance,
 * reached through getInstance, is used by ConnRepeaterManager whenever a characteristic notifies.
 */
package com.melrelix.mbt02_repeater.manager;

import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.mbt02_repeater.progress.GetAccConfigProgress;
import com.melrelix.mbt02_repeater.progress.GetBleScanSwitchProgress;
import com.melrelix.mbt02_repeater.progress.GetDeviceOperationStatusProgress;
import com.melrelix.mbt02_repeater.progress.GetFirmwareVersionProgress;
import com.melrelix.mbt02_repeater.progress.GetScanConfigurationProgress;
import com.melrelix.mbt02_repeater.progress.GetScanRestartConfigurationProgress;
import com.melrelix.mbt02_repeater.progress.GetTampProofSwitchProgress;
import com.melrelix.mbt02_repeater.progress.GetTriggerConfigProgress;
import com.melrelix.mbt02_repeater.progress.QueryAdvParamsConfigProgress;

public class ConnNotifyDataDispatcher extends BaseNotifyDataDispatcher {

    /**
     * Private, so the only instance is the one held by Holder.
     */
    private ConnNotifyDataDispatcher() {
    }

    @Override
    public BaseConnProgress createProgress(Integer state) {
        // A new progress object is built on every call, so no handler object is shared between two
        // dispatches.
        BaseConnProgress progress = null;
        // Switching on the boxed Integer unboxes it, so a null state throws NullPointerException
        // before any case is tried.
        switch (state) {

            // firmware upgrade
            case 5:
                progress = new FirmwareUpgradeProgress();
                break;

            // authenticated connection
            case 3:
                progress = new AuthConnProgress();
                break;

            // common device operations
            case 6:
            case 7:
            case 8:
                progress = new CommonSetOperationProgress();
                break;

            case ConnContext.STATE_GET_ADV_CONFIG:
                progress = new QueryAdvParamsConfigProgress();
                break;
            // This case has no body and falls through, so the adv-config set and the set states
            // below it all receive CommonSetOperationProgress, as do the scan-parameter and
            // scan-switch sets further down.
            case ConnContext.STATE_SET_ADV_CONFIG:

            case ConnContext.STATE_SET_SCAN_RESTART:
            case ConnContext.STATE_SET_TRIGGER_CONFIG:
            case ConnContext.STATE_SET_ACC_CONFIG:
            case ConnContext.STATE_SET_TAMPER_PROOF_SWITCH:
            case ConnContext.STATE_SET_LED_PARAMETERS:
            case ConnContext.STATE_SET_BUZZER_PARAMETERS:
                progress = new CommonSetOperationProgress();
                break;

            case ConnContext.STATE_GET_SCAN_PARAMETERS:
                progress = new GetScanConfigurationProgress();
                break;
            case ConnContext.STATE_SET_SCAN_PARAMETERS:
            case ConnContext.STATE_SET_BLE_SCAN_SWITCH:
                progress = new CommonSetOperationProgress();
                break;

            case ConnContext.STATE_GET_DEVICE_OPERATION_STATUS:
                progress = new GetDeviceOperationStatusProgress();
                break;
            case ConnContext.STATE_GET_TRIGGER_CONFIG:
                progress = new GetTriggerConfigProgress();
                break;
            case ConnContext.STATE_GET_TAMPER_PROOF_SWITCH:
                progress = new GetTampProofSwitchProgress();
                break;

            case ConnContext.STATE_GET_BLE_SCAN_SWITCH:
                progress = new GetBleScanSwitchProgress();
                break;
            case ConnContext.STATE_GET_SCAN_RESTART:
                progress = new GetScanRestartConfigurationProgress();
                break;

            case ConnContext.STATE_GET_ACC_CONFIG:
                progress = new GetAccConfigProgress();
                break;

            case ConnContext.STATE_GET_FIRMWARE_VERSION:
                progress = new GetFirmwareVersionProgress();
                break;

            // Any state without a case lands here, for example a code newly added to ConnContext,
            // so each new state needs a case above. The message says no ConnProgress is defined
            // for that state.
            default:
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");

        }
        return progress;
    }

    public static ConnNotifyDataDispatcher getInstance() {
        return Holder.getInstance();
    }

    /**
     * The JVM initializes Holder only on first access, so the instance is created once, lazily,
     * without explicit locking.
     */
    public static class Holder {
        public static final ConnNotifyDataDispatcher instance = new ConnNotifyDataDispatcher();

        public static ConnNotifyDataDispatcher getInstance() {
            return instance;
        }
    }

}
