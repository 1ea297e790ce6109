/*
 * Renders each ConditionsBean as a row of the bottom-menu layout, writing only the bean's name
 * into its text view, and registers no child click views.
 */
package com.melrelix.v3.busi.mwc03.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.bean.ConditionsBean

class ConditionsAdapter (val list: List<ConditionsBean>?) : BaseQuickAdapter<ConditionsBean, BaseViewHolder>(R.layout.busi_mwc03_item_bottom_menu) {

    override fun convert(holder: BaseViewHolder, item: ConditionsBean) {
        holder.setText(R.id.bottom_menu_name_tv,item.name)
    }
}
