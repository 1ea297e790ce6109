/*
 * Removes one device-model filter entry. It deletes the item at the given position from the
 * activity's single-mode or multiple-mode list, depending on the current filter mode, and then
 * removes the same position from the adapter.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.melrelix.v3.busi.mbt02.adapter.FilterDevicesAdapter
import com.melrelix.v3.busi.mbt02.enums.FilterModel

internal class DeviceModelRemoveAction(
    private val activity: AddFilterDevicesActivity,
    private val position: Int,
    private val adapter: FilterDevicesAdapter,
) : () -> Unit {
    override fun invoke() {
        when (activity.selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> activity.singleDeviceModelFilterList.removeAt(
                position
            )

            FilterModel.MULTIPLE_DEVICE_MODEL -> activity.multipleDeviceModelFilterList.removeAt(
                position
            )

            else -> {}
        }
        // This runs in every mode, so for any other FilterModel only the adapter row goes away;
        // the list's removeAt throws if the position is out of range.
        adapter.removeAt(position)
    }
}
