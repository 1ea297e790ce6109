/*
 * Lists firmware components, showing each one's display name and its version, with the slot
 * appended when one is set.
 */
package com.melrelix.v3.busi.mwc03.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.v3.base.platform.common.utils.FirmwareVersionMapUtil
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.bean.FirmwareVersionBean

class FirmwareVersionAdapter(datas: MutableList<FirmwareVersionBean>?) : BaseQuickAdapter<FirmwareVersionBean, BaseViewHolder>(R.layout.busi_mwc03_item_firmware_version,datas) {
    override fun convert(holder: BaseViewHolder, item: FirmwareVersionBean) {
        // Looks up a display name for the raw name and falls back to the raw name when the lookup
        // is null or empty; on success the lookup runs twice.
        val name = if (TextUtils.isEmpty(FirmwareVersionMapUtil.getShowFirmWareName(item.name))) item.name else FirmwareVersionMapUtil.getShowFirmWareName(
            item.name)
        // Example: version 1.2.0 with slot A shows as 1.2.0[A], while a null or empty slot shows
        // the version alone.
        val version = if (TextUtils.isEmpty(item.slot)) item.version else "${item.version}[${item.slot}]"
        holder.setText(R.id.firmware_version_name_tv,name)
            .setText(R.id.firmware_version_tv,version)
    }
}
