/*
 * Builds the byte frames for the PT100 configuration and query commands and queues each one for
 * the given address through addRequestHeaderVersion2. Most commands take their bytes from
 * StandardCmdHelper, while the secret-key and temperature-unit frames are assembled here.
 * sendSubcontractBytes splits a long payload into MTU-sized packets and keeps its progress in
 * instance fields. readHistoricalData also records its time window in ConnContext.
 */
package com.melrelix.ble.mst01.pt100.manager;

import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.v3.utils.ZipUtil;

import java.util.List;

public class PT100Operate extends BaseCmdOperate {
    public void setDeviceSecretKey(String macAddress, String secretKey) {
        // getBytes uses the platform default charset, so the length prefix counts encoded bytes: a
        // 16-character ASCII key gives 16 bytes and a 17-byte content whose first byte is 16.
        byte[] secretKeyArray = secretKey.getBytes();
        byte[] secretKeyContent = new byte[secretKeyArray.length + 1];
        secretKeyContent[0] = (byte) secretKeyArray.length;
        System.arraycopy(secretKeyArray, 0, secretKeyContent, 1, secretKeyArray.length);

        byte[] cmd = new byte[]{0x4E, 0x00};
        byte[] subscriptIdArray = new byte[]{0x02};
        // The length covers the key content plus the one-byte sub id, e.g. 17 + 1 = 18 for a
        // 16-byte key. It is written into four bytes and then reversed in byte order.
        byte[] dataPacketLength = ByteUtil.toLengthByteArray(secretKeyContent.length +
                subscriptIdArray.length, 4);
        ByteUtil.reverse(dataPacketLength);

        byte[] frame = StandardCmdHelper.wrapMduData(cmd, dataPacketLength, subscriptIdArray,
                secretKeyContent);
        addRequestHeaderVersion2(macAddress, frame, frame.length);
    }

    /**
     * 修改加密密钥 (0x89)
     *
     * @param secretKeyContent 密钥内容
     */
    public void changeDeviceSecretKey(String macAddress, String secretKeyContent) {
        byte[] dataByte = StandardCmdHelper.deviceSecretKeyConfig89CMDBytes(secretKeyContent);
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }

    /**
     * 设备信息查询(0x74)
     */
    public void firmwareVersionInfo(String macAddress) {
        byte[] dataByte = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }

    /**
     * 设置温度单位 （0x43）
     */
    public void setTemperatureUnit(String macAddress, int configs) {
        // configs is concatenated in front of the seven-bit string, so 0 gives "00000010" and 1
        // gives "10000010"; any value of 10 or more makes the string longer than eight bits.
        byte[] value = new byte[]{0x43, 0x00, 0x03, 0x00, 0x00, 0x00, 0x02, 0x01,
                Tools.bitToByte(configs + "0000010")};
        addRequestHeaderVersion2(macAddress, value, value.length);
    }

