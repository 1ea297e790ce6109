/*
 * Carries the per-device BLE connection options: whether to retry connecting, discover services
 * and enable notifications, plus a retry counter. Callers set the flags at construction or through
 * setters and read them back, and resetValue clears everything for reuse.
 */
package com.melrelix.ble.v3.config;

public class DeviceConfigBean {

    private boolean isNeedRetryConnect; // 是否需要尝试连接
    private boolean isDiscoverServices;
    private boolean isEnableNotify;
    /**
     * Starts at 0 and changes only through setRetryCount or resetValue; nothing here bounds or
     * increments it.
     */
    private int retryCount;

    public DeviceConfigBean(boolean isNeedRetryConnect, boolean isDiscoverServices, boolean isEnableNotify) {
        this.isNeedRetryConnect = isNeedRetryConnect;
        this.isDiscoverServices = isDiscoverServices;
        this.isEnableNotify = isEnableNotify;
        this.retryCount = 0;
    }

    public boolean isNeedRetryConnect() {
        return isNeedRetryConnect;
    }

    public void setNeedRetryConnect(boolean needRetryConnect) {
        isNeedRetryConnect = needRetryConnect;
    }

    public boolean isDiscoverServices() {
        return isDiscoverServices;
    }

    public void setDiscoverServices(boolean discoverServices) {
        isDiscoverServices = discoverServices;
    }

    public boolean isEnableNotify() {
        return isEnableNotify;
    }

    public void setEnableNotify(boolean enableNotify) {
        isEnableNotify = enableNotify;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Unlike the constructor, this also drops all three flags to false, not just the counter.
     */
    public void resetValue() {
        retryCount = 0;
        isNeedRetryConnect = false;
        isDiscoverServices = false;
        isEnableNotify = false;
    }
}
