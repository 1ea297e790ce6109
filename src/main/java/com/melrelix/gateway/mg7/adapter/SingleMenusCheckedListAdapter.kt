/*
 * Displays MenuBean rows, each with a circular check icon, and tracks at most one checked row by
 * its position. setCheckedPosition stores the new position and then redraws all rows.
 */
package com.melrelix.gateway.mg7.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.MenuBean

class SingleMenusCheckedListAdapter(
    val list: List<MenuBean>
) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.busi_mg7_item_menu_checked) {
    /**
     * -1 means no row is checked, since no item position is ever -1.
     */
    private var mCheckedPosition = -1
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.run {
            setText(R.id.menu_name_tv, item.name)
            setImageResource(
                R.id.menu_checked_status_iv,
                if (mCheckedPosition == getItemPosition(item)) {
                    com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_checkbox_circle_checked
                } else {
                    com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_checkbox_circle_unchecked
                }
            )
        }

    }

    fun setCheckedPosition(position:Int){
        mCheckedPosition = position
        notifyDataSetChanged()
    }
    fun getCheckedPosition():Int{
        return mCheckedPosition
    }

}
