/*
 * Lists firmware components as rows of a display name and a version. Each bean's raw name is
 * mapped through FirmwareVersionMapUtil to the label that is shown, and the version string is
 * shown unchanged.
 */
package com.melrelix.v3.busi.gateway.mwc03.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.base.platform.common.utils.FirmwareVersionMapUtil
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.bean.FirmwareVersionBean

class FirmwareVersionAdapter(datas: MutableList<FirmwareVersionBean>?) :
    BaseQuickAdapter<FirmwareVersionBean, BaseViewHolder>(
        R.layout.busi_gateway_mwc03_item_firmware_version,
        datas
    ) {
    override fun convert(holder: BaseViewHolder, item: FirmwareVersionBean) {
        // The mapping runs on every bind, so the bean keeps its raw name and only the view shows
        // the mapped label.
        holder.setText(
            R.id.firmware_version_name_tv,
            FirmwareVersionMapUtil.getShowFirmWareName(item.name)
        )
            .setText(R.id.firmware_version_tv, item.version)
    }
}
