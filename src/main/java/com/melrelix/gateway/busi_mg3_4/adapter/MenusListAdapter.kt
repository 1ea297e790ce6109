/*
 * Shows menu entries by name, with the right arrow icon shown or hidden on every row by the single
 * isShowRightIcon flag.
 */
package com.melrelix.gateway.busi_mg3_4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.MenuBean

class MenusListAdapter(
    val list: List<MenuBean>?,
    val isShowRightIcon: Boolean
) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.busi_mg3_item_menu) {

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.menu_name_tv, item.name)
        // setVisible hides the arrow but keeps its space, so names stay aligned whether or not
        // arrows are shown.
        holder.setVisible(R.id.menu_arrow_iv,isShowRightIcon)
    }
}
