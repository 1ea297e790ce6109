package com.melrelix.gateway.mwc03.interfaces;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel;
import com.melrelix.gateway.mwc03.bean.LTEAPNModel;
import com.melrelix.gateway.mwc03.enums.NetworkType;
import com.melrelix.gateway.mwc03.enums.PDAType;

import java.util.List;

/**
 * Cellular gateway operations layered on the base connection callback. Every call is keyed by the
 * gateway MAC address, and results arrive through the listener rather than as return values.
 */
public interface OnConnCallback<T extends CellularGatewayModel> extends OnBaseConnCallback<T> {



    /**
     * set the APN of the LTE modem
     * @param macAddress LTE modem macAddress
     * @param pdaType LTE protocol type, this value represents the protocol type of APN, for example, if the APN is an IPv4 protocol, the value should be IPV4, if the APN is IPv6 protocol, the value should be IPV6, and if the APN is IPv4v6 protocol, the value should be IPV4V6.
     * @param apn The name of the LTE telecom service access point
     * @param cid cid is 1-15 according to the number of PDP contexts in the 3GPP protocol, the default CID is selected according to the protocol standard, if there is no corresponding requirement, you can set the cid to 0
     * @param user apn user name, you can leave that blank if there is no username
     * @param password apn password ,you can leave that blank if there is no password
     * @param listener
     */
    void setLteAPN(String macAddress, PDAType pdaType, String apn, int cid, String user, String password, OnModifyConfigurationListener listener);


    /**
     * set the APN of the LTE modem
     * @param macAddress LTE modem macAddress
     * @param pdaType LTE protocol type, this value represents the protocol type of APN, for example, if the APN is an IPv4 protocol, the value should be IPV4, if the APN is IPv6 protocol, the value should be IPV6, and if the APN is IPv4v6 protocol, the value should be IPV4V6.
     * @param apn The name of the LTE telecom service access point
     * @param listener
     */
    void setLteAPN(String macAddress, PDAType pdaType, String apn, OnModifyConfigurationListener listener);

    /**
     * get the APN of the LTE modem
     * @param macAddress LTE modem macAddress
     * @param listener
     */
    void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> listener);

    /***
     * check if the OtaFile is suitable for upgrade
     * @param macAddress gateway MAC address
     * @param path Path of firmware upgrade files
     * @return true:upgrade ,false:the file returns FALSE if it is not applicable or does not exist, or if the file is invalid
     */
    boolean verifyOtaFile(String macAddress, List<String> path);

    /***
     * send custom command to the LTE modem
     * @param macAddress LTE modem macAddress
     * @param commands Command interface information collect To LTE Modem commands ,Each string in Collect is a single command
     * @param listener callback
     */
    void setAtCommandToLTEModem(String macAddress, List<String> commands,
                                OnConfigATCommandResultListener listener);

    /**
     * get the firmware version
     * @param macAddress LTE modem macAddress
     * @param listener
     */
    void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener);

    /**
     * get the network type
     * @param macAddress LTE modem macAddress
     * @param listener
     */
    void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener);

    /**
     * set the network type
     * @param macAddress LTE modem macAddress
     * @param networkType
     * @param listener
     */
    void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener listener);
}
