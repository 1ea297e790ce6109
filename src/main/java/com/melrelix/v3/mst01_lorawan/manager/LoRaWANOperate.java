/*
 * Turns each LoRaWAN sensor request into command bytes and hands them to addRequestHeaderVersion2
 * from BaseCmdOperate. Most commands come ready-made from StandardCmdHelper; the secret-key and
 * sensor-threshold commands are assembled here as a two-byte prefix, a four-byte reversed length,
 * a one-byte type and a body, then wrapped by StandardCmdHelper.wrapMduData. The class declares no
 * fields of its own, and LoRaWANConnectManager creates a new instance per call. verifyOtaFile
 * works without a device, checking an upgrade archive against a DFU type chosen from the device
 * type.
 */
package com.melrelix.v3.mst01_lorawan.manager;

import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.v3.utils.ZipUtil;
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration;
import com.melrelix.v3.mst01_lorawan.bean.SensorSettingData;

import java.util.List;

public class LoRaWANOperate extends BaseCmdOperate {

    /**
     * Set device secret key
     *
     * @param macAddress
     * @param secretKey
     */
    public void setDeviceSecretKey(String macAddress, String secretKey) {
        // getBytes uses the platform default charset; for 16 single-byte characters, as the
        // manager requires, this yields 16 bytes.
        byte[] keyBytes = secretKey.getBytes();


        byte[] mduData = new byte[keyBytes.length + 1];
        // The body starts with a one-byte key length: for a 16-byte key, mduData is 17 bytes, the
        // value 16 followed by the key.
        mduData[0] = (byte) keyBytes.length;//长度
        System.arraycopy(keyBytes, 0, mduData, 1, keyBytes.length);

        //body length  type
        int mdu_len = mduData.length + 1;

        byte[] prefix = {0X4E, 0X00};//prefix
        byte[] type = {0x02};
        // The length field counts mduData plus one byte, the size of type: 17 + 1 = 18 for a
        // 16-byte key, written as four bytes.
        byte[] len = ByteUtil.toLengthByteArray(mdu_len, 4);

        // The four length bytes are reversed in place, so they go out in the opposite order from
        // toLengthByteArray's output.
        ByteUtil.reverse(len);

        byte[] result = StandardCmdHelper.wrapMduData(prefix, len, type, mduData);
        addRequestHeaderVersion2(macAddress, result, result.length);
    }

