package com.melrelix.mwc03.interfaces;

/**
 * Result callback for setAtCommandToLTEModem. It is kept in ConnContext.configATCommandListenerMap
 * under the upper-cased MAC, so a second request for the same device replaces the first listener.
 */
public interface OnConfigATCommandResultListener {
    /**
     * Whether to configure the AT command successfully.
     * 是否配置AT命令成功。
     *
     * @param isSuccess Whether to set up successfully.  是否设置成功
     * @param rep       The response of the AT command.
     *                  AT的响应
     */
    void OnConfigResult(boolean isSuccess, String rep);
}
