/*
 * Sits between an upstream flow and a downstream collector, passing each list on after filtering,
 * even when the filtered result is empty.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.room.entity.ConfigGateway
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(private val collector: FlowCollector<List<ConfigGateway>>):FlowCollector<List<ConfigGateway>>{
    override suspend fun emit(value: List<ConfigGateway>) {
        // Keep only gateways whose model contains the configured device type
        val candidateValue = value.filter {
            // Only the model is lowercased before the substring test, and a null model counts as
            // no match.
            it.model?.lowercase()?.contains(Constant.deviceType)?:false
        }

        collector.emit(candidateValue)
    }
}
