/*
 * Binds ATCommandEntity items into rows that show each prefix and command, each row with its own
 * remove button.
 */
package com.melrelix.gateway.mg7.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ATCommandEntity

class ATCommandListAdapter(
    datas:MutableList<ATCommandEntity>
) : BaseQuickAdapter<ATCommandEntity, BaseViewHolder>(R.layout.busi_mg7_item_at_command, datas) {
    /**
     * Taps on remove_btn go to the adapter's child-click listener, which decides what removing a
     * row does.
     */
    init {
        addChildClickViewIds(R.id.remove_btn)
    }
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ATCommandEntity) {
        holder.run {
            setText(R.id.prefix_tv,item.prefix)
            setText(R.id.command_tv,item.command)
        }
    }
}
