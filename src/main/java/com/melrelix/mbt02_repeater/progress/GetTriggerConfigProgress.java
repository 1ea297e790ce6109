/*
 * Decodes a trigger-configuration reply into a list of TriggerConfigBean, one per fixed 12-byte
 * record, and posts it to the query listener for the MAC. The dispatcher drops a six-byte prefix,
 * and parseTriggerConfig reads the record count and slices the records. It reports (true, list)
 * once all records have parsed, or (false, null) on an empty payload or any exception.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetTriggerConfigProgress extends StandardConnectNotifyProgress {

    public final void parseTriggerConfig(String mac, byte[] encryptedData) {
        LogUtil.e("BaseConnProgress", "parseTriggerConfig byte=" + Arrays.toString(encryptedData));
        LogUtil.e("BaseConnProgress", "parseTriggerConfig hex=" + ByteUtil.bytesToHexString(encryptedData));

        OnQueryResultListener listener = BaseConnContext.getQueryResultListener(mac);
        // 解密数据非法
        if (encryptedData == null || encryptedData.length == 0) {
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
            //frame 1
            int triggerConfigNum = encryptedData[1] & 0xff;
            int totalLength = encryptedData.length - 2;
            byte[] detailTriggerConfig = new byte[totalLength];

            System.arraycopy(encryptedData, 2, detailTriggerConfig, 0, totalLength);

            List<TriggerConfigBean> triggerConfigBeans = new ArrayList<>();

            for (int i = 0; i < triggerConfigNum; ++i) {
                TriggerConfigBean triggerConfigBean = new TriggerConfigBean();
                byte[] data = new byte[12];
                //byte 1 ~ 12
                System.arraycopy(detailTriggerConfig, 12 * i, data, 0, 12);
                // Only the low three bits hold the slot, so 0x0A gives slot 2.
                int triggerSlotNumber = data[0] & 0x07;
                triggerConfigBean.setSlotNumber(triggerSlotNumber);
                //byte 2 ~ 3
                byte[] source = new byte[2];
                System.arraycopy(data, 1, source, 0, 2);
                ByteUtil.reverse(source);
                // The trigger source is kept as the hex text of the reversed bytes, not as a
                // number; bytes 01 00 are reversed to 00 01 before conversion.
                String strSource = ByteUtil.bytesToHexString(source);
                triggerConfigBean.setTriggerSource(strSource);
                //byte 4 ~ 7
                byte[] interval = new byte[4];
                System.arraycopy(data, 3, interval, 0, 4);
                ByteUtil.reverse(interval);
                String strInterval = ByteUtil.bytesToHexString(interval);
                // Interval (bytes 3 to 6) and duration (bytes 7 to 10) are little-endian, so E8 03
                // 00 00 gives 1000. A most significant byte of 0x80 or more overflows parseInt and
                // fails the reply.
                int finalInterval = Integer.parseInt(strInterval, 16);
                triggerConfigBean.setAdvertisingInterval(finalInterval);
                //byte 8 ~ 11
                byte[] duration = new byte[4];
                System.arraycopy(data, 7, duration, 0, 4);
                ByteUtil.reverse(duration);
                String strDuration = ByteUtil.bytesToHexString(duration);
                int finalDuration = Integer.parseInt(strDuration, 16);
                triggerConfigBean.setAdvertisingDuration(finalDuration);
                //byte 12
                triggerConfigBean.setTxPower(data[11]);

                triggerConfigBeans.add(triggerConfigBean);

            }
            for (TriggerConfigBean triggerConfigBean : triggerConfigBeans) {
                LogUtil.d("triggerConfigBean=" + triggerConfigBean.toString());
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, triggerConfigBeans);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                    }
                }
            });
        }
    }

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] deviceType, byte[] decryptData) {
        // The payload starts after the first six decrypted bytes.
        int resultLength = decryptData.length - 6;
        byte[] result = new byte[resultLength];
        System.arraycopy(decryptData, 6, result, 0, resultLength);
        parseTriggerConfig(mac, result);
    }
}
