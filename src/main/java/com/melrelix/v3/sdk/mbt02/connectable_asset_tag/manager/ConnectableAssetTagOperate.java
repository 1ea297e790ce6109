/*
 * Turns asset-tag requests into command byte arrays and queues them for a device by MAC address.
 * Most methods build the bytes with StandardCmdHelper or a literal array and pass them, with their
 * length, to the inherited addRequestHeaderVersion2. setTriggerConfiguration instead sends in
 * packets on a background executor, and verifyOtaFile only checks a file. The class holds no
 * per-device state, so callers create a new instance for each request.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager;

import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.MinewExecutors;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.v3.utils.ZipUtil;

import java.util.List;

public class ConnectableAssetTagOperate extends BaseCmdOperate {

    private final static String TAG = "RepeaterOperate";


    public boolean verifyOtaFile(String filePath) {
        // Delegates the whole check to ZipUtil with a fixed DFU type string; the result is
        // whatever ZipUtil decides for that path.
        return ZipUtil.verifyZipByDfuType(filePath, "E8-001-DT00");
    }

    /**
     * 【0x74】固件版本和特定模块固件RC版本
     */
    public void getFirmwareVersion(String macAddress) {
        byte[] bytesStandardCmd = StandardCmdHelper.firmwareVersion74CMDBytes();
        // Every call to addRequestHeaderVersion2 in this class passes the full array length as its
        // third argument.
        addRequestHeaderVersion2(macAddress, bytesStandardCmd, bytesStandardCmd.length);
    }

    public void getDeviceOperationStatus(String macAddress) {
        // Uses a fixed literal array rather than a StandardCmdHelper builder.
        byte[] deviceOperationStatusBytes = new byte[]{(byte) 0x4b, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        addRequestHeaderVersion2(macAddress, deviceOperationStatusBytes, deviceOperationStatusBytes.length);
    }

    public void setLEDConfiguration(String macAddress,
                                    int ledFunction,
                                    int ledColor,
                                    int enableLEDBeforeAdvertising,
                                    int ledShowTime,
                                    int flashingFrequency) {
        byte[] cmdBytes = StandardCmdHelper.lEDViaLEConnection42CMDBytes(ledFunction,
                ledColor,
                enableLEDBeforeAdvertising,
                ledShowTime,
                flashingFrequency);
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    public void setBuzzerConfiguration(String macAddress,
                                       int buzzerSta,
                                       int buzzerConnectingSta,
                                       int buzzerIntervalTimeSta,
                                       int buzzerDurationTimeSta) {
        byte[] cmdBytes = StandardCmdHelper.buzzerControl56CMDBytes(buzzerSta, buzzerConnectingSta, buzzerIntervalTimeSta, buzzerDurationTimeSta);
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    // 获取 扫描配置
    public void getScanConfiguration(String macAddress) {
        // Builds the request through StandardCmdHelper with the argument 0x01.
        byte[] cmdBytes = StandardCmdHelper.scanConfiguration57CMDBytes(0x01);
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    // 获取 扫描重新启动配置
    public void getScanRestartConfiguration(String macAddress) {
        // Sends the literal array from getBytesScanReStartIntervalParameters, so changing that
        // method changes this request.
        byte[] cmdBytes = getBytesScanReStartIntervalParameters();
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * Returns a new array on each call, so a caller can modify the result without affecting later
     * calls.
     */
    public byte[] getBytesScanConfiguration() {
        return new byte[]{(byte) 0x39, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    }

    public byte[] getBytesScanReStartIntervalParameters() {
        return new byte[]{(byte) 0x55, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    }

    /**
     * 设置BLE扫描开关
     *
     * @param macAddress
     * @param share      BLE scan switch --> highest bit
     */
    public void setBleScanSwitch(String macAddress, int share) {
        // The switch value is placed ahead of the fixed bits 0000011, so share = 1 yields 10000011
        // and share = 0 yields 00000011. Only 0 or 1 gives an 8-character string; any other value
        // lengthens it before Tools.bitToByte converts it.
        String shareStr = share + "";
        String bitStr = shareStr + "0000011";
        byte cmdByte1 = Tools.bitToByte(bitStr);

        byte[] cmdBytes = StandardCmdHelper.optionSwitch67CMDBytes(new byte[]{cmdByte1});
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * 获取BLE扫描开关 防拆开关
     *
     * @param macAddress
     */
    public void queryBleScanSwitch(String macAddress) {
        // Sends the option-switch request with no payload byte.
        byte[] cmdBytes = StandardCmdHelper.optionSwitch67CMDBytes();
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * 获取防拆开关
     *
     * @param macAddress
     */
    public void queryTamperProofSwitch(String macAddress) {
        // Builds the same request as queryBleScanSwitch, so the two calls send identical bytes.
        byte[] cmdBytes = StandardCmdHelper.optionSwitch67CMDBytes();
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * 设置防拆开关
     *
     * @param macAddress
     * @param tamperProofIsEnabled tamper proof switch --> highest bit
     */
    public void setTamperProofSwitch(String macAddress, int tamperProofIsEnabled) {
        // Uses the same layout as setBleScanSwitch with the low bits 0000111: 1 gives 10000111 and
        // 0 gives 00000111. Here too, only 0 or 1 keeps the string at eight characters.
        String bitStr = tamperProofIsEnabled + "0000" + "111";
        byte cmdByte1 = Tools.bitToByte(bitStr);
        byte[] cmdBytes = StandardCmdHelper.optionSwitch67CMDBytes(new byte[]{cmdByte1});
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * 【0x24】广播参数配置
     *
     * @param advTypeStatus Adv_Type
     */
    public void queryAdvParametersConfiguration(String macAddress, int advTypeStatus) {
        // The query uses the int overload of advertisingParamsConfig36CMDBytes; the set method
        // below uses the overload taking a String advTypeStatus and four more values.
        byte[] cmdBytes = StandardCmdHelper.advertisingParamsConfig36CMDBytes(advTypeStatus);
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * 【0x24】广播参数配置
     *
     * @param advTypeStatus            Adv_Type
     * @param advInterval              搜索间隔
     * @param txPower                  发射功率
     * @param dataByteLength           广播数据长度
     * @param advertisingVariableField 广播格式
     */
    public void setAdvertisingParamsConfig(String macAddress,
                                           String advTypeStatus,
                                           int advInterval,
                                           int txPower,
                                           int dataByteLength,
                                           String advertisingVariableField) {
        byte[] cmdBytes = StandardCmdHelper.advertisingParamsConfig36CMDBytes(advTypeStatus, advInterval, txPower, dataByteLength, advertisingVariableField);
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * 【0x52】 触发器配置
     *
     * @param macAddress
     */
    public void queryTriggerConfiguration(String macAddress) {
        byte[] cmdBytes = StandardCmdHelper.triggerConfiguration52CMDBytes();
        addRequestHeaderVersion2(macAddress, cmdBytes, cmdBytes.length);
    }

    /**
     * 【0x52】 触发器配置
     *
     * @param triggerConfigBeans 设置触发器
     */
    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> triggerConfigBeans) {
        // The command bytes are built on the calling thread, and only the sending runs on the
        // disk-IO executor, so this method returns before anything is written. The anonymous
        // Runnable captures macAddress and cmdBytes.
        byte[] cmdBytes = StandardCmdHelper.setTriggerConfiguration52CMDBytes(triggerConfigBeans);

        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // This is the only sender here that uses the inherited sendDataInPackets instead
                // of addRequestHeaderVersion2.
                sendDataInPackets(macAddress, cmdBytes);
            }
        });
    }

    /**
     * 【0x68】 加速度计配置
     *
     * @param macAddress
     */
    public void queryAccConfiguration(String macAddress) {
        byte[] bytesStandardCmd = StandardCmdHelper.accelerometerConfiguration68CMDBytes(0); // 读
        addRequestHeaderVersion2(macAddress, bytesStandardCmd, bytesStandardCmd.length);
    }
}
