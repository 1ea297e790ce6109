package com.melrelix.mwc03.interfaces;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.config.FileUploadConfig;
import com.melrelix.ble.combine.base.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnFileUploadListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.mwc03.bean.CertificatesPathInfo;
import com.melrelix.mwc03.bean.LTEAPNModel;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.bean.MWC03Model;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.enums.PDAType;

import java.util.List;

/**
 * Public per-device operations for MWC03. Every method except verifyOtaFile throws
 * NullPointerException on an empty or null MAC, including an empty string. The MAC is upper-cased
 * before it becomes a map key, so callers may pass either case.
 */
public interface OnConnCallback<T extends MWC03Model> extends OnBaseConnCallback<T> {

    /**
     * Set mwc03 APN.
     * 设置MWC03的APN。
     *
     * @param mac      The uses BLE to establish a connection mac  address.
     *                 与设备连接的蓝牙mac地址
     * @param type     PDA type
     * @param apn      APN string
     * @param listener The listener for the result of the configuration.
     *                 配置结果的监听
     */
    void setLteAPN(String mac, PDAType type, String apn, OnModifyConfigurationListener listener);

    /**
     * Set mwc03 APN.
     * 设置MWC03的APN。
     *
     * @param mac             The uses BLE to establish a connection mac  address.
     *                        与设备连接的蓝牙mac地址
     * @param type            PDA type
     * @param apn             APN string
     * @param authentication  Authentication type.
     *                        认证类型
     * @param username        APN username
     * @param password        APN password
     * @param onModifyConfigurationListener The listener for the result of the configuration.
     *                                      配置结果的监听
     */
    void setLteAPN(String mac, PDAType type, String apn, int authentication, String username, String password, OnModifyConfigurationListener onModifyConfigurationListener);

    /**
     * Get mwc03 APN.
     * 获取MWC03的APN
     *
     * @param macAddress The uses BLE to establish a connection mac  address.
     *                   与设备连接的蓝牙mac地址
     * @param listener The listener for the result of the query.
     *                 查询结果的监听
     */
    void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> listener);


    /**
     * Set AT command to LTE modem.
     * 配置LTE modem指令.
     *
     * @param macAddress    The uses BLE to establish a connection mac  address.
     *                      与设备连接的蓝牙mac地址
     * @param commands      The AT commands.
     *                      AT指令。
     * @param listener      Configuration result listener
     *                      配置结果的监听。
     */
    void setAtCommandToLTEModem(String macAddress, List<String> commands, OnConfigATCommandResultListener listener);

    /**
     * Get mwc03 Firmware version info.
     * 获取MWC03的固件版本信息。
     *
     * @param macAddress The uses BLE to establish a connection mac  address.
     *                   与设备连接的蓝牙mac地址
     * @param listener The listener for the result of the query.
     *                 查询结果的监听
     */
    void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener);

    /**
     * Set mwc03 PDA/Modem network type.
     * 设置MWC03的PDA/Modem的网络类型。
     *
     * @param macAddress The uses BLE to establish a connection mac address.
     *                   与设备连接的蓝牙mac地址
     * @param type       The PDA/Modem network type.
     *                   PDA/Modem的网络类型
     * @param listener   The listener for the result of the configuration.
     *                   配置结果的监听
     */
    void setNetworkType(String macAddress, NetworkType type, OnModifyConfigurationListener listener);

    /**
     * Get mwc03 PDA/Modem network type.
     * 获取MWC03的PDA/Modem的网络类型。
     *
     * @param macAddress The uses BLE to establish a connection mac  address.
     *                   与设备连接的蓝牙mac地址
     * @param listener The listener for the result of the query.
     *                 查询结果的监听
     */
    void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener);


    /**
     * Upload mwc03 certificate files.
     * 上传证书。
     *
     * @param macAddress           The uses BLE to establish a connection mac  address.
     *                             与设备连接的蓝牙mac地址
     * @param fileUploadConfig     The certificate file path list.
     *                             证书文件及路径。
     * @param onFileUploadListener  The listener for upload progress.
     *                             证书上传进度，包含上传成功与失败。
     */
    void updateCertificates(String macAddress, FileUploadConfig fileUploadConfig, OnFileUploadListener onFileUploadListener);

    /**
     * Queries the certificate paths on the device. The result arrives through
     * queryCertificatesListenerMap under the upper-cased MAC.
     */
    void getCertificatesPath(String macAddress, OnQueryResultListener<CertificatesPathInfo> listener);


    /**
     * Set mwc03 mqtt configuration.
     *
     * @param macAddress The uses BLE to establish a connection mac address.
     *                   与设备连接的蓝牙mac地址
     * @param mqttNanoLink The MQTT configuration.
     *                     mqtt的配置
     * @param listener   The listener for the result of the configuration.
     *                   配置结果的监听
     */
    void setMQTTConnection(String macAddress, MQTTNanoLink mqttNanoLink, OnModifyConfigurationListener listener);

    /**
     * Set mwc03 mqtt topic.
     *
     * @param macAddress The uses BLE to establish a connection mac address.
     *                   与设备连接的蓝牙mac地址
     * @param mqttNanoLink The topic configuration.
     *                     topic的配置
     * @param listener   The listener for the result of the configuration.
     *                   配置结果的监听
     */
    void setMQTTTopic(String macAddress, MQTTNanoLink mqttNanoLink, OnModifyConfigurationListener listener);

    /**
     * Get mwc03 MQTT configuration.
     * 获取MWC03的MQTT配置。
     *
     * @param macAddress The uses BLE to establish a connection mac  address.
     *                   与设备连接的蓝牙mac地址
     * @param listener The listener for the result of the query.
     *                 查询结果的监听
     */
    void getMQTTConnection(String macAddress, OnQueryResultListener<MQTTNanoLink> listener);

    /**
     * Get mwc03 MQTT Topic.
     * 获取MWC03的MQTT Topic。
     *
     * @param macAddress The uses BLE to establish a connection mac  address.
     *                   与设备连接的蓝牙mac地址
     * @param listener The listener for the result of the query.
     *                 查询结果的监听
     */
    void getMQTTTopic(String macAddress, OnQueryResultListener<MQTTNanoLink> listener);


    /**
     * Verify the given files.
     * 校验文件。
     *
     * @param macAddress The uses BLE to establish a connection mac  address.
     *                   与设备连接的蓝牙mac地址
     * @param filePath The file path.  文件路径
     * @param files The list of file paths to verify.
     *              待校验的文件路径列表。
     *
     * @return Whether the verification succeeded.
     *          校验是否成功。
     */
    boolean verifyOtaFile(String macAddress, String filePath, List<String> files);

}
