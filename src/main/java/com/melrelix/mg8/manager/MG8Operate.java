package com.melrelix.mg8.manager;

import android.text.TextUtils;

import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ZipUtil;
import com.melrelix.mg8.enums.NetworkType;
import com.melrelix.mg8.enums.PDAType;

import java.util.List;

/**
 * Builds MG8 command payloads and hands them to the base class; each command method only sends and
 * returns nothing, replies arrive through the notify progresses.
 */
public class MG8Operate extends BaseCmdOperate {
    private static final String TAG = "CellularOperate";

    /**
     * config LTE APN
     *
     * @param pdnType  0x00: IPV4 , 0x01: IPV6, 0x02: IPV4V6
     * @param apnName  APN name
     */
    public void setLteAPN(String password, PDAType pdnType, String apnName) {
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes(pdnType.getValue(), apnName);
        // Short commands go out in one framed request; the length passed is the whole payload.
        addRequestHeaderVersion2(password, bytes, bytes.length);
    }

    /**
     * config LTE APN, sent in packets
     *
     * @param pdnType        0x00: IPV4 , 0x01: IPV6, 0x02: IPV4V6
     * @param apnName        APN name
     * @param authentication authentication type
     * @param userName       (optional) user name
     * @param passWord       (optional) password
     */
    public void setLteAPN(String password, PDAType pdnType, String apnName, int authentication, String userName, String passWord) {
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes(pdnType.getValue(), apnName, authentication, userName, passWord);
        // The authenticated form carries user name and password and can exceed one write, so it is
        // split into packets instead of framed once.
        sendDataInPackets(password, bytes);
    }

    /**
     * query LTE APN
     */
    public void getLteAPN(String password) {
        // The no-argument builder produces the query form of the same APN command.
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes();
        addRequestHeaderVersion2(password, bytes, bytes.length);
    }

    /**
     * get firmware version
     */
    public void getFirmwareVersion(String password) {
        byte[] bytes = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(password, bytes, bytes.length);
    }

    /**
     * send AT commands to the LTE modem
     *
     * @param atCommands AT commands to send
     */
    public void setATCommandToLTEModem(String password, List<String> atCommands) {
        byte[] bytes = StandardCmdHelper.aTCommandToLTEModem71CMDBytes(atCommands);
        addRequestHeaderVersion2(password, bytes, bytes.length);
    }

    /**
     * queries the working network type of the device
     */
    public void getNetworkType(String password) {
        byte[] bytes = StandardCmdHelper.networkType73CMDBytes();
        addRequestHeaderVersion2(password, bytes, bytes.length);
    }

    /**
     * set network type
     *
     * @param networkType the network type the device should work in
     */
    public void setNetworkType(String password, NetworkType networkType) {
        byte[] bytes = StandardCmdHelper.networkType73CMDBytes(networkType.getValue());
        addRequestHeaderVersion2(password, bytes, bytes.length);
    }

    /**
     * Returns true as soon as one non-empty path passes the DFU zip check for this mac; null,
     * empty or all-blank lists give false.
     */
    public boolean verifyOtaFile(String mac, List<String> filePaths) {
        if (filePaths == null || filePaths.isEmpty()) {
            return false;
        }

        for (String filePath : filePaths) {
            // Blank entries are skipped rather than failing the whole list.
            if (!TextUtils.isEmpty(filePath)) {
                if (ZipUtil.verifyZipByDfuType(mac, filePath)) {
                    return true;
                }
            }
        }

        return false;
    }

}
