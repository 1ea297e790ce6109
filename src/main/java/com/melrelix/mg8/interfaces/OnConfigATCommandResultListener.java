package com.melrelix.mg8.interfaces;

/**
 * 设置AT命令结果回调
 */
@SuppressWarnings("unused")
public interface OnConfigATCommandResultListener {

    /**
     * 设置AT命令结果回调
     *
     * @param isSuccess 成功标志
     * @param info      回调信息
     */
    void OnConfigResult(boolean isSuccess, String info);
}
