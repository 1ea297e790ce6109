/*
 * Reads a decrypted temperature-unit reply and reports the unit bit stored for address 2 to the
 * query listener for the device's MAC. After the six prefix bytes are dropped, payload byte 1
 * gives how many one-byte items follow from byte 2. The scan stops at the first item whose address
 * is 2. Failures report false with 0, and each delivered result removes the listener from the
 * shared map.
 */
package com.melrelix.ble.mst01.pt100.progress;

import com.melrelix.ble.mst01.pt100.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

import java.util.ArrayList;

/**
 * 读取温度单位
 */
public class GetTemperatureUnitProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] opCode, byte[] decryptBytes) {
        byte[] usefulBytes = new byte[decryptBytes.length - 6];
        System.arraycopy(decryptBytes, 6, usefulBytes, 0, usefulBytes.length);
        parseTemperatureUnitData(mac, usefulBytes);
    }

    private void parseTemperatureUnitData(final String mac, byte[] usefulBytes) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        // An empty payload is reported as a failure with the value 0.
        if (usefulBytes == null || usefulBytes.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, 0);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
            return;
        }
        try {
            // If the length is larger than the bytes present, arraycopy throws and the catch
            // reports a failure.
            int length = usefulBytes[1];
            byte[] temperatureUnit = new byte[length];
            System.arraycopy(usefulBytes, 2, temperatureUnit, 0, temperatureUnit.length);

            new ArrayList<>();

            int temperatureUnitNumber;
            // Stays 0 when no item has address 2, so a missing entry is reported as success with
            // value 0.
            int temperatureUnitType = 0;
            for (int i = 0; i < temperatureUnit.length; i++) {
                byte value = temperatureUnit[i];
                String bit = ByteUtil.byteToBit(value);
                // 低 7 位为地址，地址 2 为温度单位，最高位为单位值
                String tempBit = bit.substring(1);
                temperatureUnitNumber = Integer.parseInt(tempBit, 2);
                if (temperatureUnitNumber == 2) {
                    // Takes the top bit of the item, so 0x82 means address 2 with unit 1 and 0x02
                    // means address 2 with unit 0.
                    temperatureUnitType = (value >> 7) & 1;
                    break;
                }
            }

            final int temperatureValue = temperatureUnitType;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, temperatureValue);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, 0);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        }
    }
}
