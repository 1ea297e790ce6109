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
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayOtaBinding
import com.melrelix.gateway.busi_mg3_4.viewmodel.EasyHttpViewModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.RequestUpgrade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fields below are filled by initActivity and by the spinner callbacks, and later click
 * handlers and coroutines read them.
 */
class GatewayOtaActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayOtaBinding>() {

    private val mHttpViewModel by viewModels<EasyHttpViewModel>()

    /**
     * Assigned only inside intent?.let; a missing extra falls back to an empty string.
     */
    private lateinit var gatewayIp: String
    private lateinit var gatewayFirmwareCurrentVersion: String

    private lateinit var otaList: Array<String>
    /**
     * One request object serves both the cloud version query and the final upgrade;
     * getCurrentVersion and updateForOTA each overwrite its param, so the latest write is what
     * gets sent.
     */
    private val upgrade = RequestUpgrade("Upgrade", "abc", "")
    /**
     * Filled once from the cloud response and indexed by the firmwarePackageSpinner position, so
     * its order must match the adapter built from the same versions list.
     */
    private val otaVersionList: MutableList<String> = mutableListOf()

    /**
     * Null until the first onItemSelected fires; the update button's checks only match the two
     * known labels, so with null neither check applies.
     */
    private var otaUpgradeWay: String? = null
    private var otaUpgradeVersion: String? = null

    override fun getViewBinding(): BusiMg3ActivityGatewayOtaBinding =
        BusiMg3ActivityGatewayOtaBinding.inflate(layoutInflater)

