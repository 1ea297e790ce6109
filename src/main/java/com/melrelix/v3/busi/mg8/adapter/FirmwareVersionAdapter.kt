/*
 * Lists firmware components as rows, each pairing a display name with its version string.
 */
package com.melrelix.v3.busi.mg8.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.base.platform.common.utils.FirmwareVersionMapUtil
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.bean.FirmwareVersionBean

class FirmwareVersionAdapter(datas: MutableList<FirmwareVersionBean>?) : BaseQuickAdapter<FirmwareVersionBean, BaseViewHolder>(
    R.layout.busi_mg8_item_firmware_version, datas) {
    override fun convert(holder: BaseViewHolder, item: FirmwareVersionBean) {
        // The raw name is mapped through FirmwareVersionMapUtil.getShowFirmWareName to get the
        // shown label, while the version is shown exactly as stored.
        holder.setText(R.id.firmware_version_name_tv, FirmwareVersionMapUtil.getShowFirmWareName(item.name))
            .setText(R.id.firmware_version_tv, item.version)
    }
}
