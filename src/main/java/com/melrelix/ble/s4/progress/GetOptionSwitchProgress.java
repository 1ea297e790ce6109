/*
 * Turns an option-switch query reply from a connected device into a list of OptionSwitchConfig
 * entries and hands it to the query listener registered for that MAC address. The entry point
 * drops a six-byte prefix. The parser then reads a count byte followed by one byte per entry, and
 * splits each entry byte into a one-bit status and a seven-bit type. Every outcome (success, empty
 * payload or parse exception) goes through post(...). If a listener exists, it is called and then
 * removed from BaseConnContext.queryResultListenerMap under the upper-cased MAC.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.bean.OptionSwitchConfig;
import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class GetOptionSwitchProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] header, byte[] data) {
        // The first six bytes of the decrypted data are skipped. Data shorter than six bytes gives
        // a negative length, and the allocation throws before any listener is called.
        int len = data.length - 6;
        byte[] modelData = new byte[len];
        System.arraycopy(data, 6, modelData, 0, len);
        parseOptionSwitchModel(mac, modelData);
    }

    private void parseOptionSwitchModel(String mac, byte[] data) {
        // The listener is looked up once and captured by each posted Runnable. If none is
        // registered, nothing is called and nothing is removed from the map.
        final OnQueryResultListener queryResultListener = ConnContext.getQueryResultListener(mac);
        if (null == data || data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
            return;
        }
        try {
            // Byte 1 holds the entry count and the entries start at byte 2. For example, payload
            // [x, 2, 0x85, 0x03] yields two entries.
            int length = data[1];
            byte[] optionSwitchData = new byte[length];
            System.arraycopy(data,2,optionSwitchData,0,length);
            final List<OptionSwitchConfig> optionSwitchConfigList = new ArrayList<>();
            OptionSwitchConfig optionSwitchConfig;
            for (int i = 0; i < length; i++) {
                // The first bit character becomes the status and the remaining seven become the
                // type. So 0x85 as "10000101" gives status 1 and type 5, and 0x03 gives status 0
                // and type 3.
                String byteStr = ByteUtil.byteToBit(optionSwitchData[i]);
                int type = Integer.parseInt(byteStr.substring(1),2);
                int status = Integer.parseInt(byteStr.substring(0,1),2);
                optionSwitchConfig = new OptionSwitchConfig();
                optionSwitchConfig.setOptionStatus(status);
                optionSwitchConfig.setType(type);
                optionSwitchConfigList.add(optionSwitchConfig);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(true, optionSwitchConfigList);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            // Any parse failure, such as a count larger than the bytes present, is reported as an
            // unsuccessful query with a null result.
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        }
    }
}
