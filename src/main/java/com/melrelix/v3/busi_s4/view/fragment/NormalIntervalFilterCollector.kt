/*
 * Wraps another collector and forwards only non-empty strings from the normal-mode interval input.
 */
package com.melrelix.v3.busi_s4.view.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 常规广播综合参数设置时，广播interval设置的过滤
 */
class NormalIntervalFilterCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        //过滤空字符串
        if (value.isNotEmpty()) {
            // Empty text is dropped silently, with no toast.
            collector.emit(value)
        }
    }

}
