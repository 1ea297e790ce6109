/*
 * Decodes a device's reply to a temperature-and-humidity sensor configuration query and reports it
 * to the query listener registered for that MAC address. dispatcherDecryptDataToNextProgress
 * strips the first six bytes and passes the rest to parseSensorConfiguration. That method reads a
 * status byte, a sensor count, a four-byte sampling interval and one eight-byte threshold block
 * per sensor into an HtSensorConfiguration. Every outcome, success or failure, is delivered
 * through post(...). After delivery the listener is removed from
 * BaseConnContext.queryResultListenerMap under the upper-cased MAC.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.bean.HtSensorConfiguration;
import com.melrelix.ble.s4.bean.SensorSettingData;
import com.melrelix.ble.s4.manager.ConnContext;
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
    public void dispatcherDecryptDataToNextProgress(final String macAddress, byte[] header, byte[] data) {
        // data must hold at least six bytes, and bytes 6 onward become the content; a shorter
        // array gives a negative length, and the allocation throws before any listener is called.
        int dataLength = data.length - 6;
        byte[] content = new byte[dataLength];
        System.arraycopy(data, 6, content, 0, dataLength);
        parseSensorConfiguration(macAddress, content);
    }

    private void parseSensorConfiguration(final String macAddress, byte[] data) {
        LogUtil.e("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.e("MinewLog", "data hex=" + ByteUtil.bytesToHexString(data));
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
        // Empty content or a first byte of 0x14 counts as a failed query: the listener gets
        // (false, null) and no further bytes are read.
        if (data.length == 0 || data[0] == 0x14) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        // Removal uses the upper-cased MAC as key; when no listener was found,
                        // nothing is removed.
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
            return;
        }
        String byte1Bit = ByteUtil.byteToBit(data[1]);
        // Characters 4 and 5 of the bit string of byte 1 are read as a binary number, e.g.
        // "00001000" gives "10", i.e. 2; only a count of exactly 2 is decoded, and any other count
        // reports failure.
        int sensor_count = Integer.parseInt(byte1Bit.substring(4, 6), 2);
        if(sensor_count != 2){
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
        // Content too short for the fields below makes System.arraycopy throw; the catch turns
        // that, or any other exception, into a (false, null) result.
        try {
            final HtSensorConfiguration htSensorConfiguration = new HtSensorConfiguration();
            byte[] interval = new byte[4];
            // Content bytes 2..5 hold the interval least significant byte first; reversing before
            // hex parsing gives, e.g., 3C 00 00 00 -> "0000003C" -> 60.
            System.arraycopy(data, 2, interval, 0, 4);
            ByteUtil.reverse(interval);
            htSensorConfiguration.setSamplingInterval(Integer.parseInt(ByteUtil.bytesArrayToHexString(interval), 16));
            // Threshold blocks start at content offset 6, eight bytes per sensor, so two sensors
            // need content of at least 22 bytes.
            int settingLength = sensor_count * 8;
            byte[] settings = new byte[settingLength];
            System.arraycopy(data, 6, settings, 0, settingLength);
            List<SensorSettingData> settingList = new ArrayList<>();
            for (int i = 0; i < sensor_count; i++) {
                SensorSettingData sensorSettingData = new SensorSettingData();
                byte[] settingData = new byte[8];
                System.arraycopy(settings, i * 8, settingData, 0, 8);

                // Within a block the four two-byte values are high temperature, low temperature,
                // high humidity and low humidity, in that order, each converted by
                // ByteUtil.bytes8_8ToHt.
                byte[] highTemperatureByte = new byte[2];
                System.arraycopy(settingData, 0, highTemperatureByte, 0, 2);
                ByteUtil.bytesArrayToHexString(highTemperatureByte);
                sensorSettingData.setHighTemperature(ByteUtil.bytes8_8ToHt(highTemperatureByte));

                byte[] lowTemperatureByte = new byte[2];
                System.arraycopy(settingData, 2, lowTemperatureByte, 0, 2);
                ByteUtil.bytesArrayToHexString(lowTemperatureByte);
                sensorSettingData.setLowTemperature(ByteUtil.bytes8_8ToHt(lowTemperatureByte));

                byte[] highHumidityByte = new byte[2];
                System.arraycopy(settingData, 4, highHumidityByte, 0, 2);
                ByteUtil.bytesArrayToHexString(highHumidityByte);
                sensorSettingData.setHighHumidity(ByteUtil.bytes8_8ToHt(highHumidityByte));

                byte[] lowHumidityByte = new byte[2];
                System.arraycopy(settingData, 6, lowHumidityByte, 0, 2);
                ByteUtil.bytesArrayToHexString(lowHumidityByte);
                sensorSettingData.setLowHumidity(ByteUtil.bytes8_8ToHt(lowHumidityByte));
                settingList.add(sensorSettingData);
            }
            htSensorConfiguration.setHtSettingData(settingList);
            LogUtil.d("MinewLog", "HtSensorConfiguration=" + htSensorConfiguration.toString());
            // Only after every block has parsed is the filled configuration handed to the listener
            // with true.
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, htSensorConfiguration);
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
        }
    }
}
