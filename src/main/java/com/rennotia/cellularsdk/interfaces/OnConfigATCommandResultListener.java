package com.rennotia.cellularsdk.interfaces;

/**
 * 配置AT指令回调
 */
public interface OnConfigATCommandResultListener {

    /**
     * 配置结果回调
     *
     * @param isSuccess 指令发送是否成功
     * @param result    配置结果数据
     */
    void OnConfigResult(boolean isSuccess, String result);
}
