package com.melrelix.gateway.busi_mg3_4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.busi_mg3_4.R

/**
 * The MACs of the gateway's filter, one chip each; a tap on a chip is the item click that removes it.
 */
class FilterMacListAdapter(
    data: MutableList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.busi_mg3_item_filter_mac, data) {
    /**
     * The chip shows only the MAC; no child views are registered, so removal comes through the
     * item click.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.filter_mac_tv, item)
    }
}
