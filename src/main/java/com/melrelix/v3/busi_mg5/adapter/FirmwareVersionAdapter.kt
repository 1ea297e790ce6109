/*
 * Renders firmware entries as two-text rows: the label is the entry name passed through
 * FirmwareVersionMapUtil.getShowFirmWareName, and the version text is shown unchanged.
 */
package com.melrelix.v3.busi_mg5.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.base.platform.common.utils.FirmwareVersionMapUtil
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.bean.FirmwareVersionBean

class FirmwareVersionAdapter(datas: MutableList<FirmwareVersionBean>?) :
    BaseQuickAdapter<FirmwareVersionBean, BaseViewHolder>(
        R.layout.busi_mg5_item_firmware_version,
        datas
    ) {

    override fun convert(holder: BaseViewHolder, item: FirmwareVersionBean) {
        // The raw name is never displayed directly; whatever the util returns for it becomes the
        // row's label.
        holder.setText(
            R.id.firmware_version_name_tv,
            FirmwareVersionMapUtil.getShowFirmWareName(item.name)
        )
            .setText(R.id.firmware_version_tv, item.version)
    }
}
