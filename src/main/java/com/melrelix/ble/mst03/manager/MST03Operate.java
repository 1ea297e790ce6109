package com.melrelix.ble.mst03.manager;

import com.melrelix.ble.mst03.bean.HtSensorConfiguration;
import com.melrelix.ble.mst03.bean.SensorSettingData;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.ZipUtil;

/**
 * Builds MST03 command frames and queues them per device through addRequestHeaderVersion2.
 */
public class MST03Operate extends BaseCmdOperate {

    /*
    * Set device secret key(data transmission）
    * 入参：secret key
    * */
    public void setDeviceSecretKey(String macAddress, String secretKey) {
        // The payload is one length byte followed by the key bytes. A 16-character key gives 17
        // bytes; with switchPos that makes a header length of 18, written in 4 bytes and then
        // reversed.
        byte[] secretKeyBytes = secretKey.getBytes();
        byte[] newSecretKeyBytes = new byte[secretKeyBytes.length + 1];
        newSecretKeyBytes[0] = (byte) secretKeyBytes.length;
        System.arraycopy(secretKeyBytes, 0, newSecretKeyBytes, 1, secretKeyBytes.length);
        byte[] header = new byte[]{0x4E, 0x00};
        byte[] switchPos = new byte[]{0x02};
        // The length counts switchPos plus the payload. After reversal its byte order is the
        // opposite of what toLengthByteArray returns.
        byte[] headerLength = ByteUtil.toLengthByteArray(switchPos.length + newSecretKeyBytes.length, 4);
        ByteUtil.reverse(headerLength);
        byte[] data = StandardCmdHelper.wrapMduData(header, headerLength, switchPos, newSecretKeyBytes);
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /*
    * Change device secret key (89H CMD)
    * 入参：new secret key
    * */
    public void changeDeviceSecretKey(String macAddress, String secretKey) {
        byte[] data = StandardCmdHelper.deviceSecretKeyConfig89CMDBytes(secretKey);
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /*
    * Firmware Version Information (74H CMD)
    * */
    public void firmwareVersionInfo(String macAddress) {
        byte[] data = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /*
    * 验证固件文件是否匹配
    * */
    public boolean verifyOtaFile(String fileName) {
        return ZipUtil.verifyZipByDfuType(fileName, "MST03-001-DT00");
    }

    /*
    * Read Advertising Parameters Configuration (36H CMD)
    * 入参：type
    * */
    public void queryAdvParametersConfiguration(String macAddress, int type) {
        byte[] data = StandardCmdHelper.advertisingParamsConfig36CMDBytes(type);
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /*
    * Advertising Parameters Configuration
    * 入参：password
    * 入参：Broadcast duration
    * 入参：Advertisement interval
    * 入参：Tx power
    * 入参：Raw data
    * */
    public void setAdvertisingParamsConfig(String macAddress, String password, int broadcastDuration, int advInterval, int advTxPower, String advData) {
        byte[] data = StandardCmdHelper.advertisingParamsConfig36CMDBytes(password, broadcastDuration, advInterval, advTxPower, advData);
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /**
     * Read Historical Data (63H CMD)
     * type：Detailed historical data
     * dataFlag：0x03
     * startTime：Synchronize historical data start time
     * endTime：Synchronize historical data end time
     * systemTime：Current system time
     */
    public void readHistoricalData(String macAddress, int type, int dataFlag, long startTime, long endTime, long systemTime) {
        byte[] data = StandardCmdHelper.readHistoricalData63CMDBytes(0, type, dataFlag, startTime, endTime, systemTime);
        // Times come in as seconds and are stored as milliseconds. For example, 1000 s is stored
        // as 1000000.
        ConnContext.START_TIME = startTime * 1000;
        ConnContext.END_TIME = endTime * 1000;
        ConnContext.SYSTEM_TIME = systemTime * 1000;
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    /**
     * 温湿度传感器采样配置:
     * (1) Sensor type：0-Sht4x，1-SHT30(3byte)
     * (2) Sampling period：each sequence lasts eight bytes，low bytes in front，high bytes in the back
     * (3) Sampling period
     * (4) High byte temperature value:eight bit integer + eight bit decimal
     * (5) Temperature alarm lower limit:eight bit integer + eight bit decimal
     * (6) Relative humidity upper limit
     * (7) Relative humidity lower limit
     */
    public void queryHTSensorConfig(String macAddress) {
        byte[] data = StandardCmdHelper.temperatureHumiditySensorConfiguration53CMDBytes(0);
        addRequestHeaderVersion2(macAddress, data, data.length);
    }

    public void setHTSensorConfig(String macAddress, HtSensorConfiguration htSensorConfiguration) {
        //长度
        int mdRawDataLength1 = htSensorConfiguration.getHtSettingData().size() * 8; //1 sequence is 8 bytes
        int mdRawDataLength2 = mdRawDataLength1 + 5;
        byte[] mdRawData = new byte[mdRawDataLength2];
        //负载
        //The payload is 8n+5 bytes, n means n set of data
        //Byte[0]: 0000 + number of settings (2 bits) + 00
        String sensorType = "0000";
        // The count fills only 2 bits, so 0 to 3 settings fit. For example, size 2 gives
        // "0000"+"10"+"00" = 0x08. A count of 4 or more gives a wider bit string and a wrong byte.
        String htSettingSize = String.format("%2s", Integer.toBinaryString(htSensorConfiguration.getHtSettingData().size())).replace(' ', '0');
        String bit = sensorType + htSettingSize + "00";
        byte split = (byte) Integer.parseInt(bit, 2);
        mdRawData[0] = split;
        //Byte[1-4] 4-Byte sampling period
        byte[] samplingInterval = ByteUtil.toLengthByteArray(htSensorConfiguration.getSamplingInterval(), 4);
        ByteUtil.reverse(samplingInterval);
        System.arraycopy(samplingInterval, 0, mdRawData, 1, samplingInterval.length);
        int offset = 5;
        for (SensorSettingData sensorSettingData : htSensorConfiguration.getHtSettingData()) {
            byte[] mTemp = new byte[8];
            // Each 8-byte block is laid out as high temperature at 0 to 1, low temperature at 2 to
            // 3, and the fixed 0x8000 for both humidity limits at 4 to 7.
            byte[] highTemperatureBytes = ByteUtil.htTo8_8Byte(sensorSettingData.getHighTemperature());
            System.arraycopy(highTemperatureBytes, 0, mTemp, 0, highTemperatureBytes.length);
            byte[] lowTemperatureBytes = ByteUtil.htTo8_8Byte(sensorSettingData.getLowTemperature());
            System.arraycopy(lowTemperatureBytes, 0, mTemp, 2, lowTemperatureBytes.length);
            byte[] mnul = ByteUtil.hexStringToBytes("8000");
            System.arraycopy(mnul, 0, mTemp, 4, mnul.length);
            mnul = ByteUtil.hexStringToBytes("8000");
            System.arraycopy(mnul, 0, mTemp, 6, mnul.length);
            System.arraycopy(mTemp, 0, mdRawData, offset, mTemp.length);
            offset = offset + 8;
        }
        byte[] header = new byte[]{0x35, 0x00};
        byte[] switchPos = new byte[]{0x02};
        byte[] headerLength = ByteUtil.toLengthByteArray(switchPos.length + mdRawData.length, 4);
        ByteUtil.reverse(headerLength);
        byte[] data = StandardCmdHelper.wrapMduData(header, headerLength, switchPos, mdRawData);


        addRequestHeaderVersion2(macAddress, data, data.length);
    }
}
