/*
 * Removes one major filter row at a given position. It deletes the entry from the activity's
 * single or multiple major list chosen by the current filter mode, then the adapter row.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import com.melrelix.v3.busi.mwc01.adapter.FilterDevicesAdapter
import com.melrelix.v3.busi.mwc01.enums.FilterModel

internal class MajorRemoveAction(
    private val activity: AddFilterDevicesActivity,
    private val position: Int,
    private val adapter: FilterDevicesAdapter
) : () -> Unit {
    override fun invoke() {
        when (activity.selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> {
                activity.singleMajorFilterList.removeAt(position)
            }
            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                activity.multipleMajorFilterList.removeAt(position)
            }
            else -> {}
        }
        // The same position indexes both list and adapter, so their orders must match.
        adapter.removeAt(position)
    }
}
