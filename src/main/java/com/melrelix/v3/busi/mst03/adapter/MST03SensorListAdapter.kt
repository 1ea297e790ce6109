/*
 * Binds scanned MST03 sensor entities to list rows. Each row shows the name, falling back to the
 * device type's name, and the MAC. It shows the temperature from the combination frame, the
 * battery from the device information frame, and a four-level signal icon picked from RSSI.
 * setTemperatureUnit only changes a flag that is read during binding and does not refresh any
 * rows, so rows already drawn keep their unit until they are bound again.
 */
package com.melrelix.v3.busi.mst03.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrelix.ble.mst03.bean.MST03Entity
import com.melrelix.ble.mst03.frames.CombinationFrame
import com.melrelix.ble.mst03.frames.DeviceStaticInfoFrame
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.base.platform.common.widget.BatteryView
import com.melrelix.v3.busi.mst03.R
import com.melrelix.v3.base.platform.common.R as CommonR

open class MST03SensorListAdapter(data: MutableList<MST03Entity>?) :
    BaseQuickAdapter<MST03Entity, BaseViewHolder>(
        layoutResId = R.layout.busi_mst03_item_scan_mst03_list,
        data = data,
    ) {

    /**
     * Defaults to Celsius and is read on every convert call.
     */
    private var isCelsius: Boolean = true

    /**
     * 单位 isCelsius=true 摄氏度 ; isCelsius=false 华氏度 ;
     */
    fun setTemperatureUnit(isCelsius: Boolean) {
        this.isCelsius = isCelsius
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MST03Entity,
    ) {

        // Either frame may be missing from the entity. The nullable casts let a missing frame fall
        // back to an N/A temperature and to zero battery.
        val combinationFrame =
            item.getMinewFrame(FrameType.COMBINATION_FRAME) as CombinationFrame?
        val deviceInfoFrame =
            item.getMinewFrame(FrameType.DEVICE_INFORMATION_FRAME) as DeviceStaticInfoFrame?
        holder.setText(R.id.tv_scan_device_name, item.name ?: DeviceType.MST03.deviceName)
            .setText(R.id.tv_scan_device_mac, item.macAddress)
            .let {
                if (null != combinationFrame) {
                    // This is an exact float comparison, so only exactly -128f shows N/A, and any
                    // other value is formatted.
                    if (combinationFrame.temperature == -128f) { //  -128 无效
                        it.setText(R.id.tv_circle_temperature, "N/A")
                    } else
                        it.setText(
                            R.id.tv_circle_temperature,
                            if (isCelsius) {
                                // Uses two decimal places, so 23.456 becomes "23.46" before the
                                // unit suffix. String.format uses the default locale, so the
                                // decimal separator may be a comma.
                                var t = String.format(
                                    "%.2f",
                                    combinationFrame.temperature,
                                    2
                                )
                                t + context.getString(CommonR.string.common_unit_c)
                            } else {
                                // The non-Celsius branch passes the value through
                                // NumUtils.translateCelsiusToHuaTemp, then formats it the same way
                                // and appends the unit_f suffix.
                                var t =
                                    String.format(
                                        "%.2f",
                                        NumUtils.translateCelsiusToHuaTemp(
                                            combinationFrame.temperature,
                                            2
                                        ),
                                        2
                                    )
                                t + context.getString(CommonR.string.common_unit_f)
                            },
                        )
                } else it.setText(
                    R.id.tv_circle_temperature,
                    "N/A"
                )
            }
            .getView<BatteryView>(R.id.bv_battery).setPower(
                deviceInfoFrame?.battery ?: 0,
            )
        // Thresholds are checked strongest first, so each branch only sees values at or below the
        // previous bound.
        val rssi = item.rssi

        when {
            // Above -25 shows four bars, for example -20.
            rssi > -25 -> {
                holder.getView<ImageView>(R.id.iv_scan_signal)?.background =
                    ContextCompat.getDrawable(
                        context,
                        CommonR.drawable.common_vector_drawable_signal04,
                    )
            }

            rssi > -50 -> {
                holder.getView<ImageView>(R.id.iv_scan_signal)?.background =
                    ContextCompat.getDrawable(
                        context,
                        CommonR.drawable.common_vector_drawable_signal03,
                    )
            }

            // The bound is fractional, so -76 gives two bars while -77 falls to one bar.
            rssi > -76.5 -> {
                holder.getView<ImageView>(R.id.iv_scan_signal)?.background =
                    ContextCompat.getDrawable(
                        context,
                        CommonR.drawable.common_vector_drawable_signal02,
                    )
            }

            else -> {
                holder.getView<ImageView>(R.id.iv_scan_signal)?.background =
                    ContextCompat.getDrawable(
                        context,
                        CommonR.drawable.common_vector_drawable_signal01,
                    )
            }
        }
    }
}
