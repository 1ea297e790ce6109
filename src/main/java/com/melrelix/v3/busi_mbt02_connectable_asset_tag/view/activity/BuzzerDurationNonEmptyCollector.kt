/*
 * Forwards each value to the downstream collector only when it is non-null and non-empty, so null
 * and "" are dropped.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 装饰器（FlowCollector）
 */
class BuzzerDurationNonEmptyCollector(private val downstream: FlowCollector<String?>) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null && value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
