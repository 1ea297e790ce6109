package com.melrelix.v3.busi.mwc01.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mwc01.R

/**
 * One configured filter condition per cell, with a delete button that reports as a child click.
 */
class FilterDevicesAdapter(datas: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.busi_mwc01_item_filter, datas) {

    init {
        // Registered at construction, so a child click listener set later receives delete taps
        // with the row position.
        addChildClickViewIds(R.id.tv_item_del)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // The condition is shown exactly as stored in the list.
        holder.setText(R.id.tv_item_name, item)
    }
}
