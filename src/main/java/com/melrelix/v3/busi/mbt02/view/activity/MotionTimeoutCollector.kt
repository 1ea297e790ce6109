/*
 * Checks typed motion-scan timeout text against motionScanModelTimeoutRange scaled by ten, and
 * moves the timeout seek bar to match; text that does not pass, empty text included, only shows an
 * error toast.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.busi.mbt02.R
import kotlinx.coroutines.flow.FlowCollector

internal class MotionTimeoutCollector(
    private val activity: ScanParametersConfigurationActivity,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            val num = value.toInt()
            // The number must be a multiple of ten within ten times the range ends; with a range
            // of 1..6, for example, 40 passes and selects the index of 4, while 45 fails.
            if (num in activity.motionScanModelTimeoutRange.first() * 10..activity.motionScanModelTimeoutRange.last() * 10 && num % 10 == 0) {
                activity.binding.motionScanModelScanTimeoutDurationSeekbar.setProgress(
                    activity.motionScanModelTimeoutRange.indexOf(
                        num / 10
                    )
                )
            } else {
                ToastUtils.showShort(activity.getString(R.string.busi_mbt02_motion_scan_scan_timeout_duration_error_tips))
            }
        } else {
            ToastUtils.showShort(activity.getString(R.string.busi_mbt02_motion_scan_scan_timeout_duration_error_tips))
        }
    }

}
