/*
 * Maps a device's connection state to the progress object that handles V3 notifications in that
 * state. A new progress object is created on every call. States 3 and 10 share AuthConnProgress
 * and five states share CommonSetOperationProgress. The MWC03 query and AT-command states get
 * their own progress classes. Unlike the NanoLink dispatcher, an unknown state is an error rather
 * than a null result.
 */
package com.melrelix.mwc03.manager;

import com.melrelix.ble.combine.v3.manager.BaseNotifyDataDispatcherV3;
import com.melrelix.ble.combine.v3.progress.AuthConnProgress;
import com.melrelix.ble.combine.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.combine.v3.progress.FirmwareUpgradeProgress;
import com.melrelix.ble.combine.v3.progress.base.BaseConnProgress;
import com.melrelix.mwc03.progress.GetFirmwareVersionProgress;
import com.melrelix.mwc03.progress.GetLteApnProgress;
import com.melrelix.mwc03.progress.GetNetworkTypeProgress;
import com.melrelix.mwc03.progress.SetATCommandProgress;

/**
 * 功能描述：新协议 Notify 数据分发处理器
 */
final class NewProtocolNotifyDataDispatcherV3 extends BaseNotifyDataDispatcherV3 {

    public static NewProtocolNotifyDataDispatcherV3 getInstance() {
        return NewProtocolNotifyDataDispatcherV3.Holder.sInstance;
    }

    private static class Holder {
        private static final NewProtocolNotifyDataDispatcherV3 sInstance = new NewProtocolNotifyDataDispatcherV3();
    }

    private NewProtocolNotifyDataDispatcherV3() {

    }

    @Override
    public BaseConnProgress createProgress(Integer state) {
        BaseConnProgress connProgress = null;
        // state is an Integer, so a null value throws NullPointerException on unboxing before any
        // case, default included, is reached.
        switch (state) {
            case 3:
            case 10:
                connProgress = new AuthConnProgress();
                break;
            case 5:
                connProgress = new FirmwareUpgradeProgress();
                break;
            case 6:
            case 7:
            case 8:
            case 50:
            case 55:
                connProgress = new CommonSetOperationProgress();
                break;
            case 51:
                connProgress = new GetLteApnProgress();
                break;
            case 52:
                connProgress = new SetATCommandProgress();
                break;
            case 53:
                connProgress = new GetFirmwareVersionProgress();
                break;
            case 54:
                connProgress = new GetNetworkTypeProgress();
                break;
            // Any other state, for example 56, which the NanoLink dispatcher does handle, throws
            // IllegalArgumentException naming that state. A new state that can reach this
            // dispatcher needs its own case here.
            default:
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
        }
        return connProgress;
    }
}
