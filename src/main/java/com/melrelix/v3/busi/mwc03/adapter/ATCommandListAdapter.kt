/*
 * Binds each ATCommandEntity to an item_at_command row showing its prefix and command text, and
 * registers the row's remove button for child clicks.
 */
package com.melrelix.v3.busi.mwc03.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.bean.ATCommandEntity

class ATCommandListAdapter(datas: MutableList<ATCommandEntity>?) :
    BaseQuickAdapter<ATCommandEntity, BaseViewHolder>(R.layout.item_at_command, datas) {
    init {
        // Without this registration, taps on remove_btn would not reach a child-click listener set
        // on the adapter.
        addChildClickViewIds(R.id.remove_btn)
    }

    override fun convert(holder: BaseViewHolder, item: ATCommandEntity) {
        holder.setText(
            R.id.prefix_tv,
            item.prefix
        ).setText(
            R.id.command_tv,
            item.command
        )
    }
}
