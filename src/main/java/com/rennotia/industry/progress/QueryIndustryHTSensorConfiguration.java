/*
 * Decodes a device's reply to a sensor-configuration query, which is a sampling interval plus
 * alarm limits for two sensors. dataChange strips the 8-byte header and decrypts the rest when the
 * frame is flagged. A status code of 0 sends the bytes after a further six to parseData. Any other
 * status code posts the stored sensorConfiguration and parsed flag to the device's listener from
 * ConnContext and removes that listener. A parse result therefore waits in the public fields until
 * the next frame with a non-zero status.
 */
package com.rennotia.industry.progress;

import com.rennotia.industry.bean.HTSensorSettingData;
import com.rennotia.industry.bean.IndustryHtSensorConfiguration;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.rennotia.industry.manager.ConnContext;
import com.rennotia.industry.utils.CipherUtil;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.rennotia.industry.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryIndustryHTSensorConfiguration extends NewProtocolNotifyProgress {

    /**
     * Last decoded configuration, or null after a failed or rejected parse.
     */
    public IndustryHtSensorConfiguration sensorConfiguration = null;
    public boolean parsed = false;

    private void parseData(String deviceName, byte[] mData) {
        LogUtil.e("parseAdvertisingParametersConfiguration", "data=" + Arrays.toString(mData));
        LogUtil.e("parseAdvertisingParametersConfiguration", "data hex=" + IndustrySensorUtil.bytesToHexString(mData));

        if (mData == null || mData.length < 2) {
            sensorConfiguration = null;
            parsed = false;
            return;
        }
        String byteToBit = IndustrySensorUtil.byteToBit(mData[1]);

        // Characters 4 and 5 of the bit string for byte 1 give the sensor count. Only a count of 2
        // is accepted, so the loop below runs exactly twice.
        int sensorNumber = Integer.parseInt(byteToBit.substring(4, 6), 2);
        if (sensorNumber != 2) {
            sensorConfiguration = null;
            parsed = false;
            return;
        }

        IndustryHtSensorConfiguration configuration = null;

        try {
            configuration = new IndustryHtSensorConfiguration();
            byte[] samplingIntervalByte = new byte[4];
            // Bytes 2 to 5 hold the sampling interval, reversed so the last byte leads and read as
            // base 16; 3C 00 00 00 gives 60.
            System.arraycopy(mData, 2, samplingIntervalByte, 0, 4);
            IndustrySensorUtil.reverse(samplingIntervalByte);
            String hex = IndustrySensorUtil.bytesArrayToHexString(samplingIntervalByte);
            int samplingInterval = Integer.parseInt(hex, 16);
            configuration.setSamplingInterval(samplingInterval);
            // Sixteen bytes from offset 6 hold two 8-byte blocks, one per sensor; a shorter reply
            // throws and is caught.
            byte[] bytes = new byte[sensorNumber * 8];
            System.arraycopy(mData, 6, bytes, 0, bytes.length);

            List<HTSensorSettingData> list = new ArrayList<>();
            for (int i = 0; i < sensorNumber; i++) {
                HTSensorSettingData data = new HTSensorSettingData();
                byte[] sensorDataByte = new byte[8];
                System.arraycopy(bytes, 8 * i, sensorDataByte, 0, sensorDataByte.length);

                // Each block holds, in order, the upper and lower temperature limits, then the
                // upper and lower humidity limits, two bytes each, converted by
                // IndustrySensorUtil.bytesToFloat.
                byte[] temUpperByte = new byte[2];
                System.arraycopy(sensorDataByte, 0, temUpperByte, 0, temUpperByte.length);
                String tmpUpperHex = IndustrySensorUtil.bytesArrayToHexString(temUpperByte);
                data.setHighTemperature(IndustrySensorUtil.bytesToFloat(temUpperByte));

                byte[] temLowerByte = new byte[2];
                System.arraycopy(sensorDataByte, 2, temLowerByte, 0, temLowerByte.length);
                String tmpLowerHex = IndustrySensorUtil.bytesArrayToHexString(temLowerByte);
                data.setLowTemperature(IndustrySensorUtil.bytesToFloat(temLowerByte));

                byte[] humUpperByte = new byte[2];
                System.arraycopy(sensorDataByte, 4, humUpperByte, 0, humUpperByte.length);
                String humUpperHex = IndustrySensorUtil.bytesArrayToHexString(humUpperByte);
                data.setHighHumidity(IndustrySensorUtil.bytesToFloat(humUpperByte));

                byte[] humLowerByte = new byte[2];
                System.arraycopy(sensorDataByte, 6, humLowerByte, 0, humLowerByte.length);
                String humLowerHex = IndustrySensorUtil.bytesArrayToHexString(humLowerByte);
                data.setLowHumidity(IndustrySensorUtil.bytesToFloat(humLowerByte));

                // Hex 8000 in both humidity limits marks the humidity alarm as off. The alarm can
                // be on only for the first sensor, because every other index forces it off. The
                // marker has no letters, so the case of the hex string does not matter.
                if ((humUpperHex.equals("8000") && humLowerHex.equals("8000")) || i != 0) {
                    data.setOpenAlarmHumidity(false);
                } else {
                    data.setOpenAlarmHumidity(true);
                }

                // The temperature alarm uses the same 8000 marker on both limits, with no index
                // rule.
                if (tmpUpperHex.equals("8000") && tmpLowerHex.equals("8000")) {
                    data.setOpenAlarmTemperature(false);
                } else {
                    data.setOpenAlarmTemperature(true);
                }

                list.add(data);
            }
            configuration.setSamplingInterval(samplingInterval);
            // An interval of 0 means sampling is switched off.
            if (samplingInterval == 0) {
                configuration.setOpenSamplingInterval(false);
            } else {
                configuration.setOpenSamplingInterval(true);
            }
            configuration.setHtSettingData(list);

            LogUtil.d(IndustryHtSensorConfiguration.class.getSimpleName(),
                    "configuration=" + configuration.toString());
            sensorConfiguration = configuration;
            parsed = true;

        } catch (Exception e) {
            // Errors are swallowed without logging, and the fields are reset so the listener sees
            // false and null.
            sensorConfiguration = null;
            parsed = false;
        }
    }

    @Override
    public void dataChange(final String deviceName, byte[] byteResult) {
        LogUtil.i("ConnManager", "queryIndustryHTFrameAdvertisingParametersConfiguration，length" + byteResult.length + ",value=" + Arrays.toString(byteResult));
        if (byteResult.length < 8) {
            return;
        }
        boolean encrypted = isEncrypted(byteResult);

        byte[] data = new byte[byteResult.length - 8];
        System.arraycopy(byteResult, 8, data, 0, byteResult.length - 8);
        if (encrypted) {
            CipherUtil.encrypt(data);
        }
        if (getStatusCode(byteResult) == 0) {
            // Six bytes after the header are skipped; a payload of six bytes or fewer gives an
            // empty array, which parseData rejects.
            byte[] mData = data.length > 6 ? Arrays.copyOfRange(data, 6, data.length) : new byte[0];
            parseData(deviceName, mData);
        } else {
            // The posted callback reads the fields when it runs, so it reports whatever the last
            // data frame left there.
            OnQueryResultListener<IndustryHtSensorConfiguration> listener = ConnContext.queryIndustryHTSensorConfigurationListenerMap.get(deviceName);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(parsed, sensorConfiguration);
                    }
                    ConnContext.queryIndustryHTSensorConfigurationListenerMap.remove(deviceName);
                }
            });
        }
    }
}
