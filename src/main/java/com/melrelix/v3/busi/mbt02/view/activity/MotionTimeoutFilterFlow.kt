/*
 * Wraps an upstream string flow so that collectors see only non-empty strings, by collecting it
 * through a MotionTimeoutNonEmptyCollector.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MotionTimeoutFilterFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MotionTimeoutNonEmptyCollector(collector))
    }
}