    /**
     * initData must run first, because initVersionInfoView compares gatewayIp and
     * getCurrentVersion sends the hello request to it.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initVersionInfoView()
        getCurrentVersion()
    }

    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayFirmwareCurrentVersion = it.getStringExtra("KEY_GATEWAY_FIRMWARE_VERSION") ?: ""
        }
        // The view model gets this activity as its lifecycle owner before any request is made.
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)

            tvTitle.text = getString(R.string.busi_mg3_firmware_update)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initVersionInfoView() {
        binding.versionTv.text = gatewayFirmwareCurrentVersion

        // The chosen array decides which labels the way spinner offers. onItemSelected reacts only
        // to the exact labels "OTA Update" and "LAN Update"; any other entry leaves both layouts
        // as they were.
        if (gatewayIp == "192.168.4.1") {
            otaList = resources.getStringArray(R.array.busi_mg3_ota_list_ap)
        } else {
            otaList = resources.getStringArray(R.array.busi_mg3_ota_list)
        }

        ArrayAdapter(
            this,
            R.layout.busi_mg3_item_exposed_dropdown_popup,
            otaList
        ).also {
            binding.otaModelSpinner.adapter = it
        }
        binding.otaModelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Log.e("otaModelSpinner", "onItemSelected=$position")
                // Stores the label itself, which btnUpdate and updateForOTA later compare against
                // the same strings.
                otaUpgradeWay = otaList[position]
                when (otaUpgradeWay) {
                    "OTA Update" -> {
                        binding.otaFirmwarePackageLayout.visibility = View.VISIBLE
                        binding.lanUpgradeLayout.visibility = View.GONE
                    }

                    "LAN Update" -> {
                        binding.otaFirmwarePackageLayout.visibility = View.GONE
                        binding.lanUpgradeLayout.visibility = View.VISIBLE
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.firmwarePackageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Log.e("firmwarePackageSpinner", "onItemSelected=$position")
                otaUpgradeVersion = otaVersionList[position]
                if (gatewayIp == "192.168.4.1") return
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
                // The clear icon shows only while the field has text; clicking it empties the
                // field, and this watcher then hides the icon again.
                binding.cleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
        binding.cleanIcon.setOnClickListener(ClickProxy {
            binding.lanUpgradeEdit.setText("")
        })

        binding.btnUpdate.setOnClickListener(ClickProxy {
            // Example: with OTA Update chosen and no version list loaded, otaUpgradeVersion is
            // still null and the version toast shows; with LAN Update and an empty field the URL
            // toast shows; otherwise the confirmation opens.
            when {
                otaUpgradeWay == "OTA Update" && otaUpgradeVersion.isNullOrEmpty() -> {
                    ToastUtils.showShort(R.string.busi_mg3_no_version_to_update)
                    return@ClickProxy
                }

                otaUpgradeWay == "LAN Update" && binding.lanUpgradeEdit.text.toString().isEmpty() -> {
                    ToastUtils.showShort(R.string.busi_mg3_no_url_to_update)
                    return@ClickProxy
                }
            }
            showCommitDialog()
        })
    }

    /**
     * Only the positive action starts the upgrade; the negative action just closes the dialog.
     */
    private fun showCommitDialog() {
        DialogUtil.showCommonDialog(
            this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(R.string.busi_mg3_is_upgrade_firmware_version),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                updateForOTA()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun getCurrentVersion() {
        // The loading dialog closes right after hello returns and before the null check, so a null
        // response ends with no dialog open and upgrade.param unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val resp = mHttpViewModel.hello(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            if (resp == null) return@launch
            // The model path from the hello response becomes the request param that getOTAVersion
            // sends.
            upgrade.param = mHttpViewModel.getOTAModelPath(resp.model)

            if (gatewayIp == "192.168.4.1") return@launch
            // 获取服务器的OTA固件包版本列表
            val otaVersionResp = mHttpViewModel.getOTAVersion("iot.ota-cloud.example", upgrade)
            // If the response has no versions, the adapter is set to null and otaVersionList stays
            // empty, so no version can be picked.
            binding.firmwarePackageSpinner.adapter = otaVersionResp.versions?.let { versions ->
                otaVersionList.addAll(versions)
                ArrayAdapter(
                    this@GatewayOtaActivity,
                    R.layout.busi_mg3_item_exposed_dropdown_popup,
                    versions.toTypedArray()
                )
            }
        }
    }

    private fun getOTAVersionLog() {
        lifecycleScope.launch(Dispatchers.Main) {
            WaitDialog.show(com.melrelix.v3.base.platform.common.R.string.common_loading)
            // Relies on the helloResponse the view model kept from the earlier hello call. The
            // model path is recomputed here rather than read from upgrade.param, which
            // updateForOTA may have replaced.
            val model = mHttpViewModel.helloResponse!!.model
            val otaModelPath = mHttpViewModel.getOTAModelPath(model)
            val otaVersionLogInfo = mHttpViewModel.getOTAVersionLogInfo("iot.ota-cloud.example", otaModelPath, otaUpgradeVersion!!)
            WaitDialog.dismiss()

            binding.deviceModelTv.text = otaVersionLogInfo.model.toString()

            val stringBuilder = StringBuilder()
            // Uses the Chinese features when the app language code contains zh, otherwise the
            // English ones, and writes each as a numbered line: features a and b give
            // "1、a\n2、b\n". A null section leaves the text empty.
            when {
                LanguageUtils.getAppContextLanguage().language.contains("zh") -> otaVersionLogInfo.Chinese?.features?.forEachIndexed { index, s ->
                    stringBuilder.append("${index + 1}、${s}\n")
                }
                else -> otaVersionLogInfo.English?.features?.forEachIndexed { index, s ->
                    stringBuilder.append("${index + 1}、${s}\n")
                }
            }
            binding.firmwarePackageDetailTv.text = stringBuilder.toString()
        }
    }

    private fun updateForOTA() {
        // For OTA, param becomes the package reference built from the model and the chosen
        // version; for LAN, it is the typed URL as entered. Any other way leaves param at its
        // previous value.
        when (otaUpgradeWay) {
            "OTA Update" -> {
                mHttpViewModel.getOTAFirmwarePackage(
                    mHttpViewModel.helloResponse!!.model,
                    otaUpgradeVersion!!
                ).also {
                    upgrade.param = it
                }
            }
            "LAN Update" -> {
                upgrade.param = binding.lanUpgradeEdit.text.toString()
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(com.melrelix.v3.base.platform.common.R.string.common_configing)
            // The response message is shown as a toast whatever the outcome, and then the loading
            // dialog closes.
            val response = mHttpViewModel.upgrade(this@GatewayOtaActivity, gatewayIp, upgrade)
            ToastUtils.showShort(response.msg)
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending toast so it does not linger after the screen closes.
        ToastUtils.cancel()
    }
}
