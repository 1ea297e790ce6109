/*
 * Binds product models to home-list rows in app_item_products. For every row, convert looks up the
 * image by resource name, shows the product type, and picks the Chinese or English name from the
 * device's system language.
 */
package com.melrelix.v3.platform.adapter

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.platform.R
import com.melrelix.v3.platform.bean.ProductModel

class ProductsAdapter(datas: MutableList<ProductModel>?) :
    BaseQuickAdapter<ProductModel, BaseViewHolder>(R.layout.app_item_products, datas) {

    override fun convert(holder: BaseViewHolder, item: ProductModel) {

        // productDrawableId holds a drawable name, not an id, so it is resolved to an id here on
        // every bind.
        val id = ResourceUtils.getDrawableIdByName(item.productDrawableId)
        holder.setText(R.id.home_products_type, item.productType)
            .setText(
                R.id.home_products_name,
                if (LanguageUtils.getSystemLanguage().language.contains("zh")) {
                    item.productNameZH
                } else {
                    item.productNameEn
                }
            )
            .setImageResource(R.id.home_products_iv, id)
    }
}
