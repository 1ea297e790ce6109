/*
 * Maps a connection state number to the handler object that parses the device's notify replies for
 * that state, through one shared dispatcher. The nested holder class creates that instance lazily
 * on the first getInstance call, and the JVM's class initialization makes this happen once.
 */
package com.melrelix.mg8.manager;

import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.mg8.progress.GetFirmwareVersionProgress;
import com.melrelix.mg8.progress.GetLteApnProgress;
import com.melrelix.mg8.progress.GetNetworkTypeProgress;
import com.melrelix.mg8.progress.SetATCommandProgress;

final class NewProtocolNotifyDataDispatcher extends BaseNotifyDataDispatcher {

    private NewProtocolNotifyDataDispatcher() {
        super();
    }

    public static NewProtocolNotifyDataDispatcher getInstance() {
        return Holder.sInstance;
    }

    private static class Holder {
        private static final NewProtocolNotifyDataDispatcher sInstance = new NewProtocolNotifyDataDispatcher();
    }

    @Override
    public BaseConnProgress createProgress(Integer currentState) {
        // Each call returns a new handler. States 6, 7, 8, 50 and 55 all share the common
        // set-operation handler. Any other number, such as 4, throws IllegalArgumentException
        // instead of falling back to a default.
        switch (currentState) {
            case 3:
                return new AuthConnProgress();
            case 5:
                return new FirmwareUpgradeProgress();
            case 6:
            case 7:
            case 8:
            case 50:
            case 55:
                return new CommonSetOperationProgress();
            case 51:
                return new GetLteApnProgress();
            case 52:
                return new SetATCommandProgress();
            case 53:
                return new GetFirmwareVersionProgress();
            case 54:
                return new GetNetworkTypeProgress();
            default:
                throw new IllegalArgumentException("没有为 State = " + currentState + " 定义相应的 ConnProgress！");
        }
    }


}
