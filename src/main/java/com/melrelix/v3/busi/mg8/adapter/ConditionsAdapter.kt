/*
 * Renders each condition as a bottom-menu row that shows only its name.
 */
package com.melrelix.v3.busi.mg8.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.bean.ConditionsBean

class ConditionsAdapter(val list: MutableList<ConditionsBean>?) : BaseQuickAdapter<ConditionsBean, BaseViewHolder>(
    R.layout.busi_mg8_item_bottom_menu) {
    /**
     * Runs for each bound row and sets only the name text, so no other per-item state is carried
     * in the row.
     */
    override fun convert(holder: BaseViewHolder, item: ConditionsBean) {
        holder.setText(R.id.bottom_menu_name_tv, item.name)
    }
}
