/*
 * Renders each ConditionsBean as one bottom-menu row, writing only the bean's name into its text
 * view.
 */
package com.melrelix.v3.busi.gateway.mwc03.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.bean.ConditionsBean

class ConditionsAdapter(val list: MutableList<ConditionsBean>?) :
    BaseQuickAdapter<ConditionsBean, BaseViewHolder>(R.layout.busi_gateway_mwc03_item_bottom_menu) {
    /**
     * The base adapter calls this for each bound position, and setText replaces the old text, so a
     * recycled row never keeps a previous name.
     */
    override fun convert(holder: BaseViewHolder, item: ConditionsBean) {
        holder.setText(
            R.id.bottom_menu_name_tv,
            item.name
        )
    }
}
