/*
 * A flow decorator: collecting it collects the wrapped flow through a FilteringCollector, so
 * downstream collectors receive each list already filtered by device type.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow(
    private val flow: Flow<List<ConfigGateway>>
):Flow<List<ConfigGateway>> {
    override suspend fun collect(collector: FlowCollector<List<ConfigGateway>>) {
        flow.collect(FilteringCollector(collector))
    }
}
