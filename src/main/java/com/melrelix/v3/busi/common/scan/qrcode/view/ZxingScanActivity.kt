/*
 * Runs a camera scan screen that collects MAC addresses into a filter list, starting from any list
 * and limit passed in the intent. initActivity reads the extras, binds the list view, then asks
 * for camera permission. Only a grant starts the camera and wires the confirm button to return the
 * list. Each decoded result is validated, de-duplicated and capped before being prepended. The
 * list, adapter and title count are refreshed together after every add or delete.
 */
package com.melrelix.v3.busi.common.scan.qrcode.view

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.CameraScan.OnScanResultCallback
import com.king.zxing.DefaultCameraScan
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.decoration.LinearItemDecoration
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi.common.scan.qrcode.R
import com.melrelix.v3.busi.common.scan.qrcode.adapter.ScanMacListAdapter
import com.melrelix.v3.busi.common.scan.qrcode.config.ScanConstant
import com.melrelix.v3.busi.common.scan.qrcode.databinding.BusiScanActivityScanZxingBinding
import com.melrelix.v3.busi.common.scan.qrcode.util.RegexUtil
import com.permissionx.guolindev.PermissionX
import com.melrelix.v3.base.platform.common.R as PlatformR

class ZxingScanActivity : BaseV3PlatformActivity<BusiScanActivityScanZxingBinding>(),
    OnScanResultCallback {

    private lateinit var mCameraScan: CameraScan
    private val SCAN_FRAME_SIZE = 223
    private val SCAN_RESULT = "scanResult"
    private var isClickBtn = false
    /**
     * Backing list shown by the adapter and returned to the caller; scanned entries are inserted
     * at index 0, uppercase and without colons.
     */
    private var resultList = arrayListOf<String>()
    /**
     * Default cap of 10 entries, replaced by the intent extra in initData.
     */
    private var maxLimitCount = 10

    private val scanMacAdapter by lazy {
        ScanMacListAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        // Deletes by adapter position, which matches the resultList index because
                        // the adapter is always handed this same list; the title count is
                        // refreshed afterwards.
                        resultList.removeAt(position)
                        this@apply.setList(resultList)
                        binding.scanFilterTitle.text =
                            getString(R.string.busi_scan_qrcode_filter_condition).format(
                                resultList.size
                            )
                    }

                    else -> {}
                }
            }
        }
    }

    override fun getViewBinding(): BusiScanActivityScanZxingBinding {
        return BusiScanActivityScanZxingBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        initData()
        initScanResultRecyclerView()
        checkoutPermission()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(PlatformR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_scan_qrcode_scan)
        setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }

    }

    private fun initData() {
        // Falls back to 10 when the extra is missing or the intent is null.
        maxLimitCount = intent?.getIntExtra(ScanConstant.KEY_SCAN_FILTER_LIMIT_MAX_COUNT, 10) ?: 10
        val filterResultList =
            intent.getStringArrayListExtra(ScanConstant.KEY_MAC_FILTER_VALUE)
        if (!filterResultList.isNullOrEmpty()) {
            resultList.addAll(filterResultList)
            // Touching the adapter here creates the lazy instance before the recycler view is
            // bound to it.
            scanMacAdapter.setList(resultList)
        }
    }

    private fun initScanView() {
        mCameraScan = DefaultCameraScan(this, binding.previewView).apply {
            setOnScanResultCallback(this@ZxingScanActivity).setVibrate(false).startCamera()
        }

        // Replaces the finish-only listener set in initScanResultRecyclerView, so the list is
        // returned to the caller only once the camera has been allowed.
        binding.scanFilterBtn.setOnClickListener(ClickProxy {
            setResultData()
            finish()
        })

    }

    private fun initScanResultRecyclerView() {
        binding.scanFilterRecycler.apply {
            layoutManager = LinearLayoutManager(this@ZxingScanActivity)
            addItemDecoration(
                LinearItemDecoration(
                    this@ZxingScanActivity,
                    color = PlatformR.color.common_line_color
                )
            )
            adapter = scanMacAdapter
        }
        // Until the camera permission is granted, this button just closes the screen without
        // setting a result.
        binding.scanFilterBtn.setOnClickListener(ClickProxy {
            finish()
        })
        if (resultList.isNotEmpty()) {
            scanMacAdapter.setList(resultList)
        }
        // Title shows the current entry count, e.g. three preloaded MACs format the string with 3.
        binding.scanFilterTitle.text =
            getString(R.string.busi_scan_qrcode_filter_condition).format(
                resultList.size
            )

    }

    private fun checkoutPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(PlatformR.string.common_request_camera_message_permission)
                val ok = getString(PlatformR.string.common_ok)
                scope.showRequestReasonDialog(deniedList, message, ok)
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(PlatformR.string.common_request_camera_permission_by_setting)
                val ok = getString(PlatformR.string.common_ok)
                val cancel = getString(PlatformR.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, ok, cancel)
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    initScanView()
                } else {
                    ToastUtils.showShort(getString(PlatformR.string.common_request_camera_permission_reject))
                }
            }
    }

    private fun setResultData() {
        val intent = Intent().apply {
            putStringArrayListExtra(ScanConstant.KEY_SCAN_RESULT_VALUE, resultList)
        }
        // Uses the custom code 9000 rather than RESULT_OK, so callers must compare against
        // KEY_SCAN_RESULT_CODE and read the list under KEY_SCAN_RESULT_VALUE.
        setResult(ScanConstant.KEY_SCAN_RESULT_CODE, intent)
    }

    private fun confirmResult(scanResult: String?): Boolean {
        // False for null or empty text, so a decode without text adds nothing.
        return !TextUtils.isEmpty(scanResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera is only created once the permission has been granted
        if (::mCameraScan.isInitialized) {
            mCameraScan.release()
        }
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        if (confirmResult(result?.text)) {
            // Colons are stripped before validation, e.g. aa:bb:cc:11:22:33 becomes aabbcc112233.
            val scanResult = result?.text.orEmpty().replace(":", "")
            if (!RegexUtil.isMatch(RegexUtil.REGEX_MAC, scanResult)) {
                ToastUtils.showShort(getString(R.string.busi_scan_qrcode_data_format_incorrect))
                return true
            }

            // Ignore MACs that are already in the list, regardless of case
            val find = resultList.any { it.lowercase() == scanResult.lowercase() }
            // A duplicate is dropped silently, with no toast.
            if (find) {
                return true
            } else {
                // With the default cap of 10, the eleventh distinct MAC is rejected with a toast
                // naming the limit.
                if (resultList.size >= maxLimitCount) {
                    ToastUtils.showShort(
                        getString(R.string.busi_scan_qrcode_condition_limit).format(
                            maxLimitCount
                        )
                    )
                    return true
                }
                // Stored uppercase at the top, e.g. aabbcc112233 becomes AABBCC112233 at index 0.
                resultList.add(0, scanResult.uppercase())
                scanMacAdapter.setList(resultList)
                binding.scanFilterTitle.text =
                    getString(R.string.busi_scan_qrcode_filter_condition).format(
                        resultList.size
                    )

                return true
            }
        }
        // Every path, including empty, invalid, duplicate or over-limit results, returns true.
        return true
    }

}
