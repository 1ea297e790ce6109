package com.melrelix.v3.busi.mbt02.view.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits only the upstream values that the filtering collector lets through.
class ScanParametersFilteredFlow(private val upstream: Flow<String>) : Flow<String> {

    /**
     * Collection is cold: each collect call re-collects upstream, wrapping the downstream
     * collector in a new ScanTimeoutNonEmptyCollector, which drops empty strings.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ScanTimeoutNonEmptyCollector(collector))
    }
}
