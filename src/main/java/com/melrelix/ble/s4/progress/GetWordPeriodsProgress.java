/*
 * Decodes a work-period query reply into a WorkPeriodsListConfig and passes it to the query
 * listener registered for the device's MAC. After a six-byte prefix is dropped, the top two bits
 * of payload byte 0 select a mode. Only mode 1 carries periods: byte 4 gives the count and
 * eight-byte windows follow from byte 5. Any other mode reports success with an empty list. Start
 * times with a positive duration are converted through TimeUtil into seconds. Every outcome is
 * posted, and the listener is then removed from BaseConnContext.queryResultListenerMap by
 * upper-cased MAC.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.bean.WorkPeriodsListConfig;
import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.v3.bean.WorkPeriodConfig;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class GetWordPeriodsProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] header, byte[] data) {
        int len = data.length - 6;
        byte[] modelData = new byte[len];
        System.arraycopy(data, 6, modelData, 0, len);
        parseWorkPeriodsModel(mac, modelData);
    }

    private void parseWorkPeriodsModel(String mac, byte[] data) {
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
            byte b = data[0];
            String bitMode = ByteUtil.byteArrayToBit(new byte[]{b});
            // The first two characters of the bit string select the mode, so 0x40 ("01000000")
            // gives mode 1 and 0x80 gives mode 2.
            int mode = Integer.parseInt(bitMode.substring(0, 2), 2);
            final List<WorkPeriodConfig> workPeriodConfigList = new ArrayList<>();
            if (mode == 1) {
                // Only the low three bits are used, so at most seven windows are read.
                int workingWindow = data[4] & 0x07;
                // Three windows mean 24 bytes copied from byte 5 onward. A shorter payload throws
                // here and falls through to the failure post at the end.
                byte[] temp = new byte[workingWindow * 8];
                System.arraycopy(data, 5, temp, 0, temp.length);
                int index = 0;
                for (int i = 0; i < workingWindow; i++) {
                    byte[] periodTemp = new byte[8];
                    System.arraycopy(temp, index, periodTemp, 0, periodTemp.length);
                    index += 8;
                    // Each window holds a four-byte start time followed by a four-byte duration.
                    // Both are stored low byte first and reversed before the base-16 parse.
                    byte[] periodStartTimeByte = new byte[4];
                    System.arraycopy(periodTemp, 0, periodStartTimeByte, 0, periodStartTimeByte.length);
                    ByteUtil.reverse(periodStartTimeByte);
                    int periodStartTime = Integer.parseInt(ByteUtil.bytesToHexString(periodStartTimeByte), 16);
                    byte[] overDurationTimeByte = new byte[4];
                    System.arraycopy(periodTemp, 4, overDurationTimeByte, 0, overDurationTimeByte.length);
                    ByteUtil.reverse(overDurationTimeByte);
                    int overDurationTime = Integer.parseInt(ByteUtil.bytesToHexString(overDurationTimeByte), 16);
                    WorkPeriodConfig workPeriodConfig = new WorkPeriodConfig();
                    //转换当前时区
                    if (overDurationTime > 0) {
                        // The helper's hours, minutes and seconds are folded back into seconds.
                        // For example, {8, 30, 0} becomes 8*3600 + 30*60 + 0 = 30600.
                        int result[] = TimeUtil.utcHHMMSSToTimeZoneHHMMSS(periodStartTime);
                        int subTime = result[0] * 3600  + result[1] * 60 + result[2];
                        workPeriodConfig.setStartTime(subTime);
                    } else {
                        // A zero duration keeps the raw start value without conversion.
                        workPeriodConfig.setStartTime(periodStartTime);
                    }
                    workPeriodConfig.setDuration(overDurationTime);
                    LogUtil.d("workPeriodConfig="+workPeriodConfig.toString());
                    workPeriodConfigList.add(workPeriodConfig);
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        // The wrapper is built inside the Runnable, so it is created only when a
                        // listener exists.
                        WorkPeriodsListConfig workPeriodsListConfig = new WorkPeriodsListConfig();
                        workPeriodsListConfig.setConfigList(workPeriodConfigList);
                        queryResultListener.OnQueryResult(true, workPeriodsListConfig);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
            // Returning here keeps the success path away from the failure post below, which runs
            // only after an exception.
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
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
