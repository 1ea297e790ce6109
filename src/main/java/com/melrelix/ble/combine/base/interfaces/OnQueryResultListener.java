/*
 * Delivers a query's outcome together with its result object of type T.
 */
package com.melrelix.ble.combine.base.interfaces;

public interface OnQueryResultListener<T> {

    /**
     * 查询结果
     *
     * @param result true:成功，false:失败
     */
    public void OnQueryResult(boolean result, T resultObj);
}
