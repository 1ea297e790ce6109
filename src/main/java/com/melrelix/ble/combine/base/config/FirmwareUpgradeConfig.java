/*
 * Collects the settings for a firmware upgrade of one device: context and MAC address, the image
 * bytes, an optional path and firmware name, and tuning values for the transfer. Until a setter
 * changes them, the defaults keep app settings, allow 10000 ms for the swap, and use window 3,
 * alignment 4 and mode type 3. Every setter returns this for chaining, and the getters return the
 * stored values as they are.
 */
package com.melrelix.ble.combine.base.config;

import android.content.Context;

public class FirmwareUpgradeConfig {

    /**
     * 应用程序上下文
     */
    private Context context;

    /**
     * 设备的MAC地址
     */
    private String macAddress;


    /**
     * 上传的数据
     */
    private byte[] fileContent = null;

    /**
     * 是否擦除应用设置，默认为false
     */
    private boolean eraseAppSettings = false;

    /**
     * 估计的交换时间（以毫秒为单位）
     */
    private int estimatedSwapTime = 10000;

    /**
     * 窗口容量大小(单次传输的包数)
     */
    private int windowCapacity = 3;

    /**
     * 内存对齐的大小
     */
    private int memoryAlignment = 4;

    /**
     * 设备升级的模式
     */
    private int upGradeModeType = 3;
    /**
     * 升级的路径
     */
    private String path;
    /**
     * 升级的名称
     */
    private String upGradeFwName;


    public FirmwareUpgradeConfig setUpGradeFwName(String upGradeFwName) {
        this.upGradeFwName = upGradeFwName;
        return this;
    }

    public FirmwareUpgradeConfig setPath(String path) {
        this.path = path;
        return this;
    }

    public FirmwareUpgradeConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public FirmwareUpgradeConfig setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    /**
     * Stores the given array itself, so later edits to it show through getFileContent.
     */
    public FirmwareUpgradeConfig setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
        return this;
    }

    public FirmwareUpgradeConfig setEraseAppSettings(boolean eraseAppSettings) {
        this.eraseAppSettings = eraseAppSettings;
        return this;
    }

    /**
     * The value is stored as given, with no check for zero or negative times.
     */
    public FirmwareUpgradeConfig setEstimatedSwapTime(int estimatedSwapTime) {
        this.estimatedSwapTime = estimatedSwapTime;
        return this;
    }

    /**
     * Same rule as for uploads: one less than the argument, clamped at 1, so 4 gives 3, 2 gives 1
     * and 0 gives 1; the default of 3 applies only when this is never called.
     */
    public FirmwareUpgradeConfig setWindowCapacity(int windowCapacity) {
        this.windowCapacity = Math.max(1, windowCapacity - 1);
        return this;
    }

    public FirmwareUpgradeConfig setMemoryAlignment(int memoryAlignment) {
        this.memoryAlignment = memoryAlignment;
        return this;
    }

    /**
     * Any int is accepted and stored without a check.
     */
    public FirmwareUpgradeConfig setUpGradeModeType(int upGradeModeType) {
        this.upGradeModeType = upGradeModeType;
        return this;
    }

    public String getUpGradeFwName() {
        return upGradeFwName;
    }

    public String getPath() {
        return path;
    }


    public Context getContext() {
        return context;
    }

    public String getMacAddress() {
        return macAddress;
    }


    public byte[] getFileContent() {
        return fileContent;
    }

    public boolean isEraseAppSettings() {
        return eraseAppSettings;
    }

    public int getEstimatedSwapTime() {
        return estimatedSwapTime;
    }

    public int getWindowCapacity() {
        return windowCapacity;
    }

    public int getMemoryAlignment() {
        return memoryAlignment;
    }

    public int getUpGradeModeType() {
        return upGradeModeType;
    }
}
