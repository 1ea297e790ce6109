package com.melrelix.v3.busi.mbt02.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mbt02.R

/**
 * The filter conditions of one type on the filter screen; the delete icon is reported as a child
 * click.
 */
class FilterDevicesAdapter(
    data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.busi_mbt02_item_filter, data) {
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