    /**
     * Set timestamp
     *
     * @param macAddress macAddress
     * @param value      value
     */
    public void setSyncTimestamp(String macAddress, final long value) {
        // The timestamp is encoded entirely by the helper; the query variant below calls the same
        // helper with no argument.
        byte[] data = StandardCmdHelper.timestamp62CMDBytes(value);
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /**
     * Get timestamp
     *
     * @param macAddress macAddress
     */
    public void querySyncTimestamp(String macAddress) {
        byte[] data = StandardCmdHelper.timestamp62CMDBytes();
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /**
     * Query device firmware version
     *
     * @param macAddress
     */
    public void firmwareVersionInfo(String macAddress) {
        byte[] data = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /**
     * Set the temperature unit
     *
     * @param macAddress
     * @param value      bit placed before "0000010" in the last byte
     */
    public void setTemperatureUnit(String macAddress, final int value) {
        // Bytes 0 to 7 are fixed as written; only the last byte depends on value.
        byte[] body = new byte[9];
        body[0] = 0x43;
        body[1] = 0x00;
        body[2] = 0x03;
        body[3] = 0x00;
        body[4] = 0x00;
        body[5] = 0x00;
        body[6] = 0x02;
        body[7] = 0x01;
        // value becomes the top bit of the last byte: 1 gives the bit string 10000010 and 0 gives
        // 00000010; only 0 and 1 keep it eight bits long.
        String binary = value + "" + "0000010";
        body[8] = Tools.bitToByte(binary);
        addRequestHeaderVersion2(macAddress, body, body.length);
    }

    /**
     * 获取温度单位
     *
     * @param macAddress
     */
    public void getTemperatureUnit(String macAddress) {
        // Seven fixed bytes with no parameter; they share the first byte with the set command but
        // differ at the third and seventh.
        byte[] body = new byte[7];
        body[0] = 0x43;
        body[1] = 0x00;
        body[2] = 0x01;
        body[3] = 0x00;
        body[4] = 0x00;
        body[5] = 0x00;
        body[6] = 0x00;
        addRequestHeaderVersion2(macAddress, body, body.length);
    }

    /**
     * query advertising params config
     *
     * @param macAddress
     */
    public void queryAdvParametersConfiguration(String macAddress, int dataType) {
        // The same helper name as the set command, given only dataType, builds the query form.
        byte[] body = StandardCmdHelper.advertisingParamsConfig36CMDBytes(dataType);
        addRequestHeaderVersion2(macAddress, body, body.length);
    }

    /**
     * set advert params
     *
     * @param macAddress
     * @param frameType
     * @param slot
     * @param advertisingInterval
     * @param txPower
     * @param alwaysAdvertising
     * @param name
     */
    public void setAdvertisingParamsConfig(String macAddress, String frameType, int slot, int advertisingInterval, int txPower, int alwaysAdvertising, String name) {

        // The shared helper's parameter names fit other products: here it gets frameType as mac,
        // slot as advertisingType, advertisingInterval as broadcastTime, txPower as slotNumber
        // (its TX power byte) and alwaysAdvertising as triggerSource.
        byte[] body = StandardCmdHelper.advertisingParamsConfig36CMDBytes(frameType, slot, advertisingInterval, txPower, alwaysAdvertising, name);
        addRequestHeaderVersion2(macAddress, body, body.length);

    }

    /**
     * The 868 model selects one DFU type string; the 915 model and any other device type get the
     * other.
     */
    public boolean verifyOtaFile(String filePath, DeviceType deviceType) {
        String dfu_type;
        switch (deviceType){
            case MST01_LoRaWAN_868:
                dfu_type = "MST01-004-DT00";
                break;
            case MST01_LoRaWAN_915:
                dfu_type = "MST01-003-DT00";
                break;
            default:
                dfu_type = "MST01-003-DT00";
        }
        // The result is whatever ZipUtil.verifyZipByDfuType returns for the path and chosen type.
        return ZipUtil.verifyZipByDfuType(filePath, dfu_type);
    }

    /**
     * Set temperature and humidity sensor parameters
     *
     * @param macAddress
     * @param htSettingData
     * @param sampingInterval
     * @param alertInterval
     */
    public void setHTSensorConfiguration(String macAddress,
                                         List<HTSensorThresholdConfig> htSettingData,
                                         final int sampingInterval,
                                         final int alertInterval) {
        // This list-based setter fixes operation 1, eventMask 0 and valueType 0 and passes null as
        // the helper's sixth argument, so only the intervals and the threshold list vary.
        int operation = 1;
        int eventMask = 0;
        int valueType = 0;
        byte[] configData = StandardCmdHelper.temperatureHumiditySensorConfiguration53CMDBytes(operation, valueType, sampingInterval, eventMask, alertInterval, null, htSettingData);

        addRequestHeaderVersion2(macAddress, configData, configData.length);

    }

    /**
     * Query temperature and humidity sensor parameters
     *
     * @param macAddress
     */
    public void queryHTSensorConfiguration(String macAddress) {
        // Unlike queryHTSensorConfig, this query passes two arguments, 1 and 0, to the helper.
        byte[] queryData = StandardCmdHelper.temperatureHumiditySensorConfiguration53CMDBytes(1, 0);
        addRequestHeaderVersion2(macAddress, queryData, queryData.length);

    }

    /**
     * Query temperature and humidity sensor parameters
     *
     * @param macAddress
     */
    public void queryHTSensorConfig(String macAddress) {
        // This is the query LoRaWANConnectManager.queryHTSensorConfiguration sends: operation 0
        // and nothing else.
        int operation = 0;
        byte[] queryData = StandardCmdHelper.temperatureHumiditySensorConfiguration53CMDBytes(operation);
        addRequestHeaderVersion2(macAddress, queryData, queryData.length);

    }

    /**
     * Set temperature and humidity sensor parameters
     *
     * @param macAddress
     * @param htSensorConfiguration
     */
    public void setHTSensorConfig(String macAddress, HtSensorConfiguration htSensorConfiguration) {
        List<SensorSettingData> htSettingData = htSensorConfiguration.getHtSettingData();
        // Five header bytes, then eight per entry: with two entries, reqs is 21 bytes, with the
        // entries at offsets 5 and 13.
        int length = 8 * htSettingData.size() + 5;
        byte[] reqs = new byte[length];

        //eventMask
        byte first = (byte) Integer.parseInt("0000" + String.format("%2s", Integer.toBinaryString(htSettingData.size())).replace(' ', '0') + "00", 2);
        reqs[0] = first;

        //samplingInterval
        byte[] Interval = ByteUtil.toLengthByteArray(htSensorConfiguration.getSamplingInterval(), 4);
        ByteUtil.reverse(Interval);
        System.arraycopy(Interval, 0, reqs, 1, Interval.length);

        int start = 5;
        for (SensorSettingData data : htSensorConfiguration.getHtSettingData()) {
            // Each entry becomes an 8-byte block of high temperature, low temperature, high
            // humidity and low humidity, two bytes each, at offsets 0, 2, 4 and 6.
            byte[] configDataByte = new byte[8];
            //temperatureHigh
            byte[] temperatureHigh = ByteUtil.htTo8_8Byte(data.getHighTemperature());
            System.arraycopy(temperatureHigh, 0, configDataByte, 0, temperatureHigh.length);

            //temperatureLow
            byte[] temperatureLow = ByteUtil.htTo8_8Byte(data.getLowTemperature());
            System.arraycopy(temperatureLow, 0, configDataByte, 2, temperatureLow.length);

            byte[] humidityHigh;
            // A humidity of -128 is written as the fixed bytes of hex 8000 instead of going
            // through htTo8_8Byte; temperatures have no such case.
            if (data.getHighHumidity() == -128) {
                humidityHigh = ByteUtil.hexStringToBytes("8000");
            } else {
                humidityHigh = ByteUtil.htTo8_8Byte(data.getHighHumidity());
            }
            System.arraycopy(humidityHigh, 0, configDataByte, 4, humidityHigh.length);

            byte[] humidityLow;
            if (data.getLowHumidity() == -128) {
                humidityLow = ByteUtil.hexStringToBytes("8000");
            } else {
                humidityLow = ByteUtil.htTo8_8Byte(data.getLowHumidity());
            }

            System.arraycopy(humidityLow, 0, configDataByte, 6, humidityLow.length);
            // Blocks are copied in list order; start advances by 8 and reaches 21 after two
            // entries, the end of reqs.
            System.arraycopy(configDataByte, 0, reqs, start, configDataByte.length);
            start += configDataByte.length;
        }

        byte[] commandPrefix = {0x35, 0x00};
        byte[] version = {0x02};
        // Same framing as the secret key: 21 body bytes give a length of 22, reversed before
        // wrapping with prefix 0x35 0x00 and type 0x02.
        int mdu_len = reqs.length + 1;
        byte[] msg_len = ByteUtil.toLengthByteArray(mdu_len, 4);
        ByteUtil.reverse(msg_len);

        byte[] result = StandardCmdHelper.wrapMduData(commandPrefix, msg_len, version, reqs);
        addRequestHeaderVersion2(macAddress, result, result.length);
    }


    /**
     * @param macAddress
     * @param reportMode
     */
    public void setReportConfiguration(String macAddress, int reportMode) {

        // Setting and querying the report mode both use commands the helper builds whole.
        byte[] configData = StandardCmdHelper.reportConfiguration76CMDBytes(reportMode);
        addRequestHeaderVersion2(macAddress, configData, configData.length);

    }

    public void getReportConfiguration(String macAddress) {

        byte[] configData = StandardCmdHelper.getReportConfiguration76CMDBytes();
        addRequestHeaderVersion2(macAddress, configData, configData.length);

    }


}
