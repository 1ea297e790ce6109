package com.melrelix.mg8.interfaces;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.melrelix.mg8.bean.MG8Model;
import com.melrelix.mg8.enums.NetworkType;
import com.melrelix.mg8.enums.PDAType;

import java.util.List;

/**
 * Connection operations for MG8 devices; each call is keyed by MAC address and answers through its
 * listener.
 */
public interface OnConnCallback<T extends MG8Model> extends OnBaseConnCallback<T> {

    /**
     * 设置LTE APN.
     *
     * @param macAddress             设备MAC地址
     * @param pdaType                PDAType
     * @param apn                    apn
     * @param onModifyConfigListener 回调
     */
    void setLteAPN(String macAddress, PDAType pdaType, String apn, OnModifyConfigurationListener onModifyConfigListener);

    /**
     * 设置LTE APN.
     *
     * @param macAddress             设备MAC地址
     * @param pdaType                PDAType
     * @param apn                    apn
     * @param authType               AUTH类型
     * @param username               用户名
     * @param password               密码
     * @param onModifyConfigListener 回调
     */
    void setLteAPN(String macAddress, PDAType pdaType, String apn, int authType, String username, String password,
                   OnModifyConfigurationListener onModifyConfigListener);


    /**
     * 获取LTE APN.
     *
     * @param macAddress       设备MAC地址
     * @param queryListener 回调
     */
    void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> queryListener);

    /**
     * 发送自定义AT命名到LTE
     *
     * @param macAddress 设备MAC地址
     * @param atCommond  AT命令
     * @param listener   设置AT命令结果回调
     */
    @SuppressWarnings("unused")
    void setAtCommandToLTEModem(String macAddress, List<String> atCommond, OnConfigATCommandResultListener listener);

    /**
     * 获取固件版本号
     *
     * @param macAddress 设备MAC地址
     * @param listener   回调
     */
    void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener);


    /**
     * 获取所选网络模式.
     *
     * @param macAddress 设备MAC地址
     * @param listener   回调
     */
    void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener);


    /**
     * 设置网络模式.
     *
     * @param macAddress 设备MAC地址
     * @param networkType 网络模式
     * @param listener 回调
     */
    void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener listener);

    /**
     * 校验升级文件
     *
     * @param macAddress 设备MAC地址
     * @param paths      所有升级文件路径
     * @return true 升级文件有效，false则无效
     */
    boolean verifyOtaFile(String macAddress, List<String> paths);
}
