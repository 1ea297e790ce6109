package com.melrelix.msp02.manager;

import android.content.Context;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnNetworkConfigOnListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.msp02.bean.AdvertisingParameters;
import com.melrelix.msp02.bean.CameraMode;
import com.melrelix.msp02.bean.MSP02Model;
import com.melrelix.msp02.bean.PassiveInfrared;
import com.melrelix.msp02.bean.PhotoImageData;
import com.melrelix.msp02.interfaces.OnConnCallback;

import java.util.List;

/**
 * Facade for MSP02 devices: every scan call goes to one ScanMSP02Manager and every connection call
 * to one ConnMSP02Manager, both created once with the singleton and never replaced.
 */
public final class MSP02BleManager implements OnScanCallback, OnConnCallback<MSP02Model> {

    /** 设置是否输出日志 **/
    public MSP02BleManager isDebug(boolean isDebug) {
        // Sets a static flag shared by every user of LogUtil, not only this manager; returns this
        // so it can be chained after getInstance().
        LogUtil.isLog = isDebug;
        return this;
    }

    /* 单例持有类 */
    private static class SingletonHolder {
        /**
         * The holder class is loaded only on the first getInstance() call, so the instance is
         * created lazily and the JVM's class initialisation makes that creation thread-safe
         * without locking.
         */
        private static final MSP02BleManager INSTANCE = new MSP02BleManager();
    }

    /* 获取单例 */
    public static MSP02BleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so that the holder instance is the only one and all callers share the same scan and
     * connection state.
     */
    private MSP02BleManager() {}

    /**
     * Scan results, the default scan time and the scanning flag all live in this one object, so
     * clearScanResult, startScan and isScanning always see the same state.
     */
    private OnScanCallback mScanBadgeManager = new ScanMSP02Manager();
    private OnConnCallback<MSP02Model> mConnBadgeManager = new ConnMSP02Manager();

    //************************************扫描入口*********************************************//

    @Deprecated
    public OnScanCallback getScanSensorManager() {
        // Returns the live internal scan manager rather than a copy, so calls made through it
        // change the state this facade reads.
        return mScanBadgeManager;
    }

    //************************************扫描入口*********************************************//

