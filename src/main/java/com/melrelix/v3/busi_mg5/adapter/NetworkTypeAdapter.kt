/*
 * Shows network options as rows with a name and a circle icon that is selected or default
 * according to each bean's isChecked flag.
 */
package com.melrelix.v3.busi_mg5.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.bean.NetworkBean

class NetworkTypeAdapter(val list: List<NetworkBean>?) :
    BaseQuickAdapter<NetworkBean, BaseViewHolder>(R.layout.busi_mg5_item_network) {
    override fun convert(holder: BaseViewHolder, item: NetworkBean) {
        // The icon is set on every bind in both states, so a reused row never keeps a previous
        // item's selection mark.
        holder.setText(R.id.network_name_tv, item.name)
            .setImageResource(
                R.id.checked_status_iv,
                if (item.isChecked) R.drawable.busi_mg5_vector_drawable_circle_selected
                else R.drawable.busi_mg5_vector_drawable_circle_default
            )
    }
}
