/*
 * Answers a temperature-unit query in two steps that share the unit and success fields. A status-0
 * frame has its payload parsed into those fields without notifying anyone. A frame with any other
 * status hands the stored pair to the address's listener in
 * ConnContext.getTemperatureUnitListenerMap and removes that listener. The fields belong to the
 * instance, not to an address, and keep their values between frames.
 */
package com.rennotia.industry.progress;

import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.rennotia.industry.utils.LogUtil;

import java.util.Arrays;

/**
 * 获取设备温度单位
 */
public class GetTemperatureUnitProgress extends NewProtocolNotifyProgress {

    /**
     * Bit value read from the matching entry; stays 0 until an entry with id 2 is found.
     */
    private int unit = 0; // 温度单位
    private boolean success = false;

    private void parseTemperatureUnit(String address, byte[] value) {
        try {
            // Empty or null data resets both fields to their defaults.
            if (null == value || value.length == 0) {
                success = false;
                unit = 0;
                return;
            }
            // value[1] gives the entry count and the entries start at index 2; a count that
            // overruns the array or is negative throws, and the catch below resets the fields.
            int totalCount = value[1];
            byte[] val = new byte[totalCount];
            System.arraycopy(value, 2, val, 0, totalCount);

            for (int i = 0; i < val.length; i++) {
                // The first bit character is dropped and the rest is parsed as the id, so 0x82 and
                // 0x02 both give id 2.
                int id = Integer.parseInt(IndustrySensorUtil.byteToBit(val[i]).substring(1), 2);
                if (id == 2) {
                    // The top bit is the unit: 0x82 gives 1 and 0x02 gives 0.
                    int unit = (val[i] >> 7) & 0x1;
                    LogUtil.d("temUnit", "temUnit=" + unit);
                    success = true;
                    this.unit = unit;
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
            this.unit = 0;
        }
    }

    @Override
    public void dataChange(String address, byte[] value) {
        if (value == null || value.length < 8) {
            return;
        }
        LogUtil.i("ConnManager", "GetTemperatureUnitProgress，length" + value.length + ",value=" + Arrays.toString(value));

        // 处理是否加密
        boolean isEncrypted = isEncrypted(value);
        byte[] mdu = new byte[value.length - 8];
        System.arraycopy(value, 8, mdu, 0, mdu.length);
        // decryptData is the same array as mdu, so whatever CipherUtil.encrypt does to mdu in
        // place is what gets parsed.
        byte[] decryptData = mdu;
        if (isEncrypted) {
            CipherUtil.encrypt(mdu);
        }

        int statusCode = getStatusCode(value);

        if (statusCode == 0) {
            // The data is the payload after its first six bytes: a 20-byte frame gives a 12-byte
            // mdu and copies mdu[6..11]; a frame of 14 bytes or fewer gives an empty array.
            byte[] data = new byte[Math.max(0, value.length - 14)];
            System.arraycopy(decryptData, Math.min(6, decryptData.length), data, 0, data.length);
            parseTemperatureUnit(address, data);
        } else {
            // If no entry with id 2 was ever parsed, the listener gets false and 0. It is called
            // on the current thread rather than posted.
            final OnQueryResultListener<Integer> getTemperatureUnitListener = ConnContext.getTemperatureUnitListenerMap.get(address);
            if (null != getTemperatureUnitListener) {
                getTemperatureUnitListener.OnQueryResult(success, unit);
                ConnContext.getTemperatureUnitListenerMap.remove(address);
            }
        }
    }
}