    //************************************连接入口*********************************************//

    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        // Returns the internal connection manager typed as the base callback, so MSP02-specific
        // operations need a cast.
        return mConnBadgeManager;
    }

    //************************************连接入口*********************************************//


    //============================================扫描相关操作=============================================//

    /**
     * 清空扫描结果
     */
    public void clearScanResult() {
        mScanBadgeManager.clearScanResult();
    }

    /**
     * 设置默认扫描时间
     *
     * @param scanTime 扫描时间
     */
    public void setDefaultScanTime(int scanTime) {
        mScanBadgeManager.setDefaultScanTime(scanTime);
    }

    /**
     * 开启扫描
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void startScan(Context context, OnScanDevicesResultListener callback) {
        mScanBadgeManager.startScan(context, callback);
    }

    /**
     * 开启扫描
     *
     * @param context  上下文
     * @param time     扫描时长
     * @param callback 回调
     */
    public void startScan(Context context, int time, OnScanDevicesResultListener callback) {
        mScanBadgeManager.startScan(context, time, callback);
    }

    /**
     * 停止扫描
     *
     * @param context 上下文
     */
    public void stopScan(Context context) {
        mScanBadgeManager.stopScan(context);
    }

    /**
     * 当前是否处于扫描状态
     *
     * @return true (是)；false (否)
     */
    public boolean isScanning() {
        return mScanBadgeManager.isScanning();
    }

    //============================================连接相关操作=============================================//

    /**
     * 设置V3密码
     *
     * @param macAddress MAC地址
     * @param password   V3密码
     */
    public void setSecretKey(String macAddress, String password) {
        // Stores the password for this MAC; set it before connect so that authenticateV3Password
        // has a key to use.
        mConnBadgeManager.setSecretKey(macAddress, password);
    }


    /**
     * 重启
     *
     * @param macAddress MAC地址
     * @param listener   操作结果回调
     */
    public void reboot(String macAddress, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reboot(macAddress, listener);
    }

    /**
     * 连接指定mac的硬件
     *
     * @param context    context
     * @param macAddress mac
     */
    public void connect(Context context, String macAddress) {
        mConnBadgeManager.connect(context, macAddress);
    }

    /**
     * 连接设备
     *
     * @param context  上下文
     * @param bleDevce 设备
     */
    public void connect(Context context, MSP02Model bleDevce) {
        mConnBadgeManager.connect(context, bleDevce);
    }

    /**
     * 断开指定mac的硬件
     *
     * @param macAddress mac
     */
    public void disConnect(String macAddress) {
        mConnBadgeManager.disConnect(macAddress);
    }

    /**
     * 设置连接状态监听器
     *
     * @param callback 连接状态回调
     */
    public void setOnConnStateListener(OnConnStateListener callback) {
        mConnBadgeManager.setOnConnStateListener(callback);
    }

    /**
     * 固件升级
     *
     * @param macAddress    mac地址
     * @param isFull        是否是完整包
     * @param minWritePSize 最小的写入参数SIZE
     * @param datBytes      DAT数据字节数组
     * @param listener      OTA状态回调监听
     */
    public void firmwareUpgrade(String macAddress, boolean isFull, int minWritePSize, byte[] datBytes, OnFirmwareUpgradeListener listener) {
        // Pass-through; the meaning and valid range of minWritePSize and datBytes are decided by
        // the connection manager.
        mConnBadgeManager.firmwareUpgrade(macAddress, isFull, minWritePSize, datBytes, listener);
    }

    /**
     * 发送复合升级命令
     *
     * @param macAddress    mac地址
     * @param isFull        是否是完整包
     * @param minWritePSize 最小的写入参数SIZE
     * @param datBytes      DAT数据字节数组
     * @param listener      OTA状态回调监听
     * @param config        固件升级需要的配置信息实体类
     */
    public void combineFirmwareUpgrade(String macAddress, boolean isFull, int minWritePSize, byte[] datBytes, OnFirmwareUpgradeListener listener, FirmwareUpgradeConfig config) {
        mConnBadgeManager.combineFirmwareUpgrade(macAddress, isFull, minWritePSize, datBytes, listener, config);
    }

    /**
     * 获取固件版本
     *
     * @param macAddress mac地址
     * @param listener   操作结果回调
     */
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        mConnBadgeManager.getFirmwareVersion(macAddress, listener);
    }

    /**
     * 恢复出厂设置
     *
     * @param macAddress MAC地址
     * @param listener   操作结果回调
     */
    public void reset(String macAddress, OnModifyConfigurationListener listener){
        mConnBadgeManager.reset(macAddress, listener);
    }

    /**
     * 关机
     *
     * @param macAddress MAC地址
     * @param listener   操作结果回调
     */
    public void powerOff(String macAddress, OnModifyConfigurationListener listener){
        mConnBadgeManager.powerOff(macAddress, listener);
    }

    /**
     * 认证V3密码
     *
     * @param device {@link MSP02Model}
     */
    public void authenticateV3Password(MSP02Model device) {
        mConnBadgeManager.authenticateV3Password(device);
    }

    /**
     * 网络配置开关
     *
     * @param macAddress MAC地址
     * @param onChangedListener 监听
     */
    public void networkConfigOn(String macAddress, OnNetworkConfigOnListener onChangedListener) {
        mConnBadgeManager.networkConfigOn(macAddress, onChangedListener);
    }

    /**
     * ota文件校验
     *
     * @param dfuType 固件类型
     * @param files 文件名称列表
     * @return true 校验成功； false校验失败
     */
    public boolean verifyOtaFile(String macAddress, String dfuType, List<String> files) {
        // Returns the connection manager's result directly; the dfuType argument goes along with
        // the MAC and file list.
        return mConnBadgeManager.verifyOtaFile(macAddress, dfuType, files);
    }

    /**
     * 下载照片
     *
     * @param off 下载照片的起点参数
     * @param listener   操作结果回调
     */
    public void downLoadPhoto(String macAddress, int off, OnQueryResultListener<PhotoImageData> listener) {
        // off is passed through unchanged as the start point of the photo download, so the caller
        // tracks the offset across repeated calls.
        mConnBadgeManager.downLoadPhoto(macAddress, off, listener);
    }

    /**
     * 获取广播参数
     *
     * @param macAddress MAC地址
     * @param listener   操作结果回调
     */
    public void getAdvertisingParameters(String macAddress, OnQueryResultListener<AdvertisingParameters> listener){
        mConnBadgeManager.getAdvertisingParameters(macAddress, listener);
    }

    /**
     * 设置广播参数
     *
     * @param macAddress MAC地址
     * @param advertisingParameters 广播参数内容
     * @param listener   操作结果回调
     */
    public void setAdvertisingParameters(String macAddress, AdvertisingParameters advertisingParameters, OnModifyConfigurationListener listener){
        mConnBadgeManager.setAdvertisingParameters(macAddress, advertisingParameters, listener);
    }


    /**
     * 获取 PassiveInfrared 信息
     *
     * @param macAddress MAC地址
     * @param listener   操作结果回调
     */
    public void getPassiveInfrared(String macAddress, OnQueryResultListener<PassiveInfrared> listener){
        mConnBadgeManager.getPassiveInfrared(macAddress, listener);
    }

    /**
     * 设置 PassiveInfrared
     *
     * @param macAddress MAC地址
     * @param passiveInfrared PassiveInfrared 内容
     * @param listener   操作结果回调
     */
    public void setPassiveInfrared(String macAddress, PassiveInfrared passiveInfrared, OnModifyConfigurationListener listener){
        mConnBadgeManager.setPassiveInfrared(macAddress, passiveInfrared, listener);
    }

    /**
     * 获取 CameraMode
     *
     * @param macAddress MAC地址
     * @param listener   操作结果回调
     */
    public void getCameraMode(String macAddress, OnQueryResultListener<CameraMode> listener){
        mConnBadgeManager.getCameraMode(macAddress, listener);
    }

    /**
     * 设置 CameraMode
     *
     * @param macAddress MAC地址
     * @param cameraMode CameraMode 内容
     * @param listener   操作结果回调
     */
    public void setCameraMode(String macAddress, CameraMode cameraMode, OnModifyConfigurationListener listener){
        mConnBadgeManager.setCameraMode(macAddress, cameraMode, listener);
    }

}
