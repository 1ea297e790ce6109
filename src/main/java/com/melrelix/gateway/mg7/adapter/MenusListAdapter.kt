/*
 * Renders MenuBean rows with their name, and shows or hides the arrow icon on every row according
 * to isShowRightIcon.
 */
package com.melrelix.gateway.mg7.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.MenuBean

class MenusListAdapter(
    val list: List<MenuBean>?,
    val isShowRightIcon: Boolean
) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.busi_mg7_item_menu) {
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.menu_name_tv, item.name)
        // setVisible uses INVISIBLE rather than GONE, so a hidden arrow still keeps its space in
        // the layout.
        holder.setVisible(R.id.menu_arrow_iv, isShowRightIcon)
    }
}
