/*
 * Passes each non-empty string on to the wrapped collector and silently drops empty ones.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import kotlinx.coroutines.flow.FlowCollector

public class MotionTimeoutNonEmptyCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.length > 0) {
            collector.emit(value)
        }
    }

}
