/*
 * Renders gateways in a batch configuration list. Each row shows the model as its name, MAC and
 * model labels, a circle icon for selection and a result label driven by configStatus.
 */
package com.melrelix.gateway.busi_mg3_4.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

class BatchGateWayListAdapter(private val lists: MutableList<GatewayEntity>?) :
    BaseQuickAdapter<GatewayEntity, BaseViewHolder>(R.layout.busi_mg3_item_batch_config_device_list, lists) {


    override fun convert(holder: BaseViewHolder, item: GatewayEntity) {
        holder.setText(R.id.tv_item_name,item.model.toString())
            .setText(R.id.tv_item_mac,context.getString(com.melrelix.v3.base.platform.common.R.string.common_mac)+":"+item.mac)
            .setText(R.id.tv_item_model,context.getString(R.string.busi_mg3_gateway_model)+":"+item.model)
            .setImageResource(R.id.item_checked_iv,if(!item.isChecked) com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_default else com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_selected)
            .setGone(R.id.tv_item_state,item.configStatus==-1)
            .setText(R.id.tv_item_state, if(item.configStatus==1) context.getString(R.string.busi_mg3_successful)
            else context.getString(R.string.busi_mg3_fail))
            .setTextColor(R.id.tv_item_state, if(item.configStatus==1)  Color.parseColor("#52C41A") else Color.parseColor("#FF4D4F"))
    }
}
