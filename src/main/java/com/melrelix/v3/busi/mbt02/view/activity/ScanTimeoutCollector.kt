/*
 * Checks typed periodic-scan timeout text against periodicScanModelTimeoutRange as given, with no
 * scaling, and moves the matching seek bar; other text shows an error toast.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.busi.mbt02.R
import kotlinx.coroutines.flow.FlowCollector

internal class ScanTimeoutCollector(
    private val activity: ScanParametersConfigurationActivity,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            // toIntOrNull turns text that is not a number into null, so it reaches the toast
            // branch instead of throwing.
            val num = value.toIntOrNull()
            // Both range ends are inclusive; with a range of 5..60, for example, 5 and 60 pass and
            // 61 fails.
            if (num != null && num in activity.periodicScanModelTimeoutRange.first()..activity.periodicScanModelTimeoutRange.last()) {
                activity.binding.periodicScanModelScanTimeoutDurationSeekbar.setProgress(
                    activity.periodicScanModelTimeoutRange.indexOf(
                        num
                    )
                )
            } else {
                ToastUtils.showShort(activity.getString(R.string.busi_mbt02_periodic_scan_scan_timeout_duration_error_tips))
            }
        } else {
            ToastUtils.showShort(activity.getString(R.string.busi_mbt02_periodic_scan_scan_timeout_duration_error_tips))
        }
    }

}
