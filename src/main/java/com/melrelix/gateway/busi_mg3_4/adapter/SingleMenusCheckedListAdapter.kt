/*
 * Single-choice menu list that marks at most one row by comparing each row's adapter position with
 * checkedPosition.
 */
package com.melrelix.gateway.busi_mg3_4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.MenuBean

class SingleMenusCheckedListAdapter(
    val list: List<MenuBean>?
) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.busi_mg3_item_batch_menu_checked) {

    /**
     * -1 matches no position, so it means nothing is checked. Assigning any value redraws every
     * row, so the old mark clears and the new one appears.
     */
    var checkedPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.menu_name_tv, item.name)
        holder.setImageResource(
            R.id.menu_checked_status_iv,
            if (checkedPosition == getItemPosition(item))
                com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_checkbox_circle_checked
            else
                com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_checkbox_circle_unchecked
        )
    }
}
