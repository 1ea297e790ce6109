/*
 * Shows network type choices as rows, each with a name and a circle icon that marks whether the
 * item is selected.
 */
package com.melrelix.v3.busi.mg8.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.bean.NetworkBean

class NetworkTypeAdapter(val list: MutableList<NetworkBean>?) : BaseQuickAdapter<NetworkBean, BaseViewHolder>(
    R.layout.busi_mg8_item_network) {

    override fun convert(holder: BaseViewHolder, item: NetworkBean) {
        holder.setText(R.id.network_name_tv, item.name)
            .setImageResource(
                R.id.checked_status_iv, when (item.isChecked) {
                    true -> {
                        R.drawable.busi_mg8_vector_drawable_circle_selected
                    }
                    false -> {
                        R.drawable.busi_mg8_vector_drawable_circle_default
                    }
                }
            )
    }
}
