/*
 * Flow wrapper that routes upstream interval text through PowerSavingIntervalFilterCollector,
 * keeping empty strings from the downstream collector.
 */
package com.melrelix.v3.busi_s4.view.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PowerSavingIntervalFilterFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PowerSavingIntervalFilterCollector(collector))
    }
}
