/*
 * Shows MenuBean rows with a circular checkbox icon, and at most one row is checked, chosen by
 * checkedPosition.
 */
package com.melrelix.v3.busi_msr01_wifi4g.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.MenuBean
import com.melrelix.v3.base.platform.common.R as CommonR

class SingleMenusCheckedListAdapter(val list: List<MenuBean>?) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.busi_msr01_wifi4g_item_menu_checked, null) {

    /**
     * -1 matches no row, so nothing is checked until a position is assigned.
     */
    var checkedPosition: Int = -1
        set(value) {
            field = value
            // Every row is redrawn because both the old and the new checked rows need their icons
            // swapped, and the previous position is not kept.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.menu_name_tv, item.name)
        // The row's position is looked up from the item itself and compared with checkedPosition
        // to choose the icon.
        holder.setImageResource(R.id.menu_checked_status_iv,
                if (checkedPosition == getItemPosition(item)) CommonR.drawable.common_vector_drawable_checkbox_circle_checked
                else CommonR.drawable.common_vector_drawable_checkbox_circle_unchecked
        )
    }
}
