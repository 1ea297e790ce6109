/*
 * Shows each ConditionsBean as a bottom-menu row whose only bound content is the bean's name; no
 * child click views are registered.
 */
package com.melrelix.v3.busi_mg5.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.bean.ConditionsBean

class ConditionsAdapter(val list: List<ConditionsBean>?) : BaseQuickAdapter<ConditionsBean, BaseViewHolder>(R.layout.busi_mg5_item_bottom_menu) {

    override fun convert(holder: BaseViewHolder, item: ConditionsBean) {
        holder.setText(R.id.bottom_menu_name_tv, item.name)
    }
}
