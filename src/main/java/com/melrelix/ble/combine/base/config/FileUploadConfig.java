/*
 * Collects the settings for sending one file to a device: the target folder and file name on the
 * device, the source as a local path or raw bytes, the context and MAC address, and transfer
 * tuning values. Each setter returns the same object so calls can be chained. Each getter hands
 * back the stored value unchanged, which is null for any string, byte array or context never set.
 */
package com.melrelix.ble.combine.base.config;

import android.content.Context;

public class FileUploadConfig {

    /**
     * 设备上传的目标路径
     */
    private String devicePath = null;

    /**
     * 设备上传文件名称
     */
    private String deviceFileName = null;

    /**
     * 上传的本地文件路径
     */
    private String localFilePath = null;

    /**
     * 上传的数据
     */
    private byte[] fileContent = null;

    /**
     * 窗口容量大小(单次传输的包数)
     */
    private int windowCapacity = 3;


    /**
     * 内存对齐的大小
     */
    private int memoryAlignment = 4;

    /**
     * 应用程序上下文
     */
    private Context context;

    /**
     * 设备的MAC地址
     */
    private String macAddress;


    public FileUploadConfig setDevicePath(String devicePath) {
        this.devicePath = devicePath;
        return this;
    }

    public FileUploadConfig setDeviceFileName(String deviceFileName) {
        this.deviceFileName = deviceFileName;
        return this;
    }

    public FileUploadConfig setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
        return this;
    }

    public FileUploadConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public FileUploadConfig setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    /**
     * Keeps the caller's array reference, not a copy, so later changes to that array show up in
     * what getFileContent returns.
     */
    public FileUploadConfig setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
        return this;
    }


    /**
     * Stores one less than the given count, never below 1: 3 becomes 2, while 1, 0 or a negative
     * value become 1; the field default of 3 holds only if this setter is never called.
     */
    public FileUploadConfig setWindowCapacity(int windowCapacity) {
        this.windowCapacity = Math.max(1, windowCapacity - 1);
        return this;
    }

    public FileUploadConfig setMemoryAlignment(int memoryAlignment) {
        this.memoryAlignment = memoryAlignment;
        return this;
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

    public int getWindowCapacity() {
        return windowCapacity;
    }

    public int getMemoryAlignment() {
        return memoryAlignment;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public String getDeviceFileName() {
        return deviceFileName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }
}
