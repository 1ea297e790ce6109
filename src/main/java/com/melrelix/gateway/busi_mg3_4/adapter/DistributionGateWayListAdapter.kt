/*
 * Lists devices reported by EspTouch2 provisioning, showing the BSSID and IP address of each
 * result.
 */
package com.melrelix.gateway.busi_mg3_4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.espressif.iot.esptouch2.provision.EspProvisioningResult
import com.melrelix.gateway.busi_mg3_4.R

class DistributionGateWayListAdapter(private val lists: MutableList<EspProvisioningResult>?) :
    BaseQuickAdapter<EspProvisioningResult, BaseViewHolder>(R.layout.busi_mg3_item_distribution_gateway_list, lists) {


    override fun convert(holder: BaseViewHolder, item: EspProvisioningResult) {
        holder.setText(R.id.tv_item_mac,item.bssid.toString())
            .setText(R.id.tv_item_ip,item.address.hostAddress.toString())
    }
}