    /**
     * 读取温度单位 (0x43)
     */
    public void getTemperatureUnit(String macAddress) {
        // The read request is two bytes shorter than the set frame and carries no unit value.
        byte[] commonParam = new byte[]{0x43, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        addRequestHeaderVersion2(macAddress, commonParam, commonParam.length);
    }

    /**
     * 查询广播参数配置 (0x36)
     */
    public void queryAdvParametersConfiguration(String macAddress, int wV0000_FFFF) {
        byte[] dataByte = StandardCmdHelper.advertisingParamsConfig36CMDBytes(wV0000_FFFF);
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }

    /**
     * 设置广播参数配置 (0x36)
     */
    public void setAdvertisingParamsConfig(String macAddress, String deviceName,
                                           int txPower, int advTimeout, int coordinateSystem, int positionAccuracy,
                                           String uuid) {
        byte[] dataByte = StandardCmdHelper.advertisingParamsConfig36CMDBytes(deviceName, txPower, advTimeout
                , coordinateSystem, positionAccuracy, uuid);
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }

    public boolean verifyOtaFile(String filePath) {
        return ZipUtil.verifyZipByDfuType(filePath, "MST01-002-DT00");
    }

    /**
     * Chunking state lives in the instance, and startIndex is reset after the last chunk, so
     * sends on one instance must not overlap.
     */
    private int sendFileDataLength = 0;

    /**
     * Offset in data where the next packet starts; the final-packet branch sets it back to 0.
     */
    private int startIndex = 0;
    /**
     * Buffer for full-size packets, allocated again only when the MTU differs from its current
     * length.
     */
    private byte[] temps;

    // Sends the data in MTU-sized packets, recursing until the remainder fits in one packet
    protected void sendSubcontractBytes(int MTU, String macAddress, byte[] data, int id, int signed,
                                        int bytesLenth) {
        sendFileDataLength = bytesLenth;
        // Example with MTU 20 and 45 bytes: ids id and id+1 take bytes 0-19 and 20-39 with counts
        // 45 and 25, then the 5-byte tail goes as id+2 with count 5. A payload exactly equal to
        // the MTU is sent as one packet.
        if (sendFileDataLength > MTU) {
            if (temps == null || temps.length != MTU) {
                temps = new byte[MTU];
            }
            System.arraycopy(data, startIndex, temps, 0, temps.length);
            // For a full packet, the count passed is everything from startIndex to the end of
            // data, not the packet size.
            addRequestHeaderVersion2(macAddress, temps, id, signed, data.length - startIndex);
            startIndex += temps.length;
            sendFileDataLength -= temps.length;
            // Each full packet adds one level of recursion, so a payload of n*MTU+1 bytes takes
            // n+1 nested calls.
            sendSubcontractBytes(MTU, macAddress, data, id + 1, signed, sendFileDataLength);
        } else {
            byte[] temps = new byte[sendFileDataLength];
            System.arraycopy(data, startIndex, temps, 0, sendFileDataLength);
            addRequestHeaderVersion2(macAddress, temps, id, signed, sendFileDataLength);
            startIndex = 0;
            sendFileDataLength -= sendFileDataLength;
        }
    }

    /**
     * 取温湿度存储数据 (0x54)
     *
     * @param startTime 温湿度起始时间  也就是数据检索的起始时间
     * @param endTime   温湿度结束时间  读取数据的结束时间
     * @param sysTime   系统当前时间
     */
    public void readHistoricalData(String macAddress, long startTime, long endTime, long sysTime) {
        byte[] dataByte = StandardCmdHelper.temperatureHumidityHistoryData54CMDBytes(startTime,
                endTime, sysTime);
        // The command has already been built from the raw values, so only ConnContext holds the
        // scaled copies, e.g. 1000 becomes 1000000.
        ConnContext.START_TIME = startTime * 1000;
        ConnContext.END_TIME = endTime * 1000;
        ConnContext.SYSTEM_TIME = sysTime * 1000;
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }

    /**
     * 温湿度传感器配置信息 (0x53)
     *
     * @param collectionCycle 采集周期
     * @param broadcastPeriod 温湿度传感器广播周期
     * @param thresholdConfig 温湿度传感器阈值
     */
    public void setHTSensorConfiguration(String macAddress, List<HTSensorThresholdConfig> thresholdConfig,
                                         int collectionCycle, int broadcastPeriod) {
        // Only collectionCycle, broadcastPeriod and thresholdConfig vary; the other builder
        // arguments are fixed, with null in the sixth position.
        byte[] dataByte = StandardCmdHelper.temperatureHumiditySensorConfiguration53CMDBytes(1,
                0, collectionCycle, 0, broadcastPeriod, null, thresholdConfig);
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }

    /**
     * 查询温湿度传感器配置信息 (0x53)
     */
    public void queryHTSensorConfiguration(String macAddress) {
        // The two-argument overload builds the query form, using the same first two values as the
        // set command.
        byte[] dataByte = StandardCmdHelper.temperatureHumiditySensorConfiguration53CMDBytes(1, 0);
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }

    /**
     * 查询范围检测配置
     */
    public void queryRangeDetection(String macAddress) {
        byte[] dataByte = StandardCmdHelper.rangeDetectionConfiguration();
        addRequestHeaderVersion2(macAddress, dataByte, dataByte.length);
    }
}
