/*
 * Routes each GATT notification to a handler chosen by the sending device's current state code in
 * ConnContext.connectionStateMap. createProgress makes a handler the first time a state code needs
 * one, and the handler is then cached under that code, so one instance serves every device in that
 * state. A device with no recorded state is disconnected instead of being handled.
 */
package com.melrelix.radar.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.melrelix.radar.progress.AuthConnProgress;
import com.melrelix.radar.progress.CommonChangeInfoProgress;
import com.melrelix.radar.progress.FirmwareUpgradeProgress;
import com.melrelix.radar.progress.QueryDeviceInfoFrameAdvertisingParametersConfiguration;
import com.melrelix.radar.progress.QueryMillimeterWaveRadarSensorType;
import com.melrelix.radar.progress.QueryRadarFrameAdvertisingParametersConfiguration;

final class NewProtocolNotifyDataDispatcher {

    public final String logTag = "DataDispatcher";
    /**
     * Keyed by state code only, not by address; dispatchData fills it lazily.
     */
    public SparseArray progressMap = new SparseArray<>();

    public NewProtocolNotifyDataDispatcher() {

    }

    public static NewProtocolNotifyDataDispatcher getInstance() {
        return Holder.getInstance4();
    }

    /**
     * The instance is built when Holder is first used, and the JVM's class initialization makes
     * that happen once.
     */
    public static class Holder {
        public final static NewProtocolNotifyDataDispatcher instance = new NewProtocolNotifyDataDispatcher();

        public static NewProtocolNotifyDataDispatcher getInstance4() {
            return instance;
        }

    }

    /**
     * Maps a state code to a new handler. Eight write-type states share CommonChangeInfoProgress.
     * Any code not listed, for example STATE_SET_LED (17), throws IllegalArgumentException.
     */
    public final ConnProgress createProgress(int state) {
        final ConnProgress progress;
        switch (state) {
            case ConnContext.STATE_CONNECT_AUTH: {     //开始认证
                progress = new AuthConnProgress();
                break;
            }
            case ConnContext.STATE_OTA_UPGRADE: {
                progress = new FirmwareUpgradeProgress();
                break;
            }
            case ConnContext.STATE_GET_RADAR_FIRMWARE_TYPE: {
                progress = new QueryMillimeterWaveRadarSensorType();
                break;
            }
            case ConnContext.STATE_GET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS: {
                progress = new QueryDeviceInfoFrameAdvertisingParametersConfiguration();
                break;
            }
            case ConnContext.STATE_GET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS: {
                progress = new QueryRadarFrameAdvertisingParametersConfiguration();
                break;
            }
            case ConnContext.STATE_SET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS:
            case ConnContext.STATE_SET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS:
            case ConnContext.STATE_SET_RADAR_SENSOR_PARAMETERS:
            case ConnContext.STATE_SELF_LEARNING_RADAR:
            case ConnContext.STATE_POWER_OFF:
            case ConnContext.STATE_RESET:
            case ConnContext.STATE_RADAR_AT_CMD:
            case ConnContext.STATE_RESET_RADAR: {
                progress = new CommonChangeInfoProgress();
                break;
            }
            default:
                throw new IllegalArgumentException("没有为 State = " + state + " 定义相应的 ConnProgress！");
        }
        return progress;
    }

    /**
     * 处理接收到的数据
     *
     * @param characteristic
     */
    public final void dispatchData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        // Only the lookup key is upper-cased; the handler later reads the address from gatt as
        // reported.
        String mac = gatt.getDevice().getAddress().toUpperCase();
        Integer currentState = ConnContext.connectionStateMap.get(mac);

        if (currentState != null) {
            ConnProgress progress;
            // Example: the first notification in state 14 creates a
            // QueryRadarFrameAdvertisingParametersConfiguration and stores it under 14. Later
            // notifications from any device in state 14 reuse that same object.
            if (progressMap.get(currentState) == null) {
                progress = createProgress(currentState);
                progressMap.put(currentState, progress);
            } else {
                progress = (ConnProgress) progressMap.get(currentState);
            }
            progress.handleData(gatt, characteristic);
        } else {
            // No state means the address is not tracked as connected, so the link is torn down and
            // the listener gets Disconnect.
            ConnContext.setIndustrySensorDisConnect(mac);
        }
    }
}
