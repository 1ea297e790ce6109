/*
 * Shows each EspProvisioningResult as a row with its BSSID and the textual host address of its IP.
 * The rows come from the list passed in, which may be null.
 */
package com.melrelix.gateway.mg7.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.espressif.iot.esptouch2.provision.EspProvisioningResult
import com.melrelix.gateway.mg7.R

class DistributionGateWayListAdapter(
    private val lists: MutableList<EspProvisioningResult>?
) : BaseQuickAdapter<EspProvisioningResult, BaseViewHolder>(R.layout.busi_mg7_item_distribution_gateway_list, lists) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: EspProvisioningResult) {
        holder.run {
            setText(R.id.tv_item_mac,item.bssid.toString())
            // hostAddress gives the dotted form of the address, for example 192.168.4.2.
            setText(R.id.tv_item_ip,item.address.hostAddress.toString())

        }
    }
}
