/*
 * Handles the reply to the radar advertising-settings query in two steps. A data frame (type 0) is
 * decoded at once into parameters and parseSuccess. A later frame of any other type posts the
 * stored result to the listener registered under the same key. Each data frame is parsed on its
 * own, so a later data frame overwrites the result of an earlier one.
 */
package com.melrelix.radar.progress;

import com.melrelix.radar.bean.RadarMonitorAdvertisingParametersConfiguration;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.melrelix.radar.manager.ConnContext;
import com.melrelix.radar.utils.CipherUtil;
import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorUtil;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 查询雷达广播设置
 */
public class QueryRadarFrameAdvertisingParametersConfiguration extends NewProtocolNotifyProgress {
    public RadarMonitorAdvertisingParametersConfiguration parameters = null;
    public boolean parseSuccess = false;

    @Override
    public void dataChange(final String key, byte[] value) {
        LogUtil.i("ConnManager", "QueryRadarFrameAdvertisingParametersConfiguration\uff0clength" + value.length + ",value=" + Arrays.toString(value));
        boolean isEncrypted = isEncrypted(value);
        // 取出来帧的负责内容
        int length = value.length;
        // The first 8 bytes are the frame header; the payload after them goes through
        // CipherUtil.encrypt when the header marks it encrypted.
        byte[] valueContent = new byte[length - 8];
        System.arraycopy(value, 8, valueContent, 0, length - 8);

        if (isEncrypted) {
            CipherUtil.encrypt(valueContent);
        }

        int frameType = getFrameType(value);
        if (frameType == 0) {
            // The first 6 payload bytes are a sub-header; only the bytes after them are parsed.
            int k = valueContent.length - 6;
            byte[] temp = new byte[k];
            System.arraycopy(valueContent, 6, temp, 0, k);
            parseParameters(key, temp);
        } else {
            // The listener is removed after its one call; with no listener for key the result
            // stays unreported.
            post(new Runnable() {
                @Override
                public void run() {
                    ConcurrentHashMap<String, OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration>> map = ConnContext.queryRadarMonitorFrameAdvertisingParametersConfigurationListenerMap;
                    OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration> listener = map.get(key);
                    if (listener != null) {
                        listener.OnQueryResult(QueryRadarFrameAdvertisingParametersConfiguration.isParseSuccess(QueryRadarFrameAdvertisingParametersConfiguration.this),
                                QueryRadarFrameAdvertisingParametersConfiguration.getParameters(QueryRadarFrameAdvertisingParametersConfiguration.this));
                        map.remove(key);
                    }
                }
            });
        }
    }

    /**
     * 解析数据
     */
    private void parseParameters(String mac, byte[] data) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(data));
        LogUtil.d("decryptData", "data hex=" + RadarSensorUtil.bytesToHexString(data));
        if (data == null || data.length == 0) {
            parameters = null;
            parseSuccess = false;
            return;
        }

        // The characters from index 5 onward of the bit string for data[1] are read as a binary
        // number; only the value 1 is accepted, and any other makes the reply a failure.
        String frameControl = RadarSensorUtil.byteToBit(data[1]);
        int controlBit = Integer.parseInt(frameControl.substring(5), 2);
        if (controlBit != 1) {
            parameters = null;
            parseSuccess = false;
            return;
        }

        try {
            RadarMonitorAdvertisingParametersConfiguration c = new RadarMonitorAdvertisingParametersConfiguration();

            // Bytes 4 to 7 hold the interval, low byte first: 0xA0 0x00 0x00 0x00 reverses to
            // 000000A0 and parses to 160. A hex value above 7FFFFFFF overflows parseInt and lands
            // in the catch.
            byte[] advIntervalBytes = new byte[4];
            System.arraycopy(data, 4, advIntervalBytes, 0, 4);
            RadarSensorUtil.reverse(advIntervalBytes);
            int advInterval = Integer.parseInt(RadarSensorUtil.bytesArrayToHexString(advIntervalBytes), 16);
            c.setAdvertisingInterval(advInterval);
            // Tx power keeps the byte's sign, while the always-advertising flag is masked to the
            // range 0 to 255.
            c.setTxPower(data[8]);
            c.setAlwaysAdvertising(data[9]&0xff);
            LogUtil.d("QueryRadarFrameAdvertisingParametersConfiguration", "configuration=" + c.toString());
            parameters = c;
            parseSuccess = true;
        } catch (Exception e) {
            // Data too short to hold bytes 4 to 9, or an interval that cannot be parsed, clears
            // the result.
            parameters = null;
            parseSuccess = false;
        }

    }


    public static RadarMonitorAdvertisingParametersConfiguration getParameters(QueryRadarFrameAdvertisingParametersConfiguration configuration) {
        return configuration.parameters;
    }

    public static boolean isParseSuccess(QueryRadarFrameAdvertisingParametersConfiguration configuration) {
        return configuration.parseSuccess;
    }
}
