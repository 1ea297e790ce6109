/*
 * Shows menu rows with a circular checkbox. Only the row whose adapter position equals
 * checkedPosition is drawn checked, and the initial -1 matches no row. Setting checkedPosition
 * redraws the whole list.
 */
package com.melrelix.v3.busi.mbt02.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.busi.mbt02.bean.MenuBean
import com.melrelix.v3.base.platform.common.R as CommonR

class SingleMenusCheckedListAdapter(
    val list: MutableList<MenuBean>?
) :
    BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.busi_mbt02_item_menu_checked, list) {

    private var mCheckedPosition = -1

    var checkedPosition: Int
        get() = mCheckedPosition
        set(value) {
            mCheckedPosition = value
            // A full refresh is used because both the previously checked row and the newly checked
            // row must redraw.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.menu_name_tv, item.name)
        item.let {
            holder.setImageResource(
                R.id.menu_checked_status_iv,
                if (mCheckedPosition == getItemPosition(it)) CommonR.drawable.common_vector_drawable_checkbox_circle_checked else CommonR.drawable.common_vector_drawable_checkbox_circle_unchecked
            )
        }
    }
}
