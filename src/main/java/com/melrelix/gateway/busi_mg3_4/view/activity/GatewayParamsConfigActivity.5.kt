package com.melrelix.gateway.busi_mg3_4.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.permissionx.guolindev.PermissionX
import com.melrelix.v3.base.platform.common.R as CommonR

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    /**
     * Batch mode shows a checkbox beside every field so the user can pick which values apply;
     * otherwise those checkboxes are hidden.
     */
    private val isBatchConfig: Boolean by lazy {
        intent.getBooleanExtra("KEY_BATCH_CONFIG", false)
    }

    /**
     * This must stay an ArrayList, because gotoScanMac casts it to ArrayList to pass it to the
     * scanner.
     */
    private val filterMACList: MutableList<String> = ArrayList()

    private val common: RequestCommon = RequestCommon()
    /**
     * These stay null until the user first edits one of their fields; common always exists.
     */
    private var other: RequestOther? = null
    private var scan: RequestScan? = null

    //用于批量配置各个小项的选择
    private val commonMaps = HashMap<String, Boolean>()
    private val otherMaps = HashMap<String, Boolean>()
    private val scanMaps = HashMap<String, Boolean>()

    override fun getViewBinding(): BusiMg3ActivityGatewayConfigParamsBinding {
        return BusiMg3ActivityGatewayConfigParamsBinding.inflate(layoutInflater)
    }

    override fun getToolbar() = binding.commonToolbar

    override fun initView() {
        super.initView()
        initFilterSettingView()
        initOtherSettingView()
    }

    private fun initFilterSettingView() {
        binding.filterSettingLayout.titleLayout.setOnClickListener {
            if (binding.filterSettingLayout.contentLayout.isVisible) {
                binding.filterSettingLayout.contentLayout.visibility = View.GONE
                binding.filterSettingLayout.expandIv.setBackgroundResource(CommonR.drawable.common_vector_drawable_expand)
            } else {
                binding.filterSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.filterSettingLayout.expandIv.setBackgroundResource(CommonR.drawable.common_vector_drawable_fold)
            }
        }
        binding.filterSettingLayout.rssiEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.rssiCleanIcon.isVisible = s.toString().isNotEmpty()
                var rssi = s.toString().trim().toIntOrNull()
                if (rssi != null) {
                    // Accepted values are 1..100 and -50..-1. Zero or anything outside those
                    // ranges shows a toast and stores -127, so "-60" gives -127. Blank or
                    // non-numeric text leaves the previous value unchanged.
                    if ((rssi > 0 && rssi <= 100) || (rssi >= -50 && rssi < 0)) {
                        common.rssi = rssi
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mg3_rssi_range_message))
                        common.rssi = -127
                    }
                }
            }
        })
        binding.filterSettingLayout.rssiCleanIcon.setOnClickListener {
            binding.filterSettingLayout.rssiEdit.setText("")
            // Clearing the text runs the watcher, but toIntOrNull returns null for "", so nothing
            // is written there. That is why rssi is reset to -127 here.
            common.rssi = -127
        }

        binding.filterSettingLayout.macFilterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.macFilterCleanIcon.isVisible = s.toString().isNotEmpty()
                common.mac_filter = s.toString().trim()
            }
        })
        // The text watcher runs on setText(""), so mac_filter becomes an empty string without a
        // separate assignment. The same applies to the regex, raw data, timezone and NTP clear
        // icons.
        binding.filterSettingLayout.macFilterCleanIcon.setOnClickListener {
            binding.filterSettingLayout.macFilterEdit.setText("")
        }

        binding.filterSettingLayout.macRegexEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.macRegexCleanIcon.isVisible = s.toString().isNotEmpty()
                common.mac_regex = s.toString().trim()
            }
        })
        binding.filterSettingLayout.macRegexCleanIcon.setOnClickListener {
            binding.filterSettingLayout.macRegexEdit.setText("")
        }

        binding.filterSettingLayout.rawDataEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.filterSettingLayout.rawDataCleanIcon.isVisible = s.toString().isNotEmpty()
                common.raw_data = s.toString().trim()
            }
        })
        binding.filterSettingLayout.rawDataCleanIcon.setOnClickListener {
            binding.filterSettingLayout.rawDataEdit.setText("")
        }

        binding.filterSettingLayout.scanMacLayout.setOnClickListener {
            checkPermissionAndGoToScanMac()
        }

        // Each child listener stores its choice in a map and then recomputes the "select all" box.
        if (isBatchConfig) {
            binding.filterSettingLayout.filterSettingCheckbox.setOnCheckedChangeListener(filterSettingCheckedChangListener)

            binding.filterSettingLayout.rssiCheckbox.setOnCheckedChangeListener { _, isChecked ->
                commonMaps["rssi"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.macFilterCheckbox.setOnCheckedChangeListener { _, isChecked ->
                commonMaps["mac_filter"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.macRegexCheckbox.setOnCheckedChangeListener { _, isChecked ->
                commonMaps["mac_regex"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.rawDataCheckbox.setOnCheckedChangeListener { _, isChecked ->
                commonMaps["raw_data"] = isChecked
                setFilterSettingCheckAll()
            }
        } else {
            // In single-device mode no per-field selection is offered, so the maps stay empty.
            binding.filterSettingLayout.filterSettingCheckbox.isGone = true
            binding.filterSettingLayout.rssiCheckbox.isGone = true
            binding.filterSettingLayout.macFilterCheckbox.isGone = true
            binding.filterSettingLayout.macRegexCheckbox.isGone = true
            binding.filterSettingLayout.rawDataCheckbox.isGone = true
        }
    }

    private fun setFilterSettingCheckAll() {
        // The master listener is detached while its state is recomputed. Otherwise unticking it
        // here would push that state onto all four children, and unticking one child would untick
        // all four.
        binding.filterSettingLayout.filterSettingCheckbox.setOnCheckedChangeListener(null)
        // The master box is ticked only when all four children are ticked.
        binding.filterSettingLayout.filterSettingCheckbox.isChecked =
            binding.filterSettingLayout.rssiCheckbox.isChecked and binding.filterSettingLayout.macFilterCheckbox.isChecked and
                    binding.filterSettingLayout.macRegexCheckbox.isChecked and binding.filterSettingLayout.rawDataCheckbox.isChecked
        binding.filterSettingLayout.filterSettingCheckbox.setOnCheckedChangeListener(filterSettingCheckedChangListener)
    }

    /**
     * This ticks or unticks every child. Each child's own listener then updates commonMaps and
     * calls setFilterSettingCheckAll, which re-detaches this listener so no loop occurs.
     */
    private val filterSettingCheckedChangListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        binding.filterSettingLayout.rssiCheckbox.isChecked = isChecked
        binding.filterSettingLayout.macFilterCheckbox.isChecked = isChecked
        binding.filterSettingLayout.macRegexCheckbox.isChecked = isChecked
        binding.filterSettingLayout.rawDataCheckbox.isChecked = isChecked
    }

    private fun checkPermissionAndGoToScanMac() {
        // If the camera permission is already granted, the scanner opens directly without any
        // PermissionX dialog.
        val checkSelfPermission: Int = checkSelfPermission(Manifest.permission.CAMERA)
        val hasPermission = checkSelfPermission == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            gotoScanMac()
        } else {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest) {
                    val message: String = getString(R.string.busi_mg3_request_camera_message_permission)
                    val positiveText: String = getString(CommonR.string.common_ok)
                    val negativeText: String = getString(CommonR.string.common_cancel)
                    scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_camera_permission_reject))
                }
            }
            .onForwardToSettings { scope, deniedList ->
                val message: String = getString(R.string.busi_mg3_request_camera_permission_by_setting)
                val positiveText: String = getString(CommonR.string.common_ok)
                val negativeText: String = getString(CommonR.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    gotoScanMac()
                } else {
                    ToastUtils.showShort(getString(R.string.busi_mg3_request_camera_permission_reject))
                }
            }
    }

    private fun gotoScanMac() {
        val request: Request = DRouter.build("/scan_qrcode/multi_scanning_activity")
        // The current list is passed in so the scanner starts from the existing selection.
        request.putStringArrayList("KEY_MAC_FILTER_VALUE", filterMACList as ArrayList<String>)
        // The scanner allows at most 10 MACs.
        request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10)
        request.setActivityResultLauncher(launcherActivityResultForScan).start(this)
    }

    /**
     * This is registered as a field initializer, so it happens during construction.
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private val launcherActivityResultForScan: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // A successful result without the list extra means the user cleared the selection, so
            // mac_list becomes "".
            if (data?.hasExtra(MultiScanningActivity.KEY_MAC_LIST_VALUE) == true) {
                val listBeans = data.getParcelableArrayListExtra<V3MacResultBean>(MultiScanningActivity.KEY_MAC_LIST_VALUE)!!
                // The scanned list replaces the previous one instead of adding to it.
                filterMACList.clear()
                val hashset = HashSet<String>()
                listBeans.forEach {
                    filterMACList.add(it.mac)
                }
                filterMACList.addAll(hashset)
                addSpecialMacList()
            } else {
                filterMACList.clear()
                addSpecialMacList()
            }
        }
    }

    /**
     * This joins the MACs with ";" and no trailing separator. For example, ["AA", "BB", "CC"]
     * becomes "AA;BB;CC", and an empty list becomes "".
     */
    private fun addSpecialMacList() {
        val builder = StringBuilder()
        for (i in 0 until filterMACList.size) {
            builder.append(filterMACList[i])
            if (i != filterMACList.size - 1) {
                builder.append(";")
            }
        }
        common.mac_list = builder.toString()
    }

    private fun initOtherSettingView() {
        binding.otherSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.otherSettingLayout.contentLayout.isVisible) {
                binding.otherSettingLayout.contentLayout.visibility = View.GONE
                binding.otherSettingLayout.expandIv.setBackgroundResource(CommonR.drawable.common_vector_drawable_expand)
            } else {
                binding.otherSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.otherSettingLayout.expandIv.setBackgroundResource(CommonR.drawable.common_vector_drawable_fold)
            }
        })
        binding.otherSettingLayout.uploadIntervalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.uploadIntervalEditCleanIcon.isVisible = s.toString().isNotEmpty()
                if (s.toString().isNotBlank()) {
                    val num = s.toString().trim().toInt()
                    // Values from 1 to 600 are stored. A value out of range only shows a toast and
                    // keeps the last valid interval.
                    if (num in 1..600) {
                        common.upload_interval = if (s.toString().isEmpty()) 1 else s?.toString()?.toInt() ?: 1
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mg3_upload_interval_range_message))
                    }
                } else {
                    // Empty text falls back to an upload interval of 1.
                    common.upload_interval = if (s.toString().isEmpty()) 1 else s?.toString()?.toInt() ?: 1
                }
            }
        })

        binding.otherSettingLayout.uploadIntervalEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.uploadIntervalEdit.setText("")
        })
        binding.otherSettingLayout.scanIntervalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.scanIntervalEditCleanIcon.isVisible = s.toString().isNotEmpty()
                if (s.toString().isNotBlank()) {
                    val num = s.toString().trim().toInt()
                    // Values from 1 to 10000 are stored. A value out of range shows a toast and
                    // keeps the previous itvl. Empty text falls back to 100.
                    if (num in 1..10000) {
                        // scan is created only when a scan field is edited, so untouched scan
                        // settings leave it null.
                        if (scan == null) scan = RequestScan()
                        scan!!.itvl = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mg3_scan_interval_range_message))
                    }
                } else {
                    if (scan == null) scan = RequestScan()
                    scan!!.itvl = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                }
            }
        })
        binding.otherSettingLayout.scanIntervalEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.scanIntervalEdit.setText("")
        })
        binding.otherSettingLayout.scanWindowEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.scanWindowEditCleanIcon.isVisible = s.toString().isNotEmpty()
                if (s.toString().isNotBlank()) {
                    val num = s.toString().trim().toInt()
                    // This uses the same 1..10000 range as the scan interval, with 100 as the
                    // fallback for empty text.
                    if (num in 1..10000) {
                        if (scan == null) scan = RequestScan()
                        scan!!.window = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                    } else {
                        ToastUtils.showShort(getString(R.string.busi_mg3_scan_window_range_message))
                    }
                } else {
                    if (scan == null) scan = RequestScan()
                    scan!!.window = if (s.toString().isEmpty()) 100 else s?.toString()?.toInt() ?: 100
                }
            }
        })
        binding.otherSettingLayout.scanWindowEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.scanWindowEdit.setText("")
        })
        // This listener is attached before the box is ticked below, so the tick can go through it
        // to create other and set led_on to 1.
        binding.otherSettingLayout.ledCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (other == null) other = RequestOther()
            // led_on is sent as 1 for ticked and 0 for unticked.
            other!!.led_on = if (isChecked) 1 else 0
        }
        // If the box was unticked, this fires the listener, so other starts with led_on = 1.
        binding.otherSettingLayout.ledCheckbox.isChecked = true
        binding.otherSettingLayout.timezoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.timezoneEditCleanIcon.isVisible = s.toString().isNotEmpty()
                // Any edit, even clearing the field, creates other with timezone set to the
                // trimmed text, which may be empty.
                if (other == null) other = RequestOther()
                other!!.timezone = s.toString().trim()
            }
        })
        binding.otherSettingLayout.timezoneEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.timezoneEdit.setText("")
        })
        binding.otherSettingLayout.ntpServerEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.otherSettingLayout.ntpServerEditCleanIcon.isVisible = s.toString().isNotEmpty()
                if (other == null) other = RequestOther()
                other!!.timeserver = s.toString().trim()
            }
        })
        binding.otherSettingLayout.ntpServerEditCleanIcon.setOnClickListener(ClickProxy {
            binding.otherSettingLayout.ntpServerEdit.setText("")
        })

        if (isBatchConfig) {
            // This works the same way as the filter section: each child records its choice under
            // its request field name, then recomputes the "select all" box.
            binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(otherSettingCheckedChangListener)

            binding.otherSettingLayout.uploadIntervalCheckbox.setOnCheckedChangeListener { _, isChecked ->
                commonMaps["upload_interval"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.scanIntervalCheckbox.setOnCheckedChangeListener { _, isChecked ->
                scanMaps["itvl"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.scanWindowCheckbox.setOnCheckedChangeListener { _, isChecked ->
                scanMaps["window"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.ledRightCheckbox.setOnCheckedChangeListener { _, isChecked ->
                otherMaps["led_on"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.timezoneCheckbox.setOnCheckedChangeListener { _, isChecked ->
                otherMaps["timezone"] = isChecked
                setOtherSettingCheckAll()
            }
            binding.otherSettingLayout.ntpServerCheckbox.setOnCheckedChangeListener { _, isChecked ->
                otherMaps["timeserver"] = isChecked
                setOtherSettingCheckAll()
            }
        } else {
            binding.otherSettingLayout.otherSettingCheckbox.isGone = true
            binding.otherSettingLayout.uploadIntervalCheckbox.isGone = true
            binding.otherSettingLayout.scanIntervalCheckbox.isGone = true
            binding.otherSettingLayout.scanWindowCheckbox.isGone = true
            binding.otherSettingLayout.ledRightCheckbox.isGone = true
            binding.otherSettingLayout.timezoneCheckbox.isGone = true
            binding.otherSettingLayout.ntpServerCheckbox.isGone = true
        }
    }

    /**
     * This sets all six children. Their listeners then fill the maps and call
     * setOtherSettingCheckAll, which detaches this listener so the master box does not cascade
     * back.
     */
    private val otherSettingCheckedChangListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        binding.otherSettingLayout.uploadIntervalCheckbox.isChecked = isChecked
        binding.otherSettingLayout.scanIntervalCheckbox.isChecked = isChecked
        binding.otherSettingLayout.scanWindowCheckbox.isChecked = isChecked
        binding.otherSettingLayout.ledRightCheckbox.isChecked = isChecked
        binding.otherSettingLayout.timezoneCheckbox.isChecked = isChecked
        binding.otherSettingLayout.ntpServerCheckbox.isChecked = isChecked
    }

    private fun setOtherSettingCheckAll() {
        // The listener is removed so the computed state does not re-run the cascade over the
        // children.
        binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(null)
        // The master box is ticked only when all six children are ticked.
        binding.otherSettingLayout.otherSettingCheckbox.isChecked =
            binding.otherSettingLayout.uploadIntervalCheckbox.isChecked and binding.otherSettingLayout.scanIntervalCheckbox.isChecked and
                    binding.otherSettingLayout.scanWindowCheckbox.isChecked and binding.otherSettingLayout.ledRightCheckbox.isChecked and
                    binding.otherSettingLayout.timezoneCheckbox.isChecked and binding.otherSettingLayout.ntpServerCheckbox.isChecked
        binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(otherSettingCheckedChangListener)
    }
}
