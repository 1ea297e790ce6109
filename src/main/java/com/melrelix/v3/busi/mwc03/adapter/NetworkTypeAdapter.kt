/*
 * Shows each NetworkBean as a row with its name and a circle icon that is drawn selected when
 * isChecked is true and default otherwise.
 */
package com.melrelix.v3.busi.mwc03.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.bean.NetworkBean

class NetworkTypeAdapter (val list: List<NetworkBean>) : BaseQuickAdapter<NetworkBean, BaseViewHolder>(R.layout.busi_mwc03_item_network) {

    override fun convert(holder: BaseViewHolder, item: NetworkBean) {
        // The icon is chosen again on every bind, so a change to isChecked appears only after that
        // row is rebound.
        holder.setText(R.id.network_name_tv,item.name)
            .setImageResource(R.id.checked_status_iv,if (item.isChecked) R.drawable.busi_mwc03_vector_drawable_circle_selected else R.drawable.busi_mwc03_vector_drawable_circle_default)
    }
}
