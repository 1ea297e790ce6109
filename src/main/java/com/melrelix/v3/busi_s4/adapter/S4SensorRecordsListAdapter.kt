/*
 * Binds stored S4 records to list rows. The text, color and icon come from the record type and
 * status, and each row shows the time of day. The adapter also takes part in load-more paging.
 */
package com.melrelix.v3.busi_s4.adapter

import android.graphics.Color

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.s4.bean.Records
import com.melrelix.v3.busi_s4.R

class S4SensorRecordsListAdapter(datas: MutableList<Records>?) :
    BaseQuickAdapter<Records, BaseViewHolder>(R.layout.busi_s4_item_s4_record, datas), LoadMoreModule {

    private var isCelsius = true

    /**
     * The timestamp is formatted as HH:mm:ss, so the date is dropped and records from different
     * days show only their clock time.
     */
    override fun convert(holder: BaseViewHolder, item: Records) {
        holder.setText(
            R.id.tv_door_state, when(item.type) {
                // Type 0 is a door record and type 1 a switch record. Status 1 means open or on,
                // and any other status means closed or off. An unknown type leaves the text empty
                // and gray.
                0 -> if (item.status == 1) context.getString(R.string.busi_s4_door_open) else context.getString(R.string.busi_s4_door_close)
                1 -> if (item.status == 1) context.getString(R.string.busi_s4_switch_turn_on) else context.getString(R.string.busi_s4_switch_turn_off)
                else -> ""
            }
        ).setTextColor(
            R.id.tv_door_state, when(item.type) {
                0 -> if (item.status == 1) Color.parseColor("#36D1DC") else Color.parseColor("#333333")
                1 -> if (item.status == 1) Color.parseColor("#F35854") else Color.parseColor("#3D80F6")
                else -> Color.parseColor("#333333")
            }
        ).setImageResource(
            R.id.iv_door_state, when(item.type) {
                // Only type 0 gets the door icon; every other type, unknown ones included, gets
                // the tamper icon.
                0 -> if (item.status == 1) R.mipmap.busi_s4_menci_open0228 else R.mipmap.busi_s4_menci_default0228
                else -> if (item.status == 1) R.mipmap.busi_s4_tamper_proof_trigger else R.mipmap.busi_s4_tamper_proof_normal
            }
        ).setText(R.id.tv_door_time, TimeUtils.millis2String(item.timestamps, "HH:mm:ss"))
    }
}
