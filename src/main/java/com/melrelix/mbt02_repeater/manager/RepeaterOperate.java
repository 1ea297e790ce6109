/*
 * Turns requests for the repeater device into command byte arrays and queues them for one
 * Bluetooth address. Most methods build the bytes with StandardCmdHelper or assemble them by hand,
 * then pass the array and its length to the inherited addRequestHeaderVersion2. The two list-based
 * setters instead push their payload through sendDataInPackets on a background executor. Reading a
 * setting and writing it are separate calls, and no method here returns the device's reply. The
 * class keeps no state of its own.
 */
package com.melrelix.mbt02_repeater.manager;

import com.melrelix.ble.v3.bean.ScanUsageParamsModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.MinewExecutors;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.v3.utils.ZipUtil;
import com.melrelix.mbt02_repeater.bean.AccConfig;
import com.melrelix.mbt02_repeater.bean.ScanReStartConfig;

import java.util.List;

public class RepeaterOperate extends BaseCmdOperate {


    /**
     * 获取设备运行状态
     *
     * @param address
     */
    public void getDeviceOperationStatus(String address) {
        // Fixed seven-byte read frame: the first byte selects the item, the second is 0x00, and
        // the 01 00 00 00 00 tail is the same one used by getBytesScanReStartIntervalParameters
        // and getBytesScanConfiguration.
        byte[] writeBytes = new byte[]{0x4B, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 查询广播参数 - 情景模式广播参数
     *
     * @param address
     * @param pattern
     */
    public void queryAdvParametersConfiguration(String address, int pattern) {
        final byte[] writeBytes = StandardCmdHelper.advertisingParamsConfig36CMDBytes(pattern);
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 查询触发器配置
     *
     * @param address
     */
    public void queryTriggerConfiguration(String address) {
        byte[] writeBytes = StandardCmdHelper.triggerConfiguration52CMDBytes();
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 查询功能开关
     *
     * @param address
     */
    public void queryBleScanSwitch(String address) {
        byte[] writeBytes = StandardCmdHelper.optionSwitch67CMDBytes();
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);

    }

    /**
     * 开启蓝牙扫描服务
     *
     * @param address
     * @param optionStatus
     */
    public void setBleScanSwitch(String address, int optionStatus) {
        // The eight-character bit string puts optionStatus in the top bit and option ID 3
        // (0000011) in the low seven bits. Status 1 gives 10000011 = 0x83 and status 0 gives 0x03.
        // Only 0 or 1 keeps the string at eight bits.
        byte[] writeBytes = com.melrelix.ble.v3.cmd.StandardCmdHelper.optionSwitch67CMDBytes(new byte[]{Tools.bitToByte(optionStatus + "0000011")});
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 查询防拆功能开关
     *
     * @param address
     */
    public void queryTamperProofSwitch(String address) {
        // Sends the same option-switch query as queryBleScanSwitch, so the reply parser decides
        // which option's state is read out.
        byte[] writeBytes = StandardCmdHelper.optionSwitch67CMDBytes();
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 防拆功能开关
     *
     * @param address
     * @param optionStatus
     */
    public void setTamperProofSwitch(String address, int optionStatus) {
        // Same layout as setBleScanSwitch, but the low seven bits are 0000111, option 7. Status 0
        // gives 0x07 and status 1 gives 0x87.
        byte[] writeBytes = com.melrelix.ble.v3.cmd.StandardCmdHelper.optionSwitch67CMDBytes(new byte[]{Tools.bitToByte(optionStatus + "0000111")});
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 查询蓝牙扫描配置配置
     *
     * @param address
     */
    public void getScanConfiguration(String address) {
        // Passes the same first argument, 1, that setScanParameters uses when writing.
        byte[] writeBytes = com.melrelix.ble.v3.cmd.StandardCmdHelper.scanConfiguration57CMDBytes(1);
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 修改蓝牙广播扫描参数
     *
     * @param address
     * @param scanUsageParamsModels
     */
    public void setScanParameters(String address, List<ScanUsageParamsModel> scanUsageParamsModels) {
        byte[] writeBytes = StandardCmdHelper.scanConfiguration57CMDBytes(1, scanUsageParamsModels);

        // The list-sized payload goes through sendDataInPackets on the disk-IO executor rather
        // than addRequestHeaderVersion2. writeBytes is built on the caller's thread first, and
        // this method returns before any bytes are written.
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                sendDataInPackets(address, writeBytes);
            }
        });
    }


    /**
     * 蜂鸣器配置(0x0038)
     *
     * @param address
     * @param type
     * @param onOffPattern
     * @param onTime
     * @param period
     */
    public void setBuzzerConfiguration(String address, int type, int onOffPattern, int onTime, int period) {
        byte[] writeBytes = StandardCmdHelper.buzzerControl56CMDBytes(type, onOffPattern, onTime, period);
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * LED控制特征(0x002A)
     *
     * @param address
     * @param ledType
     * @param ledCount
     * @param ledAdvTriggerColor
     * @param onTime
     * @param onOffInterval
     */
    public void setLEDConfiguration(String address, int ledType, int ledCount, int ledAdvTriggerColor, int onTime, int onOffInterval) {
        byte[] writeBytes = StandardCmdHelper.lEDViaLEConnection42CMDBytes(ledType, ledCount, ledAdvTriggerColor, onTime, onOffInterval);
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 配置广播参数 - 情景模式广播参数
     *
     * @param pattern
     * @param advInterval
     * @param txPower
     * @param measuredPower
     * @param advPayload
     */
    public void setAdvertisingParamsConfig(String address, String pattern, int advInterval, int txPower, int measuredPower, String advPayload) {
        final byte[] writeBytes = StandardCmdHelper.advertisingParamsConfig36CMDBytes(pattern, advInterval, txPower, measuredPower, advPayload);
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 设置触发器配置
     *
     * @param address
     * @param triggerBeans
     */
    public void setTriggerConfiguration(String address, List<TriggerConfigBean> triggerBeans) {
        byte[] writeBytes = StandardCmdHelper.setTriggerConfiguration52CMDBytes(triggerBeans);

        // Like setScanParameters, the trigger list is built here and sent later, on the disk-IO
        // executor, via sendDataInPackets.
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                sendDataInPackets(address, writeBytes);
            }
        });
    }

    /**
     * 查询加速度配置
     *
     * @param address
     */
    public void queryAccConfiguration(String address) {
        // Index 0 is passed both here and in setAccConfiguration, so the query and the setter use
        // the same first argument.
        byte[] writeBytes = StandardCmdHelper.accelerometerConfiguration68CMDBytes(0);
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * 设置加速度配置(68)
     *
     * @param address
     * @param accConfig
     */
    public void setAccConfiguration(String address, AccConfig accConfig) {
        // The argument order (frequency, x, y, z thresholds, range) matches the field order that
        // GetAccConfigProgress decodes.
        byte[] writeBytes = StandardCmdHelper.accelerometerConfiguration68CMDBytes(0, accConfig.getSamplingFrequency(), accConfig.getxThreshold(), accConfig.getyThreshold(),
                accConfig.getzThreshold(), accConfig.getMeasuringRange());

        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * Builds an 11-byte write frame: byte 0 is 0x55, byte 1 is 0x00, bytes 2-5 hold a length
     * field, byte 6 is 0x02, and bytes 7-10 hold the value.
     */
    public final byte[] buildScanRestartIntervalBytes(int value) {
        int len = 11;
        byte[] bytes = new byte[len];
        int i = 0;
        bytes[i++] = 0x55;// 特征
        // i is not advanced past index 1, and every later position is written by absolute index.
        bytes[i] = 0x00;// R/W

        // The length is 5: the single 0x02 byte at index 6 plus the four value bytes.
        byte[] bytesLen = ByteUtil.toLengthByteArray(5, 4);
        ByteUtil.reverse(bytesLen);

        System.arraycopy(bytesLen, 0, bytes, 2, bytesLen.length);
        bytes[6] = 0x02;// value
        byte[] bytesValue = ByteUtil.toLengthByteArray(value, 4);
        // The value's four bytes get the same reversal as the length field before being copied to
        // 7-10.
        ByteUtil.reverse(bytesValue);
        System.arraycopy(bytesValue, 0, bytes, 7, bytesValue.length);
        return bytes;
    }

    public void setScanReStartIntervalParameters(String address, ScanReStartConfig scanReStartConfig) {

        // Only the restart interval is taken from the config object.
        byte[] writeBytes = buildScanRestartIntervalBytes(scanReStartConfig.getScanRestartInterval());
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    public void getScanRestartConfiguration(String address) {
        // Reads with the hand-built seven-byte frame whose first byte, 0x55, matches the one the
        // setter writes.
        final byte[] writeBytes = getBytesScanReStartIntervalParameters();
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * Seven-byte read frame with the same layout as getBytesScanReStartIntervalParameters,
     * differing only in the first byte, 0x39.
     */
    public byte[] getBytesScanConfiguration() {
        byte[] bytes = new byte[7];
        int i = 0;
        bytes[i++] = 0x39;//cmd
        bytes[i++] = 0x00;//r
        bytes[i++] = 0x01;
        bytes[i++] = 0x00;
        bytes[i++] = 0x00;
        bytes[i++] = 0x00;
        bytes[i] = 0x00;
        return bytes;
    }

    public byte[] getBytesScanReStartIntervalParameters() {
        byte[] bytes = new byte[7];
        int i = 0;
        bytes[i++] = 0x55;//cmd
        bytes[i++] = 0x00;//r
        bytes[i++] = 0x01;
        bytes[i++] = 0x00;
        bytes[i++] = 0x00;
        bytes[i++] = 0x00;
        bytes[i] = 0x00;
        return bytes;
    }

    /**
     * 设备信息 (cid 0x4A)
     */
    public void getFirmwareVersion(String address) {

        // The whole frame comes from StandardCmdHelper; no parameters are needed.
        byte[] writeBytes = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(address, writeBytes, writeBytes.length);
    }

    /**
     * Returns ZipUtil's verdict on the file at filePath, checked against a fixed type string.
     */
    public boolean verifyOtaFile(String filePath) {
        //ota文件校验模型
        return ZipUtil.verifyZipByDfuType(filePath, "MBT02-001-DT00");
    }

}
