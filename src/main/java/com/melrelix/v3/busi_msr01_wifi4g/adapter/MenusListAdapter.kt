/*
 * Renders MenuBean rows by name, and a flag fixed at construction decides whether the right-hand
 * arrow icon shows.
 */
package com.melrelix.v3.busi_msr01_wifi4g.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.MenuBean

class MenusListAdapter(val list: List<MenuBean>?, val isShowRightIcon: Boolean) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.busi_msr01_wifi4g_item_menu, null) {

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.menu_name_tv, item.name)
        // One adapter-wide flag sets the same visibility on every row, whatever the item.
        holder.setVisible(R.id.menu_arrow_iv, isShowRightIcon)
    }
}
