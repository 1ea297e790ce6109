/*
 * Lists the MWC03 commands that the connection manager looks up for each device and calls after it
 * has stored the caller's listener. None of these methods takes a listener, so results do not come
 * back through these calls.
 */
package com.melrelix.mwc03.interfaces;

import com.melrelix.ble.combine.base.config.FileUploadConfig;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.enums.PDAType;

import java.util.List;

public interface MWC03OperateInterface {

    void setLteAPN(String mac, PDAType type, String apn);

    void setLteAPN(String macAddress, PDAType type, String apn, int authentication, String username, String password);

    void getLteAPN(String mac);

    void setATCommandToLTEModem(String mac, List<String> commands);

    void getFirmwareVersion(String mac);

    void getNetworkType(String mac);

    void setNetworkType(String mac, NetworkType type);

    /**
     * This is the only method here without a MAC parameter; the manager uses the MAC only to find
     * the implementation.
     */
    boolean verifyOtaFile(String filePath, List<String> macAddresses);

    void getCertificatesPath(String mac);

    void updateCertificates(String mac, FileUploadConfig fileUploadConfig);

    void setMQTTConnection(String mac, MQTTNanoLink nanoLink);

    void setMQTTTopic(String mac, MQTTNanoLink nanoLink);

    void getMQTTConnection(String mac);

    void getMQTTTopic(String mac);
}
