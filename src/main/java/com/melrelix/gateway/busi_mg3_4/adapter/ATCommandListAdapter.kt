/*
 * Binds a mutable list of AT command entries to rows, each showing the entry's prefix and its
 * command text.
 */
package com.melrelix.gateway.busi_mg3_4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ATCommandEntity

class ATCommandListAdapter(datas: MutableList<ATCommandEntity>) :
    BaseQuickAdapter<ATCommandEntity, BaseViewHolder>(R.layout.busi_mg3_item_at_command, datas) {

    init {
        // Registers the remove button so its taps reach the adapter's child click listener, which
        // lets the owner delete that row.
        addChildClickViewIds(R.id.remove_btn)
    }

    override fun convert(holder: BaseViewHolder, item: ATCommandEntity) {
        holder.setText(R.id.prefix_tv, item.prefix)
            .setText(R.id.command_tv, item.command)
    }
}
