/*
 * Lets the user choose how a batch of gateways gets new firmware: either a version from a list
 * fetched over HTTP, or a LAN address typed by hand. The chosen package location is written to
 * Constant.batchUpgrade.param, and then the batch device list route opens. Setup runs in a fixed
 * order. Intent data and the device model come first, the views next, and last the version query,
 * which fills otaVersionList and the package spinner. The spinner listeners record otaUpgradeWay
 * and otaUpgradeVersion, which the next-step button checks and updateForOTA reads.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityBatchGatewayOtaBinding
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.RequestUpgrade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatchGatewayOtaActivity : BaseV3PlatformActivity<BusiMg3ActivityBatchGatewayOtaBinding>() {

    private val mHttpViewModel by viewModels<EasyHttpViewModel>()

    private lateinit var otaList: Array<String>
    private lateinit var modelList: Array<String>

    /**
     * Holds the fetched versions in the same order as the package spinner's adapter, so a spinner
     * position indexes it directly. Only getCurrentVersion appends to it.
     */
    private val otaVersionList = mutableListOf<String>()

    /**
     * Both stay null until the matching spinner reports a selection. otaUpgradeWay is matched by
     * value against the first and last entries of otaList.
     */
    private var otaUpgradeWay: String? = null
    private var otaUpgradeVersion: String? = null

    /**
     * Set to an empty string, via orEmpty, when the intent carries no such extra.
     */
    private lateinit var gatewayIp: String
    private lateinit var gatewayFirmwareCurrentVersion: String

    private lateinit var deviceModel: String

    override fun getViewBinding(): BusiMg3ActivityBatchGatewayOtaBinding =
        BusiMg3ActivityBatchGatewayOtaBinding.inflate(layoutInflater)

    override fun initActivity() {
        // The order matters: initData must set deviceModel and the view model's lifecycleOwner
        // before getCurrentVersion uses them, and initVersionInfoView assigns otaList, which the
        // next-step click compares against.
        initData()
        initToolbar()
        initVersionInfoView()
        initBottomButtonView()
        getCurrentVersion()
    }

    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP").orEmpty()
            gatewayFirmwareCurrentVersion =
                it.getStringExtra("KEY_GATEWAY_FIRMWARE_VERSION").orEmpty()
        }
        mHttpViewModel.lifecycleOwner = this
        modelList = resources.getStringArray(R.array.busi_mg3_gateway_model_list)
        // "mg3" and any unrecognised type take the first model entry, while "mg4" takes the last.
        // With a one-entry array, both cases give the same model.
        deviceModel = when (Constant.deviceType) {
            "mg3" -> modelList.first()
            "mg4" -> modelList.last()
            else -> modelList.first()
        }
    }

    private fun initToolbar() {
        binding.apply {
            // Binds the shared toolbar include from the activity root so its toolbar and title
            // views can be reached.
            val include: IncludeCommonToolbarBinding =
                IncludeCommonToolbarBinding.bind(binding.root)
            include.apply {
                toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
                tvTitle.text = getString(R.string.busi_mg3_firmware_update)
                setToolbarReturnFun(toolbar, true) {
                    finish()
                }
            }
        }
    }

    private fun initVersionInfoView() {
        otaList = resources.getStringArray(R.array.busi_mg3_ota_list)
        val arrayAdapter = ArrayAdapter(
            this,
            R.layout.busi_mg3_item_exposed_dropdown_popup,
            otaList
        )
        binding.otaModelSpinner.adapter = arrayAdapter
        binding.otaModelSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Log.e("otaModelSpinner", "onItemSelected=$position")
                    // The position maps straight into otaList because the adapter was built from
                    // that same array.
                    otaUpgradeWay = otaList[position]
                    // The first entry means in-app upgrade and shows the package picker; the last
                    // means LAN upgrade and shows the address field. Any entry in between would
                    // leave visibility as it was.
                    when (otaUpgradeWay) {
                        otaList.first() -> {
                            binding.otaFirmwarePackageLayout.visibility = View.VISIBLE
                            binding.lanUpgradeLayout.visibility = View.GONE
                        }

                        otaList.last() -> {
                            binding.otaFirmwarePackageLayout.visibility = View.GONE
                            binding.lanUpgradeLayout.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        binding.firmwarePackageSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Log.e("firmwarePackageSpinner", "onItemSelected=$position")
                    // Each selection refreshes the release notes for that version, so setting the
                    // adapter in getCurrentVersion can trigger a log fetch for whatever item the
                    // spinner reports first.
                    otaUpgradeVersion = otaVersionList[position]
                    // No version log is fetched when connected directly to the gateway's access point
                    if (gatewayIp == "192.168.4.1") {
                        return
                    }
                    getOTAVersionLog()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.lanUpgradeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon tracks the field: it is shown while the text is non-empty and
                // hidden once it is cleared.
                binding.cleanIcon.visibility = if ("$s".isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
        binding.cleanIcon.setOnClickListener(ClickProxy {
            binding.lanUpgradeEdit.setText("")
        })
    }

    private fun initBottomButtonView() {
        binding.previousStepBtn.setOnClickListener(ClickProxy {
            finish()
        })
        // Only the field for the current upgrade way is checked. A missing version or address
        // shows a toast and stops before anything is written or opened.
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            // 如果是应用内固件升级，并且没有选择固件版本号
            if (otaUpgradeWay == otaList.first()) {
                if (otaUpgradeVersion.isNullOrEmpty()) {
                    // "没有选择固件版本"
                    ToastUtils.showShort(R.string.busi_mg3_no_version_to_update)
                    return@ClickProxy
                }
            }
            // 局域网固件升级，并且没有添加固件升级地址
            else if (otaUpgradeWay == otaList.last()) {
                if (binding.lanUpgradeEdit.text.toString().isEmpty()) {
                    // "没有输入固件升级地址"
                    ToastUtils.showShort(R.string.busi_mg3_no_url_to_update)
                    return@ClickProxy
                }
            }

            // updateForOTA writes Constant.batchUpgrade.param before the route starts, so the
            // package location is already stored when the device list opens.
            updateForOTA()
            DRouter.build("/mg3/batch_device_list_activity").start(this)
        })
    }

    private fun getCurrentVersion() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // 查询升级包版本列表请求参数
            val upgrade = RequestUpgrade("Upgrade", "abc", "")
            // The request parameter is the model path the view model builds from deviceModel.
            upgrade.param = (
                mHttpViewModel.getOTAModelPath(
                    deviceModel
                )
            )
            // The loading dialog is dismissed here, before getOTAVersion runs, so it covers only
            // the model-path lookup.
            LoadingDialogUtil.dismissLoadingDialog()
            // 查询升级包版本列表
            val otaV =
                mHttpViewModel.getOTAVersion("iot.example", upgrade)
            var otaVersionArray: ArrayAdapter<Any?>? = null
            // When versions is null, otaVersionList stays empty and the spinner gets a null
            // adapter, so it shows nothing to pick.
            otaV.versions?.let {
                otaVersionList.addAll(it)
                otaVersionArray = ArrayAdapter(
                    this@BatchGatewayOtaActivity,
                    R.layout.busi_mg3_item_exposed_dropdown_popup,
                    it.toArray()
                )
            }
            binding.firmwarePackageSpinner.adapter = otaVersionArray
        }
    }

    private fun getOTAVersionLog() {
        lifecycleScope.launch(Dispatchers.Main) {
            // WaitDialog blocks the screen while the release notes load and is dismissed once the
            // reply arrives.
            WaitDialog.show(com.melrelix.v3.base.platform.common.R.string.common_loading)
            val modelPath = mHttpViewModel.getOTAModelPath(
                deviceModel
            )
            val otaV = mHttpViewModel.getOTAVersionLogInfo(
                "iot.example",
                modelPath,
                otaUpgradeVersion!!
            )
            WaitDialog.dismiss()
            val stringBuilder = StringBuilder()
            val language = LanguageUtils.getAppContextLanguage()
            // Any app language whose code contains "zh" uses the Chinese feature list; every other
            // language falls back to English. For example, features ["A","B"] render as
            // "1、A\n2、B\n".
            if (language.language.contains("zh")) { //中文环境
                otaV.Chinese?.features?.forEachIndexed { index, s ->
                    stringBuilder.append(index + 1)
                        .append("、")
                        .append(s)
                        .append("\n")
                }
            } else { //英文环境
                otaV.English?.features?.forEachIndexed { index, s ->
                    stringBuilder.append(index + 1)
                        .append("、")
                        .append(s)
                        .append("\n")
                }
            }
            // If the chosen language block or its features are null, the builder stays empty and
            // the detail text is cleared.
            binding.firmwarePackageDetailTv.text = stringBuilder.toString()
        }
    }

    private fun updateForOTA() {
        // 应用内固件升级
        if (otaUpgradeWay == otaList.first()) {
            // 需要升级的固件完整地址
            val otaFilePath = mHttpViewModel.getOTAFirmwarePackage(
                deviceModel,
                otaUpgradeVersion!!
            )
            Constant.batchUpgrade.param = otaFilePath
        }
        // 局域网固件升级
        else if (otaUpgradeWay == otaList.last()) {
            // 需要升级的固件完整地址
            val otaFilePath = binding.lanUpgradeEdit.text.toString()
            Constant.batchUpgrade.param = otaFilePath
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any validation toast still queued so it does not show after the screen closes.
        ToastUtils.cancel()
    }

}
