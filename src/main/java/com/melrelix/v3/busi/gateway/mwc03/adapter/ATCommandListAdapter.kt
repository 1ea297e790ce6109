/*
 * Binds each ATCommandEntity to an item_at_command row, showing its prefix and command text, and
 * registers the remove button so that taps on it reach the adapter's child-click listener.
 */
package com.melrelix.v3.busi.gateway.mwc03.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.bean.ATCommandEntity

class ATCommandListAdapter(datas: MutableList<ATCommandEntity>?) :
    BaseQuickAdapter<ATCommandEntity, BaseViewHolder>(R.layout.item_at_command,datas) {

    init {
        // The id is registered once, when the adapter is built, and it applies to every row the
        // adapter creates.
        addChildClickViewIds(R.id.remove_btn)
    }

    override fun convert(holder: BaseViewHolder, item: ATCommandEntity) {
        holder.setText(R.id.prefix_tv,item.prefix)
            .setText(R.id.command_tv,item.command)
    }
}
