/*
 * Routes each characteristic notification to a handler chosen by the sending device's current
 * state in ConnContext.connectionStateMap, looked up by the upper-cased MAC. createProgress builds
 * a handler the first time a state is seen, and progressMap caches it, so one handler object per
 * state serves every device in that state. A notification from a device with no recorded state
 * marks it disconnected and is dropped. A state with no case in createProgress throws
 * IllegalArgumentException.
 */
package com.rennotia.industry.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.rennotia.industry.progress.AuthConnProgress;
import com.rennotia.industry.progress.CommonChangeInfoProgress;
import com.rennotia.industry.progress.FirmwareUpgradeProgress;
import com.rennotia.industry.progress.GetTemperatureUnitProgress;
import com.rennotia.industry.progress.QueryDeviceInfoFrameAdvertisingParametersConfiguration;
import com.rennotia.industry.progress.QueryIndustryHTFrameAdvertisingParametersConfiguration;
import com.rennotia.industry.progress.QueryIndustryHTSensorConfiguration;
import com.rennotia.industry.progress.ReadHtHistoryDataProgress;

/**
 * 通知数据分发器;
 * 分发器根据连接状态分发数据包;
 */
final class NewProtocolNotifyDataDispatcher {

    public final String logTag = "DataDispatcher";
    public SparseArray<ConnProgress> progressMap = new SparseArray<>();

    public NewProtocolNotifyDataDispatcher() {
    }

    public static NewProtocolNotifyDataDispatcher getInstance() {
        return Holder.get();
    }

    /**
     * The instance is built when Holder is first used, and JVM class initialization makes that
     * happen once even across threads.
     */
    public static class Holder {
        public static final NewProtocolNotifyDataDispatcher instance = new NewProtocolNotifyDataDispatcher();

        public static NewProtocolNotifyDataDispatcher get() {
            return instance;
        }
    }

    public final void dispatchData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // 获取特征值
        byte[] value = characteristic.getValue();
        // Upper-cased before the lookup, so an entry stored under a lower-case key would never be
        // found.
        String mac = gatt.getDevice().getAddress().toUpperCase();
        Integer connectionState = ConnContext.connectionStateMap.get(mac);
        if (connectionState == null) {
            ConnContext.setIndustrySensorDisConnect(mac);
            return;
        }
        ConnProgress progress;
        // The cache is keyed by state, not MAC, so one handler is reused across devices and
        // connections and keeps whatever fields it holds between them.
        if (progressMap.get(connectionState) == null) {
            progress = createProgress(connectionState);
            progressMap.put(connectionState, progress);
        } else {
            progress = progressMap.get(connectionState);
        }
        progress.handleData(gatt, characteristic);
    }

    public final ConnProgress createProgress(int communicationState) {
        final ConnProgress progress;
        // Each call builds a new handler, so the caching in dispatchData is what keeps it to one
        // per state. States 9, 11, 13, 15, 20 and 21 all use CommonChangeInfoProgress, but each
        // state gets its own instance.
        switch (communicationState) {
            case 3: // 处理认证数据分发;
                progress = new AuthConnProgress();
                break;
            case 12:
                progress = new QueryDeviceInfoFrameAdvertisingParametersConfiguration();
                break;
            case 16:
                progress = new QueryIndustryHTSensorConfiguration();
                break;
            case 14:
                progress = new QueryIndustryHTFrameAdvertisingParametersConfiguration();
                break;
            case 10:
                progress = new GetTemperatureUnitProgress();
                break;
            case 8:
                progress = new ReadHtHistoryDataProgress();
                break;
            case 7:
                progress = new FirmwareUpgradeProgress();
                break;
            case 9:
            case 11:
            case 13:
            case 15:
            case 20:
            case 21:
                progress = new CommonChangeInfoProgress();
                break;
            default:
                throw new IllegalArgumentException(communicationState + " 定义相应的 ConnProgress！");
        }
        return progress;
    }

}
