package com.melrelix.v3.busi_msr01_wifi4g.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_msr01_wifi4g.R

/**
 * Rows of the filter conditions being added (MACs); the delete icon is reported as a child click.
 */
class AddFilterConditionsListAdapter(
    data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.busi_msr01_wifi4g_item_add_filter, data) {
    init {
        addChildClickViewIds(R.id.tv_item_del)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_item_mac, item)
    }
}
