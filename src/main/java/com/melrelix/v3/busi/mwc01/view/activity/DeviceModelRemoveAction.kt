/*
 * Removes one device-model filter row at a given position. It first deletes the entry from the
 * activity's single or multiple list chosen by the current filter mode, then the matching adapter
 * row.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import com.melrelix.v3.busi.mwc01.adapter.FilterDevicesAdapter
import com.melrelix.v3.busi.mwc01.enums.FilterModel

internal class DeviceModelRemoveAction(
    private val activity: AddFilterDevicesActivity,
    private val position: Int,
    private val adapter: FilterDevicesAdapter
) : () -> Unit {
    override fun invoke() {
        when (activity.selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> {
                activity.singleDeviceModelFilterList.removeAt(position)
            }
            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                activity.multipleDeviceModelFilterList.removeAt(position)
            }
            else -> {}
        }
        // This runs in every mode, so in other modes only the adapter row is removed.
        adapter.removeAt(position)
    }
}
