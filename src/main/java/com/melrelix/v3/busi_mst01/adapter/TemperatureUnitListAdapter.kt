/*
 * Binds temperature unit choices to list rows, each showing the entity's name and a selected or
 * default circle icon depending on isChecked. The adapter only reads the flag. Code that changes
 * isChecked must also refresh the affected rows before the icon updates.
 */
package com.melrelix.v3.busi_mst01.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_mst01.R
import com.melrelix.v3.busi_mst01.bean.TemperatureUnitEntity

open class TemperatureUnitListAdapter(datas: MutableList<TemperatureUnitEntity>) :
    BaseQuickAdapter<TemperatureUnitEntity, BaseViewHolder>(
        R.layout.busi_mst01_item_temperature_unit,
        datas
    ) {
    override fun convert(holder: BaseViewHolder, temperatureUnitEntity: TemperatureUnitEntity) {
        holder
            .setText(
                R.id.temperature_unit_tv,
                temperatureUnitEntity.name
            )
            .setImageResource(
                R.id.checked_status_iv,
                if (temperatureUnitEntity.isChecked) com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_selected else com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_circle_default
            )
    }
}
