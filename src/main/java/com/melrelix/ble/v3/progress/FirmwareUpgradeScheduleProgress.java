/*
 * Turns each acknowledged upgrade-packet write into a percentage for the device's upgrade
 * listener. DfhV2Bean parses the packet's header. A packet flagged as the start stores its
 * remaining payload length as the device's baseline in the shared progress map, and each later
 * packet is measured against that baseline.
 */
package com.melrelix.ble.v3.progress;

import android.util.Log;

import com.melrelix.ble.v3.bean.DfhV2Bean;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.v3.manager.BaseConnContext;

import java.util.concurrent.ConcurrentHashMap;

public class FirmwareUpgradeScheduleProgress extends StandardWriteCharacteristicProgress {
    protected ConcurrentHashMap<String, Integer> firmwareUpgradeProgressMap = BaseConnContext.firmwareUpgradeProgressMap;

    @Override
    public void dispatcherWriteCharacteristicProgress(String macAddress, byte[] bytes, int status) {
        OnFirmwareUpgradeListener onFirmwareUpgradeListener = BaseConnContext.getFirmwareUpgradeListener(macAddress);
        if (onFirmwareUpgradeListener == null) {
            return;
        }

        BaseConnContext.sHandler.post(new Runnable() {
            @Override
            public void run() {
                // Status 0 is BluetoothGatt.GATT_SUCCESS; any other status reports the upgrade as
                // failed.
                if (status == 0) {
                    DfhV2Bean dfhV2Bean = new DfhV2Bean();
                    dfhV2Bean.parseDfhValueWithData(bytes);
                    int isStart = dfhV2Bean.getStartFlag();
                    int remainingLength = dfhV2Bean.getRemainingPayloadLength();

                    if (isStart == 1) {
                        firmwareUpgradeProgressMap.put(macAddress, remainingLength);
                    }

                    // Everything after the fixed 8-byte header counts as this packet's payload.
                    int headLength = 8;
                    int contentLength = bytes.length - headLength;
                    byte[] tsByte = new byte[4];
                    System.arraycopy(bytes, 1, tsByte, 0, 4);


                    // A start packet must already have been seen for this address; otherwise get
                    // returns null and unboxing throws NullPointerException.
                    int mRemainingLength = firmwareUpgradeProgressMap.get(macAddress);
                    float currentProgress = updateProgress(mRemainingLength, contentLength, remainingLength);
                    int percent = (int) (currentProgress * 100);
                    Log.d("MinewLog", "send upgrade package progress is : " + percent);
                    onFirmwareUpgradeListener.updateProgress(percent);
                } else {
                    onFirmwareUpgradeListener.upgradeFailed();
                }
            }
        });
    }


    /**
     * Gives the fraction of the baseline sent so far, this packet included. Example: baseline
     * 1000, remaining 800 and packet 200 give (1000 - 800 + 200) / 1000 = 0.4, which is 40%.
     */
    private float updateProgress(int mRemainingLength, int packageLength, int remainingLength) {
        return ((mRemainingLength - remainingLength + packageLength) * 1.0f) / mRemainingLength;
    }

}
