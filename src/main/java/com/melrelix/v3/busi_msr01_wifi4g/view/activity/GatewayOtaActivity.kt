package com.melrelix.v3.busi_msr01_wifi4g.view.activity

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
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityGatewayOtaBinding
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.valnora.lib.common.http.entity.RequestUpgrade
import com.valnora.lib.common.http.entity.VersionLog
import com.valnora.lib.common.http.entity.VersionsResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GatewayOtaActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityGatewayOtaBinding>() {

    override fun getViewBinding(): BusiMsr01Wifi4gActivityGatewayOtaBinding {
        return BusiMsr01Wifi4gActivityGatewayOtaBinding.inflate(layoutInflater)
    }

    /**
     * Each extra falls back to an empty string when absent. The three radar types select the
     * "Upradar" action; every other type, including an empty one, selects "Upgrade".
     */
    private fun initData() {
        val intent = intent
        intent?.run {
            gatewayIp = intent.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayFirmwareType =
                intent.getStringExtra("KEY_GATEWAY_FIRMWARE_TYPE") ?: ""
            gatewayFirmwareCurrentVersion =
                intent.getStringExtra("KEY_GATEWAY_FIRMWARE_VERSION") ?: ""
        }
        // radar firmware types use the radar upgrade action
        when (gatewayFirmwareType) {
            "RADAR_NONE", "RADAR_COORDINATE", "RADAR_FLOW" -> upgrade.action = "Upradar"
            else -> upgrade.action = "Upgrade"
        }
        mHttpViewModel.lifecycleOwner = this

    }

    /**
     * initData has to run first, because the toolbar title, the spinner lists and every request
     * read the lateinit fields it sets.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initVersionInfoView()
        getCurrentVersion()
    }

    private fun initToolbar() {
        val toolbarBinding: IncludeCommonToolbarBinding =
            IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        // Only RADAR_COORDINATE and RADAR_FLOW get the radar title. RADAR_NONE shows the Wi-Fi
        // title even though initData gives it the radar action.
        toolbarBinding.tvTitle.text =
            if (gatewayFirmwareType == "RADAR_COORDINATE"
                || gatewayFirmwareType == "RADAR_FLOW"
            )
                getString(R.string.busi_msr01_wifi4g_radar_firmware_update)
            else getString(R.string.busi_msr01_wifi4g_wifi_firmware_update)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initVersionInfoView() {
        binding.versionTv.text = gatewayFirmwareCurrentVersion
        otaList = if (gatewayFirmwareType == "RADAR_NONE") resources.getStringArray(R.array.busi_msr01_wifi4g_ota_list_ap)
        else {
            if (gatewayIp == "192.168.4.1") resources.getStringArray(R.array.busi_msr01_wifi4g_ota_list_ap)
            else resources.getStringArray(R.array.busi_msr01_wifi4g_ota_list)
        }
        val adapter: ArrayAdapter<*> = ArrayAdapter<String>(
            this,
            R.layout.busi_msr01_wifi4g_item_exposed_dropdown_popup,
            otaList
        )
        binding.otaModelSpinner.setAdapter(adapter)
        binding.otaModelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                Log.e("otaModelSpinner", "onItemSelected=" + position)
                // The selected entry becomes the upgrade method that btnUpdate and updateForOTA
                // switch on. Only the exact strings "OTA Update" and "LAN Update" toggle the two
                // layouts; any other entry leaves their visibility as it was.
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

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        binding.firmwarePackageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                Log.e("firmwarePackageSpinner", "onItemSelected=" + position)
                // The position indexes otaVersionList, which getCurrentVersion fills from the same
                // versions list it gives the adapter, so each position maps to the matching
                // version string.
                otaUpgradeVersion = otaVersionList[position]
                if (gatewayIp != "192.168.4.1" && gatewayFirmwareType != "RADAR_NONE") getOTAVersionLog()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        binding.lanUpgradeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon shows only while the field has text, and tapping it empties the
                // field, which hides the icon again through this watcher.
                binding.cleanIcon.visibility =
                    if (java.lang.String.valueOf(editable).isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.cleanIcon.setOnClickListener(ClickProxy {
            binding.lanUpgradeEdit.setText("")
        })
        binding.btnUpdate.setOnClickListener(ClickProxy {
            // OTA needs a selected version and LAN needs a non-empty address. Either failure shows
            // a toast and stops before the dialog; any other method goes straight to confirmation.
            when (otaUpgradeWay) {
                "OTA Update" -> {
                    if (otaUpgradeVersion.isNullOrEmpty()) {
                        ToastUtils.showShort(R.string.busi_msr01_wifi4g_no_version_to_update)
                        return@ClickProxy
                    }
                }
                "LAN Update" -> {
                    if (java.lang.String.valueOf(binding.lanUpgradeEdit.text).isEmpty()) {
                        ToastUtils.showShort(R.string.busi_msr01_wifi4g_no_url_to_update)
                        return@ClickProxy
                    }
                }
            }
            showCommitDialog()
        });
    }

    private fun showCommitDialog() {
        // The confirm action dismisses the dialog and starts updateForOTA, while the cancel action
        // only dismisses it.
        DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_is_upgrade_firmware_version),
            0, false, null,
            { v, dialog ->
                dialog.dismiss()
                updateForOTA()
            }, null,
            { dialog -> dialog.dismiss() }
        )
    }

    private fun getCurrentVersion() {
        // Runs on the main dispatcher so the loading dialog and the views can be touched between
        // the suspending calls.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            var helloResponse = mHttpViewModel.hello(gatewayIp)
            // A null hello response only closes the loading dialog, leaving the firmware spinner
            // without an adapter and the upgrade param unchanged.
            if (helloResponse != null) {
                LoadingDialogUtil.dismissLoadingDialog()
                val upgradeParam = mHttpViewModel.getOTAModelPath(helloResponse.model)
                // The model path becomes the default param of the shared request. updateForOTA
                // replaces it before any upgrade is sent.
                upgrade.param = upgradeParam
                if (gatewayIp == "192.168.4.1") return@launch
                val gatewayFirmwareType = gatewayFirmwareType
                // Radar types use the radar endpoint and also pass their type; all other types use
                // the plain OTA version endpoint with the same request object.
                val otaVersion: VersionsResp =
                    if (gatewayFirmwareType in listOf("RADAR_COORDINATE", "RADAR_FLOW", "RADAR_NONE"))
                        mHttpViewModel.getRadarOTAVersion(
                            host = "iot.firmware-cloud.example",
                            requestUpgrade = upgrade,
                            radarType = gatewayFirmwareType
                        )
                    else mHttpViewModel.getOTAVersion("iot.firmware-cloud.example", upgrade)
                val versions = otaVersion.versions
                if (versions != null) {
                    // otaVersionList is appended to rather than replaced. It stays aligned with
                    // the adapter positions because this coroutine runs once per initActivity.
                    otaVersionList.addAll(versions)
                    val adapter: ArrayAdapter<*> = ArrayAdapter<Any>(
                        this@GatewayOtaActivity,
                        R.layout.busi_msr01_wifi4g_item_exposed_dropdown_popup,
                        versions.toArray()
                    )
                    binding.firmwarePackageSpinner.setAdapter(adapter)
                } else {
                    // No versions means no adapter, so no selection event fires and
                    // otaUpgradeVersion stays null, which btnUpdate rejects for OTA.
                    binding.firmwarePackageSpinner.setAdapter(null)
                }
            } else {
                LoadingDialogUtil.dismissLoadingDialog()
            }
        }
    }

    private fun getOTAVersionLog() {
        // Picks the radar or plain log endpoint by firmware type. It passes the model path rebuilt
        // from the hello model and the version selected in the firmware spinner.
        lifecycleScope.launch(Dispatchers.Main) {
            var versionLog: VersionLog
            WaitDialog.show(com.melrelix.v3.base.platform.common.R.string.common_loading)
            var gatewayFirmwareType = gatewayFirmwareType
            if (gatewayFirmwareType in listOf(
                    "RADAR_COORDINATE",
                    "RADAR_FLOW",
                    "RADAR_NONE"
                )
            ) {
                versionLog =
                    mHttpViewModel.getRadarOTAVersionLogInfo(
                        host = "iot.firmware-cloud.example",
                        modelPath = mHttpViewModel.getOTAModelPath(mHttpViewModel.helloResponse!!.model),
                        radarType = gatewayFirmwareType,
                        logVersion = otaUpgradeVersion!!
                    )
            } else {
                versionLog =
                    mHttpViewModel.getOTAVersionLogInfo(
                        host = "iot.firmware-cloud.example",
                        modelPath = mHttpViewModel.getOTAModelPath(mHttpViewModel.helloResponse!!.model),
                        logVersion = otaUpgradeVersion!!
                    )
            }
            WaitDialog.dismiss()
            // The model from the log response replaces the device model text before the feature
            // list is built.
            binding.deviceModelTv.text = versionLog.model.toString()
            val log = StringBuilder()
            // A language code containing "zh" selects the Chinese section; every other language
            // selects the English section.
            if (LanguageUtils.getAppContextLanguage().language.contains("zh")) {
                if (versionLog.Chinese != null && versionLog.Chinese!!.features != null) {
                    // Features are numbered from 1, one per line; for example ["a", "b"] becomes
                    // "1、a\n2、b\n". A missing section or feature list leaves the detail text
                    // empty.
                    for (i in versionLog.Chinese!!.features!!.indices)
                        log.append((i + 1).toString() + "、" + versionLog.Chinese!!.features!![i] + "\n")
                }


            } else {
                if (versionLog.English != null && versionLog.English!!.features != null) {
                    for (i in versionLog.English!!.features!!.indices)
                        log.append((i + 1).toString() + "、" + versionLog.English!!.features!![i] + "\n")
                }
            }
            binding.firmwarePackageDetailTv.text = log.toString()
        }
    }

    private fun updateForOTA() {
        // The param is chosen synchronously before the coroutine starts, so the request sent below
        // carries the new value. The action set in initData is kept.
        when (otaUpgradeWay) {
            "OTA Update" -> {
                // For OTA, the package comes from the hello model and the selected version; radar
                // types also pass their type. For LAN, the typed text is used as the param
                // unchanged.
                var product = mHttpViewModel.helloResponse!!.model
                val ota: String =
                    if (gatewayFirmwareType in listOf(
                            "RADAR_COORDINATE",
                            "RADAR_FLOW",
                            "RADAR_NONE"
                        )
                    )
                        mHttpViewModel.getRadarOTAFirmwarePackage(
                            product,
                            gatewayFirmwareType,
                            otaUpgradeVersion!!
                        )
                    else mHttpViewModel.getOTAFirmwarePackage(product, otaUpgradeVersion!!)
                upgrade.param = ota
            }
            "LAN Update" -> upgrade.param =
                java.lang.String.valueOf(binding.lanUpgradeEdit.text)
        }
        // The loading dialog covers the upgrade call. The device's response message is shown as a
        // toast before the dialog closes.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(com.melrelix.v3.base.platform.common.R.string.common_configing)
            val upgradeResponse: ResponseMsgBean =
                mHttpViewModel.upgrade(
                    this@GatewayOtaActivity,
                    gatewayIp,
                    upgrade
                )
            ToastUtils.showShort(upgradeResponse.msg)
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    /**
     * Activity-scoped view model that makes the device and cloud calls and holds helloResponse
     * between them.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    /**
     * Version strings kept in the same order as the firmware spinner, so a spinner position can be
     * turned back into a version.
     */
    private val otaVersionList: MutableList<String> = ArrayList()
    /**
     * Set only by the firmware spinner; stays null until a version is picked.
     */
    private var otaUpgradeVersion: String? = null
    private var otaUpgradeWay: String? = null
    private lateinit var gatewayIp: String
    private lateinit var gatewayFirmwareType: String
    private lateinit var gatewayFirmwareCurrentVersion: String
    /**
     * One request object is reused for every call: initData sets its action, getCurrentVersion
     * stores the model path in param, and updateForOTA overwrites param before sending.
     */
    private val upgrade = RequestUpgrade("Upgrade", "abc", "")
    private lateinit var otaList: Array<String>
    /**
     * Cancels any toast still showing, such as the upgrade result, when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }
}
