/*
 * Renders scanned gateways with a display name, MAC and model labels, and a state badge whose
 * text, background and text color all follow deviceStatus.
 */
package com.melrelix.gateway.busi_mg3_4.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

class ScanGateWayListAdapter(private val lists: MutableList<GatewayEntity>?) :
    BaseQuickAdapter<GatewayEntity, BaseViewHolder>(R.layout.busi_mg3_item_scan_device_list, lists) {


    override fun convert(holder: BaseViewHolder, item: GatewayEntity) {
        // The name falls back in order: deviceName if non-empty, else model if non-empty, else a
        // fixed placeholder. For example, an empty name with model set shows the model.
        holder.setText(R.id.tv_item_gateway_name,if(item.deviceName.isNullOrEmpty()) {
                if (item.model.isNullOrEmpty()) {
                    "UnKnow Gateway"
                } else {
                    item.model
                }
            } else {
                item.deviceName
            })
            .setText(R.id.tv_item_gateway_mac_label,context.getString(com.melrelix.v3.base.platform.common.R.string.common_mac)+": "+item.mac)
            .setText(R.id.tv_item_gateway_model_label,context.getString(R.string.busi_mg3_gateway_model)+": "+item.model)
            .setText(R.id.tv_item_state,if(item.deviceStatus==1) context.getString(R.string.busi_mg3_configurable) else context.getString(
                R.string.busi_mg3_unconfigurable))
            .setBackgroundResource(R.id.tv_item_state,if(item.deviceStatus==1) R.drawable.busi_mg3_shape_gateway_state_configurable else R.drawable.busi_mg3_shape_gateway_state_unconfigurable)
            .setTextColor(R.id.tv_item_state,if(item.deviceStatus==1) ContextCompat.getColor(context,
                com.melrelix.v3.base.platform.common.R.color.common_color_26C87E
            ) else ContextCompat.getColor(context,
                com.melrelix.v3.base.platform.common.R.color.common_color_AAAAAA
            ))
    }
}
