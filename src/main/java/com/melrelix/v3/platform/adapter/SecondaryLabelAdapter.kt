/*
 * Shows secondary labels as selectable chips, with at most one highlighted. convert compares each
 * row's position with checkedItemIndex. A match gets the theme colour and checked background, and
 * every other row gets grey text and the normal background. setCheckedItemIndex moves the
 * highlight and redraws the list.
 */
package com.melrelix.v3.platform.adapter

import com.blankj.utilcode.util.LanguageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.platform.R
import com.melrelix.v3.platform.bean.SecondaryLabelsModel

class SecondaryLabelAdapter(datas: MutableList<SecondaryLabelsModel>?) :
    BaseQuickAdapter<SecondaryLabelsModel, BaseViewHolder>(R.layout.app_item_secondary_label, datas) {

    /**
     * -1 matches no row position, so no label is highlighted until an index is set.
     */
    private var checkedItemIndex = -1

    override fun convert(holder: BaseViewHolder, item: SecondaryLabelsModel) {
        holder
            .setText(
                R.id.secondary_label_name_tv,
                if (LanguageUtils.getSystemLanguage().language.contains("zh")) {
                    item.labelNameZH
                } else {
                    item.labelNameEn
                }
            )
            .setTextColorRes(
                R.id.secondary_label_name_tv,
                if (getItemPosition(item) == checkedItemIndex) {
                    com.melrelix.v3.base.common.R.color.common_color_app_theme
                } else {
                    com.melrelix.v3.base.platform.common.R.color.common_color_666666
                }
            )
            .setBackgroundResource(
                R.id.secondary_label_root_layout,
                if (getItemPosition(item) == checkedItemIndex) {
                    R.drawable.app_shape_label_checked_bg
                } else {
                    R.drawable.app_shape_label_nomal_bg
                }
            )
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared as well as the new
     * one drawn.
     */
    fun setCheckedItemIndex(index: Int) {
        this.checkedItemIndex = index
        notifyDataSetChanged()
    }
}
