package com.rennotia.cellularsdk.interfaces;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.rennotia.cellularsdk.bean.CellularGatewayModel;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.rennotia.cellularsdk.enums.NetworkType;
import com.rennotia.cellularsdk.enums.PDAType;

import java.util.List;

/**
 * Connection operations for cellular gateways; every call is addressed by the device MAC, and
 * results come back through the listener, not as return values.
 */
public interface OnConnCallback<T extends CellularGatewayModel> extends OnBaseConnCallback<T> {

    /**
     * Set LET APN data
     *
     * @param mac             设备MAC地址
     * @param pdpType         协议类型
     * @param APN             APN名称
     * @param certificateType 注册验证类型，若无可填255
     * @param userName        用户名
     * @param password        密码
     * @param listener        回调
     */
    void setLteAPN(String mac, PDAType pdpType, String APN, int certificateType, String userName, String password, OnModifyConfigurationListener listener);

    /**
     * Set LET APN data
     *
     * @param mac      设备MAC地址
     * @param pdpType  协议类型
     * @param APN      APN数据
     * @param listener 回调
     */
    void setLteAPN(String mac, PDAType pdpType, String APN, OnModifyConfigurationListener listener);

    /**
     * Get LET APN data
     *
     * @param mac      设备MAC地址
     * @param listener 回调
     */
    void getLteAPN(String mac, OnQueryResultListener<LTEAPNModel> listener);

    /**
     * Check OTA file .
     *
     * @param assetsPath The OTA file path
     * @return Whether the OTA满足需求.
     */
    boolean verifyOtaFile(String mac, List<String> assetsPath);

    /**
     * 获取网络类型
     *
     * @param mac      设备MAC地址
     * @param listener 回调
     */
    void getNetworkType(String mac, OnQueryResultListener<NetworkType> listener);

    /**
     * 设置网络类型
     *
     * @param mac         设备MAC地址
     * @param networkType 网络类型
     * @param listener    回调
     */
    void setNetworkType(String mac, NetworkType networkType, OnModifyConfigurationListener listener);

    /**
     * 发送AT指令
     *
     * @param mac      设备MAC地址
     * @param commands 指令字符串集合
     * @param listener 回调
     */
    void setAtCommandToLTEModem(String mac, List<String> commands, OnConfigATCommandResultListener listener);

    /**
     * 获取固件版本
     *
     * @param mac      设备MAC地址
     * @param listener 回调
     */
    void getFirmwareVersion(String mac, OnQueryResultListener<FirmwareVersionModel> listener);
}
