package com.melrelix.v3.busi.mbt02.view.activity

import com.melrelix.v3.busi.mbt02.adapter.FilterDevicesAdapter
import com.melrelix.v3.busi.mbt02.enums.FilterModel

/**
 * Removes one UUID entry at a position from the model's list and from the adapter, keeping indices
 * aligned.
 */
internal class UuidRemoveAction(
    private val activity: AddFilterDevicesActivity,
    private val position: Int,
    private val adapter: FilterDevicesAdapter,
) : () -> Unit {
    override fun invoke() {
        when (activity.selectFilterModel) {
            FilterModel.SINGLE_DEVICE_MODEL -> {
                activity.singleUuidFilterList.removeAt(position)
            }

            FilterModel.MULTIPLE_DEVICE_MODEL -> {
                activity.multipleUuidFilterList.removeAt(position)
            }

            else -> {}
        }
        // Runs for every model; in the else case only the adapter row is dropped.
        adapter.removeAt(position)
    }
}
