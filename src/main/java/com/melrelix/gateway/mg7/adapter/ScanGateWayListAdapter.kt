/*
 * Fills each scanned gateway row with a display name, MAC and model labels, and a state badge. The
 * badge's text, background and text colour all depend on deviceStatus. The list passed in backs
 * the adapter directly.
 */
package com.melrelix.gateway.mg7.adapter

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.GatewayEntity

class ScanGateWayListAdapter(
    private val lists: MutableList<GatewayEntity>?
) : BaseQuickAdapter<GatewayEntity, BaseViewHolder>(R.layout.busi_mg7_item_scan_device_list, lists) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GatewayEntity) {
        holder.run {
            // The name falls back from deviceName to model to a fixed text. With deviceName empty
            // and model "A1", the row shows "A1". With both null or empty, it shows "UnKnow
            // Gateway".
            var name:String = ""
            if (item.deviceName.isNullOrEmpty()){
                if (item.model.isNullOrEmpty()){
                    name = "UnKnow Gateway"
                }else{
                    name = item.model.toString()
                }
            }else{
                name = item.deviceName.toString()
            }

            setText(R.id.tv_item_gateway_name,name)
            setText(R.id.tv_item_gateway_mac_label,context.getString(com.melrelix.v3.base.platform.common.R.string.common_mac)+": "+item.mac)
            setText(R.id.tv_item_gateway_model_label,context.getString(R.string.busi_mg7_gateway_model)+": "+item.model)
            // Only deviceStatus 1 counts as configurable. Any other value, including 0 or a
            // negative code, gets the unconfigurable text, background shape and grey colour.
            setText(R.id.tv_item_state,
                if(item.deviceStatus == 1){
                    context.getString(R.string.busi_mg7_configurable)
                }else{
                    context.getString(R.string.busi_mg7_unconfigurable)
                }
            )
            setBackgroundResource(R.id.tv_item_state,
                if(item.deviceStatus == 1){
                    R.drawable.busi_mg7_shape_gateway_state_configurable
                }else{
                    R.drawable.busi_mg7_shape_gateway_state_unconfigurable
                }
            )
          // The colour is set in both branches on every bind, because a recycled holder keeps the
          // colour of the row it last showed.
          if (item.deviceStatus == 1){
              setTextColor(R.id.tv_item_state,ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_color_26C87E))
          }else{
              setTextColor(R.id.tv_item_state,ContextCompat.getColor(context, com.melrelix.v3.base.platform.common.R.color.common_color_AAAAAA))
          }
        }
    }
}
