/*
 * Chooses the progress object that interprets notification data from the gateway, based on the
 * state code stored for the device before the request was sent. ConnCellularManager hands every
 * notify event to the single instance.
 */
package com.melrelix.gateway.mwc03.manager;

import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.gateway.mwc03.progress.GetFirmwareVersionProgress;
import com.melrelix.gateway.mwc03.progress.GetLteApnProgress;
import com.melrelix.gateway.mwc03.progress.GetNetworkTypeProgress;
import com.melrelix.gateway.mwc03.progress.SetATCommandProgress;

final class NewProtocolNotifyDataDispatcher extends BaseNotifyDataDispatcher {
    private NewProtocolNotifyDataDispatcher() {
    }

    public static NewProtocolNotifyDataDispatcher getInstance() {
        return NewProtocolNotifyDataDispatcher.Holder.instance;
    }

    /**
     * Every state code stored before a request must have a case here, otherwise this method throws
     * IllegalArgumentException with the state in its message.
     */
    @Override
    public BaseConnProgress createProgress(Integer state) {
        switch (state) {

            case 3:
                return new AuthConnProgress();
            // Both codes reply through the OnModifyConfigurationListener that ConnCellularManager
            // stores in modifyConfigurationListenerMap, so they share the generic set handler.
            case ConnContext.STATE_SET_LET_APN:
            case ConnContext.STATE_SET_NETWORK_TYPE:
                return new CommonSetOperationProgress();
            // Query states get dedicated progresses because each delivers a typed result to its
            // own ConnContext listener map.
            case ConnContext.STATE_GET_LET_APN:
                return new GetLteApnProgress();
            case ConnContext.STATE_SET_AT_COMMAND_TO_LET_MODEM:
                return new SetATCommandProgress();
            // base set operations of the connection layer
            case 6:
            case 7:
            case 8:
                return new CommonSetOperationProgress();
            // 5 is the firmware upgrade state that ConnCellularManager.firmwareUpgrade stores.
            case 5:
                return new FirmwareUpgradeProgress();
            case ConnContext.STATE_GET_FIRMWARE_VERSION:
                return new GetFirmwareVersionProgress();
            case ConnContext.STATE_GET_NETWORK_TYPE:
                return new GetNetworkTypeProgress();
            default:
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
        }
    }

    private static class Holder {
        private static final NewProtocolNotifyDataDispatcher instance = new NewProtocolNotifyDataDispatcher();
    }
}
