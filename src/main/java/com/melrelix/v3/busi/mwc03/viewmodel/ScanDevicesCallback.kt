/*
 * Replaces the view model's full device list with each scan result, then reruns its filter over
 * that list.
 */
package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.mwc03.bean.MWC03Model

import java.util.ArrayList

internal class ScanCallback(
    private val viewModel: MWC03ScanViewModel
) : (ArrayList<MWC03Model>) -> Unit {

    /**
     * 扫描结果回调
     * 将扫描到的设备列表添加到内部列表，并更新搜索结果
     *
     * @param list 扫描到的设备列表
     */
    override fun invoke(list: ArrayList<MWC03Model>) {
        // Clearing first drops devices missing from the latest scan, rather than appending
        // duplicates.
        viewModel.allDeviceList.clear()
        viewModel.allDeviceList.addAll(list)
        viewModel.filter(viewModel.allDeviceList)
    }
}
