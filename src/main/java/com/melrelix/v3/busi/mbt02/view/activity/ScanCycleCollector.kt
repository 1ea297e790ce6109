/*
 * Checks typed scan-cycle text against a fixed 1..1440 bound, with no scaling, and moves the
 * periodic scan-cycle seek bar; values out of bounds and empty text only show an error toast.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.busi.mbt02.R
import kotlinx.coroutines.flow.FlowCollector

internal class ScanCycleCollector(
    private val activity: ScanParametersConfigurationActivity,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            val num = value.toInt()
            if (num in 1..1440) {
                // The progress is the position of num inside scanCycleRange, not num itself, so
                // the seek bar moves in steps of that range.
                activity.binding.periodicScanModelScanCycleSeekbar.setProgress(
                    activity.scanCycleRange.indexOf(
                        num
                    )
                )
            } else {
                ToastUtils.showShort(activity.getString(R.string.busi_mbt02_scan_cycle_error_tips))
            }
        } else {
            ToastUtils.showShort(activity.getString(R.string.busi_mbt02_scan_cycle_error_tips))
        }
    }
}
