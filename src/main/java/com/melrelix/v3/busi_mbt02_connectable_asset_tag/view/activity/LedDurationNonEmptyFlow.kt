/*
 * Wraps an upstream flow so every collection passes values through LedDurationNonEmptyCollector,
 * and only non-null, non-empty strings come out.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 装饰器（Flow）
 */
class LedDurationNonEmptyFlow(private val upstream: Flow<String?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(LedDurationNonEmptyCollector(collector))
    }
}
