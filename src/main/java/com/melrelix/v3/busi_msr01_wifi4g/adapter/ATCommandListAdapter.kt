/*
 * Binds each ATCommandEntity to a row showing its prefix and command text, with a remove button
 * per row.
 */
package com.melrelix.v3.busi_msr01_wifi4g.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ATCommandEntity

class ATCommandListAdapter(datas: MutableList<ATCommandEntity>?) : BaseQuickAdapter<ATCommandEntity, BaseViewHolder>(R.layout.busi_msr01_wifi4g_item_at_command, datas) {

    init {
        // Clicks on remove_btn reach an item-child click listener only because its id is
        // registered here, so any removal handler would otherwise never fire.
        addChildClickViewIds(R.id.remove_btn)
    }

    override fun convert(holder: BaseViewHolder, item: ATCommandEntity) {
        holder.setText(R.id.prefix_tv, item.prefix)
                .setText(R.id.command_tv, item.command)
    }
}
