package com.melrelix.gateway.mwc03.manager;

import android.text.TextUtils;

import com.melrelix.ble.v3.cmd.StandardCmdHelper;
import com.melrelix.ble.v3.manager.BaseCmdOperate;
import com.melrelix.ble.v3.utils.ZipUtil;
import com.melrelix.gateway.mwc03.enums.NetworkType;
import com.melrelix.gateway.mwc03.enums.PDAType;

import java.util.List;

/**
 * Builds command byte frames and sends them to one gateway. Each method only queues the request,
 * and the reply is handled by the notify dispatcher through the state set beforehand.
 */
public class CellularOperate extends BaseCmdOperate {

    public CellularOperate() {
    }

    /**
     * set the APN of the LTE modem
     *
     * @param macAddress LTE modem macAddress
     */
    public void setLteAPN(String macAddress, PDAType pdaType, String apn) {
        // A null pdaType throws a NullPointerException here before anything is sent.
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes(pdaType.getValue(), apn);
        addRequestHeaderVersion2(macAddress, bytes,bytes.length);
    }

    /**
     * set the APN of the LTE modem
     * @param macAddress LTE modem macAddress
     * @param pdaType LTE protocol type, this value represents the protocol type of APN, for example, if the APN is an IPv4 protocol, the value should be IPV4, if the APN is IPv6 protocol, the value should be IPV6, and if the APN is IPv4v6 protocol, the value should be IPV4V6.
     * @param apn The name of the LTE telecom service access point
     * @param cid cid is 1-15 according to the number of PDP contexts in the 3GPP protocol, the default CID is selected according to the protocol standard, if there is no corresponding requirement, you can set the cid to 0
     * @param user apn user name, you can leave that blank if there is no username
     * @param password apn password ,you can leave that blank if there is no password
     */
    public void setLteAPN( String macAddress, PDAType pdaType, String apn, int cid, String user, String password){
        // The long form is sent through sendDataInPackets, presumably because user and password
        // can make the frame too long for a single request, unlike the shorter APN commands.
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes(pdaType.getValue(), apn, cid, user, password);
        sendDataInPackets(macAddress,bytes);
    }



    /**
     * get the firmware version
     * @param macAddress
     */
    public void getFirmwareVersion(String macAddress) {
        byte[] bytes = StandardCmdHelper.firmwareVersion74CMDBytes();
        addRequestHeaderVersion2(macAddress, bytes,bytes.length);
    }

    /**
     * get the apn information
     * @param macAddress
     */
    public void getLteAPN(String macAddress) {
        // The no-argument builder produces the read form of the same APN command family used by
        // setLteAPN.
        byte[] bytes = StandardCmdHelper.lteAPN69CMDBytes();
        addRequestHeaderVersion2(macAddress, bytes,bytes.length);
    }

    /**
     * get the network type
     * @param macAddress
     */
    public void getNetworkType(String macAddress) {
        byte[] bytes = StandardCmdHelper.networkType73CMDBytes();
        addRequestHeaderVersion2(macAddress, bytes,bytes.length);
    }

    /**
     * send custom command to the LTE modem
     * @param macAddress
     * @param commands
     */
    public void setATCommandToLTEModem(String macAddress, List<String> commands) {
        // The whole list is encoded into one frame, so a long list of commands ends up in a single
        // request.
        byte[] bytes = StandardCmdHelper.aTCommandToLTEModem71CMDBytes(commands);
        addRequestHeaderVersion2(macAddress, bytes,bytes.length);
    }

    /**
     * set the network type
     * @param macAddress
     * @param networkType
     */
    public void setNetworkType(String macAddress, NetworkType networkType) {
        byte[] bytes = StandardCmdHelper.networkType73CMDBytes(networkType.getValue());
        addRequestHeaderVersion2(macAddress, bytes,bytes.length);
    }

    /***
     * check if the OtaFile is suitable for upgrade
     * @param macAddress gateway MAC address
     * @param path Path of firmware upgrade files
     * @return true:upgrade ,false:the file returns FALSE if it is not applicable or does not exist, or if the file is invalid
     */
    public boolean verifyOtaFile(String macAddress, List<String> path) {
        // A null or empty list returns false, and blank entries are skipped rather than failing.
        // For example, for ["", "a.zip"] only "a.zip" is checked.
        boolean verify = false;
        if (path!=null&&!path.isEmpty()) {
            for (String tempPath : path) {
                if(!TextUtils.isEmpty(tempPath)){
                    if(ZipUtil.verifyZipByDfuType(macAddress,tempPath)) {
                        verify = true;
                        break;
                    }
                }
            }
        }
        return verify;
    }


}
