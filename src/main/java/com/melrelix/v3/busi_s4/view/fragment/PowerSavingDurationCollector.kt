/*
 * Validates the typed power-saving advertising duration and moves the fragment's duration seekbar
 * to it, or shows the duration error toast. Accepted values run from 1 to 3600 inclusive, and each
 * parsed value is logged before the check.
 */
package com.melrelix.v3.busi_s4.view.fragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.busi_s4.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 省电广播综合参数设置时，广播持续时间设置的监听
 */
internal class PowerSavingDurationCollector(
    private val fragment: S4AdvCombinationParametersConfigurationFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            val duration = value.toInt()
            LogUtils.d("duration=$duration")
            if (duration < 1 || duration > 3600) {
                ToastUtils.showShort(
                    fragment.getString(R.string.busi_s4_combination_adv_duration_error_tips)
                )
            } else {
                // The duration is looked up unscaled: 60 sets progress to the index of 60 in
                // durationRange, or -1 if absent.
                fragment.binding.powerSavingModelAdvDurationSeekbar.progress =
                    fragment.durationRange.indexOf(duration)
            }
        } else {
            ToastUtils.showShort(
                fragment.getString(R.string.busi_s4_combination_adv_duration_error_tips)
            )
        }
    }

}
