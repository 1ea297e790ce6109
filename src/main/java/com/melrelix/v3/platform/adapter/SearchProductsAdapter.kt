/*
 * Binds product models to search-result rows in app_item_search_products. Binding mirrors the home
 * product list: the image is found by resource name, the type is shown, and the name follows the
 * system language.
 */
package com.melrelix.v3.platform.adapter

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.platform.R
import com.melrelix.v3.platform.bean.ProductModel

class SearchProductsAdapter(datas: MutableList<ProductModel>?) :
    BaseQuickAdapter<ProductModel, BaseViewHolder>(R.layout.app_item_search_products, datas) {

    override fun convert(holder: BaseViewHolder, item: ProductModel) {

        val id = ResourceUtils.getDrawableIdByName(item.productDrawableId)
        holder.setText(R.id.search_products_type, item.productType)
            .setText(
                R.id.search_products_name,
                if (LanguageUtils.getSystemLanguage().language.contains("zh")) {
                    item.productNameZH
                } else {
                    item.productNameEn
                }
            )
            .setImageResource(R.id.search_products_iv, id)
    }
}
