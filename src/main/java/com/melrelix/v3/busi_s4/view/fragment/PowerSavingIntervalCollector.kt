/*
 * Validates the typed power-saving advertising interval in milliseconds and moves the fragment's
 * power-saving interval seekbar to it, or shows the interval error toast. It applies the same rule
 * as the normal mode, a multiple of 100 within 100–60000 ms, and uses the same intervalRange.
 */
package com.melrelix.v3.busi_s4.view.fragment

import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.busi_s4.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 省电广播综合参数设置时，广播interval设置的监听
 */
internal class PowerSavingIntervalCollector(
    private val fragment: S4AdvCombinationParametersConfigurationFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            // Non-numeric text becomes 0, which fails the range check and shows the toast instead
            // of throwing.
            val inputInterval = value.toIntOrNull() ?: 0
            //input interval ms值，过滤，只能为100~60000之间100的倍数
            if (inputInterval < 100
                || inputInterval > 60000
                || inputInterval % 100 != 0
            ) {
                ToastUtils.showShort(
                    fragment.getString(R.string.busi_s4_device_info_adv_error_tips)
                )
            } else {
                // E.g. 3000 ms gives 30, and progress becomes the index of 30 in intervalRange, or
                // -1 if absent.
                fragment.binding.powerSavingModelAdvIntervalSeekbar.progress =
                    fragment.intervalRange.indexOf(inputInterval / 100)
            }
        } else {
            ToastUtils.showShort(
                fragment.getString(R.string.busi_s4_device_info_adv_error_tips)
            )
        }
    }

}
