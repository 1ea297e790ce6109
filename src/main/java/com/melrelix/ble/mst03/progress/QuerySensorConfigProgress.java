/*
 * Decodes a sensor-configuration reply and posts an HtSensorConfiguration to the query listener
 * registered for that MAC address. After the 6-byte frame prefix is stripped and empty or
 * 0x14-prefixed replies are rejected, it reads a sensor count from bits of data[1]. Any count
 * other than 2 is reported as failure. It then reads a little-endian sampling interval and, for
 * each sensor, an 8-byte block holding high and low temperature and high and low humidity
 * thresholds as 8.8 values. Any exception inside the try is posted as a failure.
 */
package com.melrelix.ble.mst03.progress;

import com.melrelix.ble.mst03.bean.HtSensorConfiguration;
import com.melrelix.ble.mst03.bean.SensorSettingData;
import com.melrelix.ble.mst03.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuerySensorConfigProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] headerByte, byte[] dataByte) {
        // Strips the 6-byte frame prefix. A frame shorter than 6 bytes throws here, before any
        // callback is posted.
        byte[] data = new byte[dataByte.length - 6];
        System.arraycopy(dataByte, 6, data, 0, data.length);
        parseSensorConfiguration(macAddress, data);
    }

    private void parseSensorConfiguration(String macAddress, byte[] data) {
        LogUtil.e("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.e("MinewLog", "data hex=" + ByteUtil.bytesToHexString(data));
        OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
        if (data.length == 0) {
            //操作失败
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
            return;
        } else {
            if (data[0] == 0x14) {
                //回复错误码
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.OnQueryResult(false, null);
                    }
                });
                return;
            }
        }
        String typeBitString = ByteUtil.byteToBit(data[1]);
        // The count is the 2 bits at characters 4-5 of data[1]'s bit string. For example,
        // 0b00001000 gives "10", which is 2. Only a count of exactly 2 continues.
        int num = Integer.parseInt(typeBitString.substring(4, 6), 2);
        if (num != 2) {
            //只返回温湿度感应相关的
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
            HtSensorConfiguration sensorConfiguration = new HtSensorConfiguration();
            //2-5字节为采样间隔，4字节
            byte[] samplingIntervalByte = new byte[4];
            System.arraycopy(data, 2, samplingIntervalByte, 0, samplingIntervalByte.length);
            // Little-endian: 3C 00 00 00 becomes 0000003C, which is 60. A value with the top bit
            // set exceeds int range and throws, which is caught as failure.
            ByteUtil.reverse(samplingIntervalByte);
            String samplingIntervalString = ByteUtil.bytesArrayToHexString(samplingIntervalByte);
            int samplingInterval = Integer.parseInt(samplingIntervalString, 16);
            sensorConfiguration.setSamplingInterval(samplingInterval);
            // num is always 2 here, so 16 bytes are read from index 6. The reply therefore needs
            // at least 22 bytes, or arraycopy throws and the query fails.
            byte[] settingDATAByte = new byte[num * 8];
            System.arraycopy(data, 6, settingDATAByte, 0, settingDATAByte.length);
            List<SensorSettingData> sensorSettingDataList = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                SensorSettingData sensorSettingData = new SensorSettingData();
                byte[] sensorSettingTemp = new byte[8];
                System.arraycopy(settingDATAByte, 8 * i, sensorSettingTemp, 0, sensorSettingTemp.length);
                // Each 8-byte block holds four 2-byte 8.8 values at offsets 0, 2, 4 and 6. Unlike
                // the sampling interval, they are read without byte reversal.
                byte[] highTemperatureByte = new byte[2];
                System.arraycopy(sensorSettingTemp, 0, highTemperatureByte, 0, highTemperatureByte.length);
                String highTemperatureString = ByteUtil.bytesArrayToHexString(highTemperatureByte);
                float highTemperature = ByteUtil.bytes8_8ToHt(highTemperatureByte);
                sensorSettingData.setHighTemperature(highTemperature);
                byte[] lowTemperatureByte = new byte[2];
                System.arraycopy(sensorSettingTemp, 2, lowTemperatureByte, 0, lowTemperatureByte.length);
                String lowTemperatureString = ByteUtil.bytesArrayToHexString(lowTemperatureByte);
                float lowTemperature = ByteUtil.bytes8_8ToHt(lowTemperatureByte);
                sensorSettingData.setLowTemperature(lowTemperature);
                byte[] highHumidityByte = new byte[2];
                System.arraycopy(sensorSettingTemp, 4, highHumidityByte, 0, highHumidityByte.length);
                String highHumidityString = ByteUtil.bytesArrayToHexString(highHumidityByte);
                float highHumidity = ByteUtil.bytes8_8ToHt(highHumidityByte);
                sensorSettingData.setHighHumidity(highHumidity);
                byte[] lowHumidityByte = new byte[2];
                System.arraycopy(sensorSettingTemp, 6, lowHumidityByte, 0, lowHumidityByte.length);
                String  lowHumidityString = ByteUtil.bytesArrayToHexString(lowHumidityByte);
                float lowHumidity = ByteUtil.bytes8_8ToHt(lowHumidityByte);
                sensorSettingData.setLowHumidity(lowHumidity);
                sensorSettingDataList.add(sensorSettingData);

            }
            // The list keeps the sensors in block order, the first block at index 0.
            sensorConfiguration.setHtSettingData(sensorSettingDataList);
            LogUtil.d("MinewLog","HtSensorConfiguration="+ sensorConfiguration.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, sensorConfiguration);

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
