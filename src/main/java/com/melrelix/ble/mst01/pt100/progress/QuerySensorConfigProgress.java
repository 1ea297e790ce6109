/*
 * Decodes a device's sensor-configuration reply into an HtSensorConfiguration and reports it once
 * to the query listener registered for that MAC address. dispatcherDecryptDataToNextProgress drops
 * the 6-byte prefix and passes the payload to parseSensorConfiguration, which rejects empty or
 * 0x14-led payloads and then picks a layout from the top two bits of byte 0. Layout 0 carries a
 * sampling interval and exactly two 8-byte threshold entries. Layout 1 carries a sampling
 * interval, a block of 8-byte entries, a delay, four further bytes and up to three 10-byte
 * threshold entries. Results go through post, and after calling the listener the Runnable removes
 * it from BaseConnContext.queryResultListenerMap under the upper-cased MAC.
 */
package com.melrelix.ble.mst01.pt100.progress;

import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration;
import com.melrelix.ble.mst01.pt100.manager.ConnContext;
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuerySensorConfigProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] aesKey, byte[] decryptData) {
        // Requires at least 6 decrypted bytes; the payload starts after that prefix.
        byte[] realData = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, realData, 0, realData.length);
        parseSensorConfiguration(macAddress, realData);
    }

    private void parseSensorConfiguration(final String macAddress, byte[] data) {
        LogUtil.e("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.e("MinewLog", "data hex=" + ByteUtil.bytesToHexString(data));
        // Captured by every posted Runnable; when null, nothing is reported and the map entry
        // stays in place.
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
        if (data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
            return;
        }
        if (data[0] == 0x14) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
            return;
        }

        int flag = data[0] & 0xff;
        // Example: byte 0 = 0x40 gives (0x40 >> 6) & 3 = 1. Only types 0 and 1 have a branch;
        // types 2 and 3 return without calling the listener.
        int msg_type = (flag >> 6) & 0x3;
        if (msg_type == 0) {
            // Characters 4 and 5 of the bit string from ByteUtil.byteToBit(data[1]) are read as a
            // 2-bit binary number, so the entry count is 0 to 3.
            int len_configuration = Integer.parseInt(ByteUtil.byteToBit(data[1]).substring(4, 6), 2);
            // Layout 0 is accepted only with exactly two entries; any other count skips to the
            // failure post after this block.
            if (len_configuration == 2) {
                try {
                    final HtSensorConfiguration configuration = new HtSensorConfiguration();
                    int len_index = 2;
                    int len_cfgData = 4;
                    byte[] time = new byte[len_cfgData];
                    System.arraycopy(data, len_index, time, 0, time.length);
                    ByteUtil.reverse(time);
                    // Bytes 2 to 5 hold the sampling interval, low byte first. Integer.parseInt
                    // rejects hex values above 7FFFFFFF, so an interval with the top bit set
                    // throws and becomes a failure in the catch.
                    int total_time = Integer.parseInt(ByteUtil.bytesArrayToHexString(time), 16);
                    configuration.setSamplingInterval(total_time);
                    len_index += len_cfgData;
                    // With two entries this copies 16 bytes from offset 6, so a layout-0 payload
                    // needs at least 22 bytes.
                    len_cfgData = 8 * len_configuration;
                    byte[] cfgData = new byte[len_cfgData];
                    System.arraycopy(data, len_index, cfgData, 0, cfgData.length);

                    List<HTSensorThresholdConfig> listConfig = new ArrayList<>();
                    for (int i = 0; i < len_configuration; i++) {
                        HTSensorThresholdConfig config = new HTSensorThresholdConfig();
                        byte[] dataBytes = new byte[8];
                        // Each 8-byte entry holds four 2-byte fields in order: high temperature,
                        // low temperature, high humidity, low humidity, all decoded with
                        // bytes8_8ToHt.
                        System.arraycopy(cfgData, i * 8, dataBytes, 0, dataBytes.length);
                        byte[] temperatureThresholdHigh = new byte[2];
                        System.arraycopy(dataBytes, 0, temperatureThresholdHigh, 0, temperatureThresholdHigh.length);
                        String thh = ByteUtil.bytesArrayToHexString(temperatureThresholdHigh);
                        float temperatureHigh = ByteUtil.bytes8_8ToHt(temperatureThresholdHigh);
                        config.setHighTemperature(temperatureHigh);
                        byte[] temperatureThresholdLow = new byte[2];
                        System.arraycopy(dataBytes, 2, temperatureThresholdLow, 0, temperatureThresholdLow.length);
                        String tlt = ByteUtil.bytesArrayToHexString(temperatureThresholdLow);
                        float temperatureTow = ByteUtil.bytes8_8ToHt(temperatureThresholdLow);
                        config.setLowTemperature(temperatureTow);

                        byte[] humidityThresholdHigh = new byte[2];
                        System.arraycopy(dataBytes, 4, humidityThresholdHigh, 0, humidityThresholdHigh.length);
                        String hht = ByteUtil.bytesArrayToHexString(humidityThresholdHigh);
                        double humidityHigh = ByteUtil.bytes8_8ToHt(humidityThresholdHigh);
                        config.setHighHumidity((float) humidityHigh);
                        byte[] humidityThresholdLow = new byte[2];
                        System.arraycopy(dataBytes, 6, humidityThresholdLow, 0, humidityThresholdLow.length);
                        String htl = ByteUtil.bytesArrayToHexString(humidityThresholdLow);
                        double humidityLow = ByteUtil.bytes8_8ToHt(humidityThresholdLow);
                        config.setLowHumidity((float) humidityLow);
                        listConfig.add(config);
                    }
                    configuration.setHtSettingData(listConfig);

                    LogUtil.d("MinewLog", "HtSensorConfiguration=" + configuration.toString());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.OnQueryResult(true, configuration);
                                BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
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
                                BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                            }
                        }
                    });
                    return;
                }
                // Both the success and the failure path return here, so the failure post below
                // runs only for a wrong entry count.
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
        } else if (msg_type == 1) {
            // Same 2-bit count as in layout 0, but here any value from 0 to 3 is accepted,
            // including 0.
            int len_configuration = Integer.parseInt(ByteUtil.byteToBit(data[1]).substring(4, 6), 2);
            try {
                final HtSensorConfiguration configuration = new HtSensorConfiguration();
                int len_index = 2;
                int len_cfgData = 4;
                byte[] time = new byte[len_cfgData];
                System.arraycopy(data, len_index, time, 0, time.length);
                ByteUtil.reverse(time);
                int total_time = Integer.parseInt(ByteUtil.bytesArrayToHexString(time), 16);
                configuration.setSamplingInterval(total_time);
                len_index += len_cfgData;
                // These 8-byte entries are not decoded into the result; len_index advances by 8
                // per entry so the fields after them land at the right offsets. Example: a count
                // of 2 moves len_index from 6 to 22.
                if (len_configuration > 0) {
                    len_cfgData = 8 * len_configuration;
                    byte[] cfgData = new byte[len_cfgData];
                    System.arraycopy(data, len_index, cfgData, 0, cfgData.length);
                    len_index += len_cfgData;
                }

                // The delay is another 4-byte value sent low byte first, with the same 7FFFFFFF
                // limit as the sampling interval.
                byte[] delayTime = new byte[4];
                System.arraycopy(data, len_index, delayTime, 0, delayTime.length);
                ByteUtil.reverse(delayTime);
                int delay = Integer.parseInt(ByteUtil.bytesArrayToHexString(delayTime), 16);
                configuration.setDelay(delay);
                len_index += 4;

                // Four more bytes are reversed and passed over before the count byte.
                byte[] waterTime = new byte[4];
                System.arraycopy(data, len_index, waterTime, 0, waterTime.length);
                ByteUtil.reverse(waterTime);
                len_index += 4;

                // This count comes from characters 6 and 7 of the bit string, again 0 to 3.
                // Example: with no 8-byte entries the count byte sits at index 2 + 4 + 4 + 4 = 14
                // and the 10-byte entries start at 15, so one entry needs a 25-byte payload.
                int len_htCfgData = Integer.parseInt(ByteUtil.byteToBit(data[len_index]).substring(6, 8), 2);
                len_index += 1;

                List<HTSensorThresholdConfig> listHt = new ArrayList<>();

                if (len_htCfgData > 0) {
                    // All entries are copied in one block first, so a payload too short for the
                    // stated count throws before any entry is decoded and the whole query fails.
                    len_cfgData = 10 * len_htCfgData;
                    byte[] dataValue = new byte[len_cfgData];
                    System.arraycopy(data, len_index, dataValue, 0, dataValue.length);
                    for (int i = 0; i < len_htCfgData; i++) {
                        HTSensorThresholdConfig config = new HTSensorThresholdConfig();
                        byte[] dataBytes = new byte[10];
                        // Each 10-byte entry has a 3-byte high temperature at 0 and a 3-byte low
                        // temperature at 3, decoded with bytes16_8ToHt, then 2-byte high and low
                        // humidity at 6 and 8, decoded with bytes8_8ToHt.
                        System.arraycopy(dataValue, i * 10, dataBytes, 0, dataBytes.length);
                        byte[] temperatureThresholdHigh = new byte[3];
                        System.arraycopy(dataBytes, 0, temperatureThresholdHigh, 0, temperatureThresholdHigh.length);
                        String thh = ByteUtil.bytesArrayToHexString(temperatureThresholdHigh);
                        float temperatureHigh = ByteUtil.bytes16_8ToHt(temperatureThresholdHigh);
                        config.setHighTemperature(temperatureHigh);

                        byte[] temperatureThresholdLow = new byte[3];
                        System.arraycopy(dataBytes, 3, temperatureThresholdLow, 0, temperatureThresholdLow.length);
                        String tlt = ByteUtil.bytesArrayToHexString(temperatureThresholdLow);
                        float temperatureTow = ByteUtil.bytes16_8ToHt(temperatureThresholdLow);
                        config.setLowTemperature(temperatureTow);


                        byte[] humidityThresholdHigh = new byte[2];
                        System.arraycopy(dataBytes, 6, humidityThresholdHigh, 0, humidityThresholdHigh.length);
                        String hht = ByteUtil.bytesArrayToHexString(humidityThresholdHigh);
                        double humidityHigh = ByteUtil.bytes8_8ToHt(humidityThresholdHigh);
                        config.setHighHumidity((float) humidityHigh);
                        byte[] humidityThresholdLow = new byte[2];
                        System.arraycopy(dataBytes, 8, humidityThresholdLow, 0, humidityThresholdLow.length);
                        String htl = ByteUtil.bytesArrayToHexString(humidityThresholdLow);
                        double humidityLow = ByteUtil.bytes8_8ToHt(humidityThresholdLow);
                        config.setLowHumidity((float) humidityLow);
                        listHt.add(config);
                    }
                }
                // With a count of 0 the query still succeeds, carrying an empty threshold list.
                configuration.setHtSettingData(listHt);
                LogUtil.d("MinewLog", "HtSensorConfiguration=" + configuration.toString());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnQueryResult(true, configuration);
                            BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                        }
                    }
                });
            } catch (Exception e) {
                // Any out-of-range copy or number-format error in layout 1 is reported as a failed
                // query instead of being rethrown.
                e.printStackTrace();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnQueryResult(false, null);
                            BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                        }
                    }
                });
            }
        }
    }
}
