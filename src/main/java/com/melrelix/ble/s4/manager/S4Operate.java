/*
 * Builds S4 command byte arrays, mostly through StandardCmdHelper, and queues each one through
 * addRequestHeaderVersion2 from BaseCmdOperate. Most methods make a single call. The trigger
 * configuration is split into 160-byte packets and sent in order by a recursive helper on the
 * getDiskIO() executor. That helper uses the instance fields startIndex, sendFileDataLength and
 * temps as its cursor and buffer, so an instance tracks one split send at a time. History queries
 * also leave their time bounds in ConnContext.
 */
package com.melrelix.ble.s4.manager;

import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.bean.WorkPeriodConfig;
import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.MinewExecutors;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.v3.utils.ZipUtil;

import java.util.List;

/**
 * 下发数据的方式的实现类
 */
public class S4Operate extends BaseCmdOperate {

    /**
     * 设置传感器门磁秘钥。
     */
    public void setDeviceSecretKey(String macAddress, String deviceSecretKey) {

        // getBytes uses the platform default charset, so the byte count matches the char count
        // only for single-byte characters; a 16-char ASCII key gives a 17-byte payload: length
        // byte 0x10 followed by the 16 key bytes.
        byte[] secretKeyAscii = deviceSecretKey.getBytes();

        byte[] secretKeyMduData = new byte[secretKeyAscii.length + 1];

        secretKeyMduData[0] = (byte) secretKeyAscii.length;

        System.arraycopy(secretKeyAscii, 0, secretKeyMduData, 1, secretKeyAscii.length);


        byte[] cmdCode = new byte[]{(byte) 0x4E, (byte) 0x00};
        byte[] mduHeaderFlag = new byte[]{(byte) 0x02};
        // The length field holds the key byte count + 2 in 4 bytes (18 for a 16-byte key), and
        // ByteUtil.reverse is applied to it in place before wrapping.
        byte[] length = ByteUtil.toLengthByteArray(secretKeyAscii.length + 2,4);
        ByteUtil.reverse(length);

        byte[] mduData = StandardCmdHelper.wrapMduData(cmdCode, length, mduHeaderFlag, secretKeyMduData);

        addRequestHeaderVersion2(macAddress, mduData, mduData.length);
    }

