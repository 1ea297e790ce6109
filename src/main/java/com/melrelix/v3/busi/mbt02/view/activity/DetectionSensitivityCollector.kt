/*
 * Checks typed detection-sensitivity text against the activity's accThresholdRange scaled by ten,
 * and moves the sensitivity seek bar to match; any other text, empty text included, only shows an
 * error toast.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.busi.mbt02.R
import kotlinx.coroutines.flow.FlowCollector

internal class DetectionSensitivityCollector(
    private val activity: ScanParametersConfigurationActivity,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            val num = value.toInt()
            // The number must be a multiple of ten within ten times the range ends; with a range
            // of 1..5, for example, 30 passes and selects the index of 3.
            if (num in activity.accThresholdRange.first() * 10..activity.accThresholdRange.last() * 10 && num % 10 == 0) {
                activity.binding.motionScanModelDetectionSensitivitySeekbar.setProgress(
                    activity.accThresholdRange.indexOf(
                        num / 10
                    )
                )
            } else {
                ToastUtils.showShort(activity.getString(R.string.busi_mbt02_motion_scan_detection_sensitivity_error_tips))
            }
        } else {
            ToastUtils.showShort(activity.getString(R.string.busi_mbt02_motion_scan_detection_sensitivity_error_tips))
        }
    }

}
