/*
 * Decodes a trigger configuration reply into a list of TriggerConfigBean, one per configured slot,
 * and posts it to the listener registered for the MAC. After the six-byte header is dropped, byte
 * 1 gives the slot count and each slot is a fixed twelve-byte record starting at byte 2. An empty
 * payload or any exception posts failure with null, while a count of zero posts success with an
 * empty list.
 */
package com.melrelix.ble.repeater.progress;

import com.melrelix.ble.repeater.manager.ConnContext;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class GetTriggerConfigProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] source, byte[] decryptData) {
        byte[] bytes = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, bytes, 0, bytes.length);
        parseTriggerConfig(mac, bytes);
    }

    private void parseTriggerConfig(String mac, byte[] bytes) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        if (bytes == null || bytes.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
            return;
        }
        try {
            // Number of configured slots
            int num = bytes[1] & 0xFF;
            // slotsBytes must hold num*12 bytes; a shorter payload throws on the copy for the
            // first missing slot and the whole reply fails.
            byte[] slotsBytes = new byte[bytes.length - 2];
            System.arraycopy(bytes, 2, slotsBytes, 0, slotsBytes.length);
            // Information about the configuration position for each slot
            List<TriggerConfigBean> triggerConfigBeanList = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                TriggerConfigBean bean = new TriggerConfigBean();
                byte[] slotBytes = new byte[12];
                System.arraycopy(slotsBytes, i * 12, slotBytes, 0, 12);
                // Only the low three bits of the slot's first byte give the slot number, 0–7.
                bean.setSlotNumber(slotBytes[0] & 0x07);
                byte[] listenBytes = new byte[2];
                System.arraycopy(slotBytes, 1, listenBytes, 0, listenBytes.length);
                ByteUtil.reverse(listenBytes);
                // The two trigger-source bytes are kept as hex text after reversing, e.g. 01 00 is
                // stored as 0001.
                bean.setTriggerSource(ByteUtil.bytesToHexString(listenBytes));
                byte[] intervalBytes = new byte[4];
                System.arraycopy(slotBytes, 3, intervalBytes, 0, intervalBytes.length);
                ByteUtil.reverse(intervalBytes);
                // Interval and duration are four-byte little-endian values; Integer.parseInt
                // throws above 0x7FFFFFFF, which sends the reply to the catch.
                bean.setAdvertisingInterval(Integer.parseInt(ByteUtil.bytesToHexString(intervalBytes), 16));
                byte[] durationBytes = new byte[4];
                System.arraycopy(slotBytes, 7, durationBytes, 0, durationBytes.length);
                ByteUtil.reverse(durationBytes);
                bean.setAdvertisingDuration(Integer.parseInt(ByteUtil.bytesToHexString(durationBytes), 16));
                // Tx power is the record's last byte, kept signed, so 0xFC is -4.
                byte txPower = slotBytes[11];
                bean.setTxPower(txPower);
                triggerConfigBeanList.add(bean);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, triggerConfigBeanList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
        }
    }

}
