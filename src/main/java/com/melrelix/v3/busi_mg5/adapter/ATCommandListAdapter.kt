/*
 * Binds a list of AT command entries to item_at_command rows, showing each entry's prefix and
 * command text, and routes taps on each row's remove button to the adapter's child-click listener.
 */
package com.melrelix.v3.busi_mg5.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.bean.ATCommandEntity

class ATCommandListAdapter(datas: MutableList<ATCommandEntity>?) :
    BaseQuickAdapter<ATCommandEntity, BaseViewHolder>(
        R.layout.item_at_command,
        datas
    ) {

    init {
        addChildClickViewIds(R.id.remove_btn)
    }

    override fun convert(holder: BaseViewHolder, item: ATCommandEntity) {
        holder.setText(R.id.prefix_tv, item.prefix)
            .setText(R.id.command_tv, item.command)
    }

}
