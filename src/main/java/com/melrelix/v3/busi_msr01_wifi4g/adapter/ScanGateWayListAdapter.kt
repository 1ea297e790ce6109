/*
 * Lists scanned gateways as GatewayEntity rows, each showing a display name, MAC, model and a
 * state badge. The badge's text, background and text color are all chosen from the same
 * deviceStatus check. Only status 1 shows as configurable, in green. Any other value shows as
 * unconfigurable, in grey.
 */
package com.melrelix.v3.busi_msr01_wifi4g.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.GatewayEntity
import com.melrelix.v3.base.platform.common.R as CommonR

class ScanGateWayListAdapter(private val lists: MutableList<GatewayEntity>?) : BaseQuickAdapter<GatewayEntity, BaseViewHolder>(R.layout.busi_msr01_wifi4g_item_scan_device_list, lists) {

    /**
     * The MAC and model labels prefix localized strings by plain concatenation, so a null mac or
     * model appears as the text null after the colon.
     */
    override fun convert(holder: BaseViewHolder, item: GatewayEntity) {
        // The name falls back from deviceName to model to a fixed label. For example, an empty
        // deviceName and a model of "X1" shows "X1", and both empty shows "UnKnow Gateway".
        holder.setText(R.id.tv_item_gateway_name, (if (!item.deviceName.isNullOrEmpty()) "${item.deviceName}" else if (!item.model.isNullOrEmpty()) item.model else "UnKnow Gateway"))
                .setText(R.id.tv_item_gateway_mac_label, context.getString(CommonR.string.common_mac) + ": " + item.mac)
                .setText(R.id.tv_item_gateway_model_label, context.getString(R.string.busi_msr01_wifi4g_gateway_model) + ": " + item.model)
                .setText(R.id.tv_item_state, if (item.deviceStatus == 1) context.getString(R.string.busi_msr01_wifi4g_configurable) else context.getString(R.string.busi_msr01_wifi4g_unconfigurable))
                .setBackgroundResource(R.id.tv_item_state, if (item.deviceStatus == 1) R.drawable.busi_msr01_wifi4g_shape_gateway_state_configurable else R.drawable.busi_msr01_wifi4g_shape_gateway_state_unconfigurable)
                .setTextColor(R.id.tv_item_state, if (item.deviceStatus == 1) ContextCompat.getColor(context, CommonR.color.common_color_26C87E) else ContextCompat.getColor(context, CommonR.color.common_color_AAAAAA))
    }
}
