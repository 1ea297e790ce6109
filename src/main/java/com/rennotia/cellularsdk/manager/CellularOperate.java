/*
 * Builds cellular gateway commands with StandardCmdHelper and sends them to the device at the
 * given MAC through the BaseCmdOperate send methods. Most requests go through
 * addRequestHeaderVersion2 with the full command length; only the APN setter that takes
 * credentials uses sendDataInPackets. verifyOtaFile sends no request and only checks local file
 * paths.
 */
package com.rennotia.cellularsdk.manager;

import android.text.TextUtils;

import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ZipUtil;
import com.rennotia.cellularsdk.enums.NetworkType;
import com.rennotia.cellularsdk.enums.PDAType;

import java.util.List;

/**
 * @describe Cellular gateway command sending management class.
 */

public class CellularOperate extends BaseCmdOperate {

    /**
     * 设置 lte网络信息
     *
     * @param mac     当前连接的 mac
     * @param pdnType 协议类型
     * @param apnName apn名称
     */
    public void setLteAPN(String mac, PDAType pdnType, String apnName) {
        // pdnType must not be null, because getValue is called on it.
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes(pdnType.getValue(), apnName);
        addRequestHeaderVersion2(mac, bytes, bytes.length);
    }

    public void setLteAPN(String mac, PDAType pdnType, String APN, int cardNameAuthMethod, String cardName, String password) {
        // This form also carries the authentication method, user name and password. Unlike the
        // short form, it is sent with sendDataInPackets rather than addRequestHeaderVersion2.
        byte[] vs = StandardCmdHelper.lteAPN69CMDBytes(pdnType.getValue(), APN, cardNameAuthMethod, cardName, password);
        sendDataInPackets(mac, vs);
    }

    public void getFirmwareVersion(String mac) {
        byte[] cmd = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(mac, cmd, cmd.length);
    }

    public void getLteAPN(String mac) {
        byte[] cmd = StandardCmdHelper.lteAPN69CMDBytes();
        addRequestHeaderVersion2(mac, cmd, cmd.length);
    }

    public void getNetworkType(String mac) {
        byte[] cmd = StandardCmdHelper.networkType73CMDBytes();
        addRequestHeaderVersion2(mac, cmd, cmd.length);
    }

    /**
     * 发送AT指令
     *
     * @param mac      设备
     * @param commands 内容
     */
    public void setATCommandToLTEModem(String mac, List<String> commands) {
        byte[] cmd = StandardCmdHelper.aTCommandToLTEModem71CMDBytes(commands);
        addRequestHeaderVersion2(mac, cmd, cmd.length);
    }

    /**
     * 设置网络类型
     *
     * @param mac         设备MAC地址
     * @param networkType 网络类型
     */
    public void setNetworkType(String mac, NetworkType networkType) {
        byte[] cmd = StandardCmdHelper.networkType73CMDBytes(networkType.getValue());
        addRequestHeaderVersion2(mac, cmd, cmd.length);
    }

    /**
     * Check OTA文件路径.
     *
     * @param assetsPath OTA文件路径列表
     * @return 是否有文件通过校验.
     */
    public boolean verifyOtaFile(String mac, List<String> assetsPath) {
        // A null or empty list returns false without calling ZipUtil.
        if (assetsPath == null || assetsPath.isEmpty()) return false;

        for (String temp : assetsPath) {
            // Null or empty paths are skipped, and the loop returns true at the first path that
            // ZipUtil accepts. For ["", a failing file, a passing file], it returns true on the
            // third entry and never checks any later entries.
            if (TextUtils.isEmpty(temp)) continue;
            boolean isVersion = ZipUtil.verifyZipByDfuType(mac, temp);
            if (!isVersion) {
                continue;
            }
            return true;
        }
        return false;
    }
}
