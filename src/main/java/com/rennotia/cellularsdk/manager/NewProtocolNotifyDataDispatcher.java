/*
 * Picks the handler object for an incoming GATT notification, based on the state code recorded for
 * the device. One shared instance is obtained through getInstance. createProgress turns a state
 * into a new progress object: 3 for authentication, 5 for firmware upgrade, and 6, 7, 8, 50 and 55
 * for the common set handler. The cellular query states 51, 52, 53 and 54 each get their own
 * handler, and any other code throws.
 */
package com.rennotia.cellularsdk.manager;

import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.rennotia.cellularsdk.progress.GetFirmwareVersionProgress;
import com.rennotia.cellularsdk.progress.GetLteApnProgress;
import com.rennotia.cellularsdk.progress.GetNetworkTypeProgress;
import com.rennotia.cellularsdk.progress.SetATCommandProgress;

final class NewProtocolNotifyDataDispatcher extends BaseNotifyDataDispatcher {
    private NewProtocolNotifyDataDispatcher() {}

    public static NewProtocolNotifyDataDispatcher getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialisation
     * guarantees that exactly one instance is created even if several threads race.
     */
    private static class Holder {
        private final static NewProtocolNotifyDataDispatcher instance = new NewProtocolNotifyDataDispatcher();
    }

    @Override
    public BaseConnProgress createProgress(Integer state) {
        // Switching on an Integer unboxes it, so a null state throws NullPointerException before
        // any case is tried.
        switch (state) {
            case 3:
                return new AuthConnProgress();
            case 6:
            case 7:
            case 8:
            // The two cellular set operations reuse the generic set handler, because they only
            // need a success or failure reply.
            case ConnContext.STATE_SET_LET_APN:
            case ConnContext.STATE_SET_NETWORK_TYPE:
                return new CommonSetOperationProgress();
            case 5:
                return new FirmwareUpgradeProgress();
            case ConnContext.STATE_GET_LET_APN:
                return new GetLteApnProgress();
            case ConnContext.STATE_SET_AT_COMMAND_TO_LET_MODEM:
                return new SetATCommandProgress();
            case ConnContext.STATE_GET_NETWORK_TYPE:
                return new GetNetworkTypeProgress();
            case ConnContext.STATE_GET_FIRMWARE_VERSION:
                return new GetFirmwareVersionProgress();
            default:
                // An unmapped state fails loudly here, so each new ConnContext state code needs a
                // matching case.
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
        }
    }
}
