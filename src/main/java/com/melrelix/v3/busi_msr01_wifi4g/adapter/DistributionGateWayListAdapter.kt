/*
 * Shows each EspProvisioningResult from ESPTouch provisioning as a list row with the device's
 * BSSID and its IP address.
 */
package com.melrelix.v3.busi_msr01_wifi4g.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.espressif.iot.esptouch2.provision.EspProvisioningResult
import com.melrelix.v3.busi_msr01_wifi4g.R

class DistributionGateWayListAdapter(private val lists: MutableList<EspProvisioningResult>?) : BaseQuickAdapter<EspProvisioningResult, BaseViewHolder>(R.layout.busi_msr01_wifi4g_item_distribution_gateway_list, lists) {

    override fun convert(holder: BaseViewHolder, item: EspProvisioningResult) {
        holder.setText(R.id.tv_item_mac, "${item.bssid}")
                .setText(R.id.tv_item_ip, "${item.address.hostAddress}")
    }
}
