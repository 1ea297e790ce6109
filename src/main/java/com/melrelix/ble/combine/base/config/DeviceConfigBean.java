/*
 * Holds the connection options for one device: whether to reconnect after a failure, whether to
 * check discovered services, whether to turn on notifications, and a count of reconnect attempts.
 * The flags come from the constructor and setters, while the count starts at zero and changes only
 * through setRetryCount or resetValue.
 */
package com.melrelix.ble.combine.base.config;

public class DeviceConfigBean {
    /**
     * 是否需要重连
     */
    private boolean isNeedRetryConnect;
    /**
     * 是否需要验证发现的服务
     */
    private boolean isDiscoverServices;
    /**
     * 是否开启通知
     */
    private boolean isEnableNotify;
    /**
     * 失败重连的次数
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
     * Clears the counter and turns all three flags off, so a reused bean will not reconnect, check
     * services or enable notify until the setters are called again.
     */
    public void resetValue() {
        retryCount = 0;
        isNeedRetryConnect = false;
        isDiscoverServices = false;
        this.isEnableNotify = false;
    }
}
