/*
 * Shows each NetworkBean as a row with its name and a round check mark, choosing the selected or
 * the default circle drawable from the bean's isChecked flag.
 */
package com.melrelix.v3.busi.gateway.mwc03.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.bean.NetworkBean

class NetworkTypeAdapter(val list: MutableList<NetworkBean>?) :
    BaseQuickAdapter<NetworkBean, BaseViewHolder>(R.layout.busi_gateway_mwc03_item_network) {
    override fun convert(holder: BaseViewHolder, item: NetworkBean) {
        holder.setText(R.id.network_name_tv, item.name)
            .setImageResource(
                R.id.checked_status_iv,
                when(item.isChecked){
                    // The when covers both Boolean values, so every bind sets an icon explicitly
                    // and a recycled row never keeps its previous check state.
                    true -> R.drawable.busi_gateway_mwc03_vector_drawable_circle_selected
                    false -> R.drawable.busi_gateway_mwc03_vector_drawable_circle_default
                }
            )
    }
}
