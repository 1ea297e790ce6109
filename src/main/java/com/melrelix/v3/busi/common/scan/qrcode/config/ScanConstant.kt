/*
 * Holds the result code and intent extra keys that callers and the scan screen share to pass MAC
 * filters, limits and results.
 */
package com.melrelix.v3.busi.common.scan.qrcode.config

object ScanConstant {

    /**
     * Activity结果码
     */
    const val KEY_SCAN_RESULT_CODE = 9000

    /**
     * 传递筛选Mac数据的key
     */
    const val KEY_MAC_FILTER_VALUE = "KEY_MAC_FILTER_VALUE"

    /**
     * 最大限制条数
     */
    const val KEY_SCAN_FILTER_LIMIT_MAX_COUNT = "KEY_FILTER_LIMIT_MAX_COUNT"

    /**
     * 获取扫码值的key值
     */
    const val KEY_SCAN_RESULT_VALUE = "KEY_SCAN_RESULT_VALUE"

}
