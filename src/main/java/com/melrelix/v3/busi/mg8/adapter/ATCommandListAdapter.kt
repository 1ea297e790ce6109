/*
 * Binds each AT command entry to a list row that shows its prefix and command text, and sends taps
 * on the row's remove button to the adapter's child-click listener.
 */
package com.melrelix.v3.busi.mg8.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.bean.ATCommandEntity

/**
 * AT Command Adapter
 */
class ATCommandListAdapter(datas: MutableList<ATCommandEntity>?) :
    BaseQuickAdapter<ATCommandEntity, BaseViewHolder>(R.layout.item_at_command, datas) {

    /**
     * Registering remove_btn here is what lets a child-click listener set on this adapter receive
     * taps on that button.
     */
    init {
        addChildClickViewIds(R.id.remove_btn)
    }

    override fun convert(holder: BaseViewHolder, item: ATCommandEntity) {
        holder.setText(R.id.prefix_tv, item.prefix)
            .setText(R.id.command_tv, item.command)
    }
}
