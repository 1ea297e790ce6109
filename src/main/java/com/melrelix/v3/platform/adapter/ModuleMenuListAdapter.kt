/*
 * Binds each module menu entry to one item_module_menu row. The bean already carries a Drawable,
 * so the image is set directly, and the tag and name text are then filled through chained holder
 * setters.
 */
package com.melrelix.v3.platform.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.platform.R
import com.melrelix.v3.platform.bean.ModuleMenuBean

class ModuleMenuListAdapter(datas: MutableList<ModuleMenuBean>) : BaseQuickAdapter<ModuleMenuBean, BaseViewHolder>(R.layout.item_module_menu, datas) {

    override fun convert(holder: BaseViewHolder, item: ModuleMenuBean) {
        holder.setImageDrawable(R.id.iv_product_image, item.productDrawableId)
                .setText(R.id.tv_product_tag, item.productTag)
                .setText(R.id.tv_product_name, item.productName)
    }
}
