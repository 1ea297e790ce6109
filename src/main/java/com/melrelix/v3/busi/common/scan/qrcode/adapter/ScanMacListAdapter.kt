package com.melrelix.v3.busi.common.scan.qrcode.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.common.scan.qrcode.R

/**
 * One scanned MAC per row, with a delete icon that reports as a child click.
 */
class ScanMacListAdapter(datas: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.busi_scan_item_scan_mac, datas) {

    init {
        // Registers the delete icon, so taps on it reach the child click listener.
        addChildClickViewIds(R.id.tv_item_del)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_item_mac, item)
    }
}
