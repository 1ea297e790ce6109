/*
 * Validates the typed normal-mode advertising interval in milliseconds and moves the fragment's
 * interval seekbar to match, or shows an error toast. The value must be a multiple of 100 within
 * 100–60000 ms, and the seekbar position is looked up in the fragment's intervalRange.
 */
package com.melrelix.v3.busi_s4.view.fragment

import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.busi_s4.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 常规广播综合参数设置时，广播interval设置的监听
 */
internal class NormalIntervalCollector(
    private val fragment: S4AdvCombinationParametersConfigurationFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            val inputInterval = value.toInt()
            //input interval ms值，过滤，只能为100~60000之间100的倍数
            if (inputInterval < 100
                || inputInterval > 60000
                || inputInterval % 100 != 0
            ) {
                ToastUtils.showShort(
                    fragment.getString(R.string.busi_s4_device_info_adv_error_tips)
                )
            } else {
                // E.g. 1500 ms gives 15, and progress becomes the index of 15 in intervalRange;
                // indexOf gives -1 if 15 is absent.
                fragment.binding.normalModelAdvIntervalSeekbar.progress =
                    fragment.intervalRange.indexOf(inputInterval / 100)
            }
        } else {
            ToastUtils.showShort(
                fragment.getString(R.string.busi_s4_device_info_adv_error_tips)
            )
        }
    }

}
