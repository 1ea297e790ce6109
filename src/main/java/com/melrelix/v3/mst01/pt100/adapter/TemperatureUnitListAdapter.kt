/*
 * Shows each temperature unit option as a row with its name and a circle icon, picking the
 * selected or default drawable from the entity's isChecked flag. Nothing here changes isChecked,
 * so a row's icon updates only when it is bound again after the flag changes.
 */
package com.melrelix.v3.mst01.pt100.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.bean.TemperatureUnitEntity

class TemperatureUnitListAdapter(datas: MutableList<TemperatureUnitEntity>) : BaseQuickAdapter<TemperatureUnitEntity, BaseViewHolder>(R.layout.busi_mst01_pt100_item_temperature_unit,datas) {
    override fun convert(holder: BaseViewHolder, item: TemperatureUnitEntity) {
        holder.setText(R.id.temperature_unit_tv,item.name)
            .setImageResource(R.id.checked_status_iv, if(item.isChecked)com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_selected else com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_default)
    }

}