    /**
     *  修改传感器门磁秘钥。
     */
    public void changeDeviceSecretKey(String macAddress, String deviceSecretKey) {
        byte[] cmds = StandardCmdHelper.deviceSecretKeyConfig89CMDBytes(deviceSecretKey);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 获取固件版本信息。
     */
    public void firmwareVersionInfo(String macAddress) {
        byte[] cmds = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 获取广播参数。
     *
     * @param confirmValue 广播通道标记。
     */
    public void queryAdvParametersConfiguration(String macAddress, int confirmValue) {
        byte[] cmds = StandardCmdHelper.advertisingParamsConfig36CMDBytes(confirmValue);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 配置广播参数。
     */
    public void setAdvertisingParamsConfig(String macAddress, String name, int bc1Interval, int bc1ShutDown, int bc2Interval, int bc2LoudTime, String confirmValue) {
        byte[] cmds = StandardCmdHelper.advertisingParamsConfig36CMDBytes(name, bc1Interval, bc1ShutDown, bc2Interval, bc2LoudTime, confirmValue);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 配置时间戳。
     */
    public void setSyncTimestamp(String macAddress, long timestamp) {
        byte[] cmds = StandardCmdHelper.timestamp62CMDBytes(timestamp);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 查询时间戳。
     */
    public void querySyncTimestamp(String macAddress) {
        byte[] cmds = StandardCmdHelper.timestamp62CMDBytes();
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 配置设备工作周期。
     *
     * @param confirmValue             参数标记。
     */
    public void setWorkPeriods(String macAddress, int confirmValue, List<WorkPeriodConfig> workPeriodConfigListTemp) {
        byte[] cmds = StandardCmdHelper.workPeriodsConfiguration93CMDBytes(confirmValue, workPeriodConfigListTemp);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 查询设备工作周期。
     */
    public void getWorkPeriods(String macAddress, int confirmValue) {
        byte[] cmds = StandardCmdHelper.workPeriodsConfiguration93CMDBytes(confirmValue);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 校验OTA升级文件
     *
     * @return true 文件合法
     */
    public boolean verifyOtaFile(String otaPath) {
        return ZipUtil.verifyZipByDfuType(otaPath, "S4-001-DT00");
    }

    /**
     * 查询设备运行状态。
     */
    public void getDeviceOperationStatus(String macAddress) {
        byte[] cmds = StandardCmdHelper.deviceOperatingStatus75CMDBytes();
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 配置指示灯功能开关。
     *
     * @param value      0：关闭指示灯工作; 1：开启指示灯工作。
     */
    public void setLightOptionSwitch(String macAddress, int value) {
        // The switch byte comes from an 8-character bit string: value 1 gives "10000101" and value
        // 0 gives "00000101", so only the leading bit comes from the caller.
        byte[] optionSwitchValue = new byte[]{Tools.bitToByte(value + "0000101")};
        byte[] cmds = StandardCmdHelper.optionSwitch67CMDBytes(optionSwitchValue);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 配置数据存储开关。
     *
     * @param value      0：设备不进行历史数据存储; 1：设备进行历史数据存储。
     */
    public void setDataStoreOptionSwitch(String macAddress, int value) {
        // Same layout as the light switch with a different fixed tail: value 1 gives "10000110"
        // and value 0 gives "00000110".
        byte[] optionSwitchValue = new byte[]{Tools.bitToByte(value + "0000110")};
        byte[] cmds = StandardCmdHelper.optionSwitch67CMDBytes(optionSwitchValue);
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 查询功能开关参数
     */
    public void queryOptionSwitch(String macAddress) {
        byte[] cmds = StandardCmdHelper.optionSwitch67CMDBytes();
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 查询触发参数配置
     */
    public void queryTriggerConfiguration(String macAddress) {
        byte[] cmds = StandardCmdHelper.triggerConfiguration52CMDBytes();
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

    /**
     * 配置触发参数，按每包 160 字节分包下发。
     */
    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> triggerConfigBeanList) {
        final byte[] mduBytes = StandardCmdHelper.setTriggerConfiguration52CMDBytes(triggerConfigBeanList);

        // Ceiling division: 350 bytes gives 350/160 = 2 with remainder 30, so 3 packets; exactly
        // 160 gives 1; an empty array gives 0.
        int totalCount = (mduBytes.length % 160 == 0) ?
                mduBytes.length / 160 :
                mduBytes.length / 160 + 1;

        // startIndex is the read cursor shared with sendSubcontractBytes and must be zero before
        // the first packet is copied.
        startIndex = 0;

        final int finalTotalCount = totalCount;
        // The packets are sent from the getDiskIO() executor; mduBytes and macAddress are final or
        // effectively final, so the Runnable can capture them.
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                sendSubcontractBytes(160, macAddress, mduBytes, 0, finalTotalCount, mduBytes.length);
            }
        });
    }

    private int sendFileDataLength = 0;
    private int startIndex = 0;
    private byte[] temps;

    /**
     * Sends one packet per call and recurses for the rest. For 350 bytes: 350 > 160, so bytes
     * 0-159 go out as packet 0, reporting 350 remaining; 190 > 160, so bytes 160-319 go out as
     * packet 1, reporting 190; 30 is not above 160, so packet 2 carries the last 30. A length of
     * exactly contentMaxLength goes out in one packet, and a length of 0 sends one empty packet.
     */
    protected void sendSubcontractBytes(int contentMaxLength, String macAddress, byte[] subcontractBytes, int subcontractNumber, int subcontractTotal, int length) {
        sendFileDataLength = length;
        if (sendFileDataLength > contentMaxLength) {
            // Full-size packets reuse one buffer, reallocated only when contentMaxLength changes;
            // the tail packet gets its own exact-size array.
            if (temps == null || temps.length != contentMaxLength) {
                temps = new byte[contentMaxLength];
            }
            System.arraycopy(subcontractBytes, startIndex, temps, 0, temps.length);
            // The last argument is the number of bytes still unsent from startIndex onward,
            // including this packet.
            addRequestHeaderVersion2(macAddress, temps, subcontractNumber, subcontractTotal, subcontractBytes.length - startIndex);
            startIndex += temps.length;
            sendFileDataLength -= temps.length;
            sendSubcontractBytes(contentMaxLength, macAddress, subcontractBytes, subcontractNumber + 1, subcontractTotal, sendFileDataLength);
        } else {
            byte[] temps1 = new byte[sendFileDataLength];
            System.arraycopy(subcontractBytes, startIndex, temps1, 0, temps1.length);
            addRequestHeaderVersion2(macAddress, temps1, subcontractNumber, subcontractTotal, sendFileDataLength);
            startIndex += temps1.length;
            sendFileDataLength -= temps1.length;
        }
    }

    /**
     * 查询历史数据。
     */
    public void readHistoricalData(String macAddress, int queryCount, int dataType, long startTime, long endTime, long systemTime) {
        byte[] cmds = StandardCmdHelper.readHistoricalData63CMDBytes(0, queryCount, dataType, startTime, endTime, systemTime);
        // The three times are stored in ConnContext's static fields scaled by 1000, while the
        // unscaled values go into the command built above.
        ConnContext.START_TIME = startTime * 1000;
        ConnContext.END_TIME = endTime * 1000;
        ConnContext.SYSTEM_TIME = systemTime * 1000;
        addRequestHeaderVersion2(macAddress, cmds, cmds.length);
    }

}
