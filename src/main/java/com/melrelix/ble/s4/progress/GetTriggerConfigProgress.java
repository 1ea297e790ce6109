/*
 * Decodes a trigger configuration reply into a list of TriggerConfigBean entries, one per slot,
 * and delivers it to the query listener registered for the device's MAC. After a six-byte prefix
 * is dropped, payload byte 1 gives the entry count and fixed twelve-byte records follow from byte
 * 2. Multi-byte fields are stored low byte first, so each one is reversed before being read as
 * hex. Results and failures reach the listener through post(...), and the listener is then removed
 * from BaseConnContext.queryResultListenerMap by upper-cased MAC.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class GetTriggerConfigProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] header, byte[] data) {
        int len = data.length - 6;
        byte[] modelData = new byte[len];
        System.arraycopy(data, 6, modelData, 0, len);
        parseTriggerConfig(mac, modelData);
    }

    private void parseTriggerConfig(String mac, byte[] data) {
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
            // The count is masked to 0..255. A count that needs more bytes than follow byte 2
            // makes the copy below throw, and the query is then reported as failed.
            int size = data[1] & 0xff;
            byte[] slotInfoData = new byte[data.length - 2];
            System.arraycopy(data, 2, slotInfoData, 0, slotInfoData.length);
            final List<TriggerConfigBean> triggerConfigBeanList = new ArrayList<>();
            TriggerConfigBean bean;
            for (int i = 0; i < size; i++) {
                bean = new TriggerConfigBean();
                byte[] temp = new byte[12];
                // Record layout: byte 0 carries the slot number in its low three bits, bytes 1-2
                // the trigger source, bytes 3-6 the advertising interval, bytes 7-10 the
                // advertising duration and byte 11 the tx power.
                System.arraycopy(slotInfoData, i * 12, temp, 0, 12);
                int slotNumber = temp[0] & 0x07;
                bean.setSlotNumber(slotNumber);
                byte[] triggerSourceByte = new byte[2];
                System.arraycopy(temp, 1, triggerSourceByte, 0, 2);
                // Reversing puts the stored low-byte-first pair into big-endian order before
                // formatting, so stored bytes 01 02 are formatted as 0201.
                ByteUtil.reverse(triggerSourceByte);
                bean.setTriggerSource(ByteUtil.bytesToHexString(triggerSourceByte));
                byte[] advertisingIntervalByte = new byte[4];
                System.arraycopy(temp, 3, advertisingIntervalByte, 0, 4);
                ByteUtil.reverse(advertisingIntervalByte);
                // The reversed hex is parsed as base 16. For example, stored bytes A0 00 00 00
                // read as 0xA0 = 160. Values of 0x80000000 and above do not fit an int and end in
                // the failure callback.
                bean.setAdvertisingInterval(Integer.parseInt(ByteUtil.bytesToHexString(advertisingIntervalByte), 16));
                byte[] advertisingDurationByte = new byte[4];
                System.arraycopy(temp, 7, advertisingDurationByte, 0, 4);
                ByteUtil.reverse(advertisingDurationByte);
                bean.setAdvertisingDuration(Integer.parseInt(ByteUtil.bytesToHexString(advertisingDurationByte), 16));
                // Tx power is kept as a signed byte, so 0xF4 becomes -12.
                bean.setTxPower(temp[11]);
                triggerConfigBeanList.add(bean);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(true, triggerConfigBeanList);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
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
