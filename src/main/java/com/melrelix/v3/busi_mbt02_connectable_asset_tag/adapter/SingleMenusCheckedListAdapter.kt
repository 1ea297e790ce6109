/*
 * Shows a list of menu names with a circular checkbox on each, where at most one row is drawn
 * checked. The checked row is tracked by position, not by item, and setting it redraws the whole
 * list.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.R
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.bean.MenuBean

/**
 * The list passed in is handed to the base adapter as its first rows; later data replaces it.
 */
class SingleMenusCheckedListAdapter(val list: MutableList<MenuBean>?) :
    BaseQuickAdapter<MenuBean, BaseViewHolder>(
        R.layout.busi_mbt02_connectable_asset_tag_item_menu_checked, list
    ) {

    /**
     * -1 means no row is checked until setCheckedPosition is called.
     */
    private var mCheckedPosition = -1

    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        holder.setText(R.id.menu_name_tv, item.name)
        holder.setImageResource(
            R.id.menu_checked_status_iv,
            if (mCheckedPosition == getItemPosition(item)) com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_checkbox_circle_checked else com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_checkbox_circle_unchecked)
    }

    /**
     * The value is not range-checked. notifyDataSetChanged rebinds every row, so the previously
     * checked one is redrawn unchecked.
     */
    fun setCheckedPosition(position: Int) {
        mCheckedPosition = position
        notifyDataSetChanged()
    }

    fun getCheckedPosition(): Int {
        return mCheckedPosition
    }
}
