package com.melrelix.v3.busi_msr01_wifi4g.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_msr01_wifi4g.R

/**
 * The MACs of the gateway's filter, one chip each; a tap on a chip is the item click that removes it.
 */
class FilterMacListAdapter(
    data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.busi_msr01_wifi4g_item_filter_mac, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.filter_mac_tv, item)
    }
}
