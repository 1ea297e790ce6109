/*
 * An Android screen for one gateway, addressed by the IP passed in the intent. From it the user
 * can switch the radar data report mode, send a radar reset followed by a self-learning command,
 * open an AT-command screen, or start a Wi-Fi or radar firmware upgrade. At start it reads the
 * extras, wires the toolbar and click handlers, then launches three coroutines that load the
 * gateway config, the gateway version and the radar parameters through EasyHttpViewModel. The
 * loaded results are cached in fields and version labels that the click handlers read later. A
 * click before a load finishes sees null fields and falls back to default branches.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.v3.base.common.R as CommonR
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R as PlatformR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.adapter.SingleMenusCheckedListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.bean.MenuBean
import com.melrelix.v3.busi_msr01_wifi4g.bean.RadarCoordinateParameters
import com.melrelix.v3.busi_msr01_wifi4g.bean.RadarPeopleFlowParameters
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityOtherFunctionsBinding
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestOther
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 其他功能
 * 1、调整上报雷达数据的方式，可以设置成：普通或触发模式。
 * 2、重置雷达并发送自学习命令。
 * 3、AT指令。
 * 4、升级wifi固件。
 * 5、升级雷达固件。
 */
class OtherFunctionsActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityOtherFunctionsBinding>() {

    // 网关IP
    private lateinit var gatewayIp: String

    // 网关MAC
    @Suppress("unused")
    private lateinit var gatewayMac: String

    // 网络请求ViewModel(EasyHttp)
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    /**
     * Set by getGatewayConfigParams and stays null until that request returns a value. The mode
     * menu writes the chosen radar_trigger into this object in place, and
     * modifyRadarReportModelInfo reads the value back from here.
     */
    private var gatewayConfigParams: ConfigResponse? = null
    /**
     * Set by getRadarCurrentVersionInfo when the read reply has the SoftVerison key. The upgrade
     * and tips handlers test this field before radarPeopleFlowParameters, so it takes priority if
     * both are set.
     */
    private var radarCoordinateParameters: RadarCoordinateParameters? = null
    /**
     * Set by getRadarCurrentVersionInfo when the reply has no SoftVerison key but does have
     * PeopleCntSoftVerison.
     */
    private var radarPeopleFlowParameters: RadarPeopleFlowParameters? = null
    /**
     * Counts completed radar read attempts in the current chain. It is reset to zero only when a
     * call finds it at 3 or more, so after a success on the first try it stays at 1.
     */
    private var retryCount = 0

    /**
     * Inflates the layout whose views the rest of the class reaches through binding.
     */
    override fun getViewBinding(): BusiMsr01Wifi4gActivityOtherFunctionsBinding {
        return BusiMsr01Wifi4gActivityOtherFunctionsBinding.inflate(layoutInflater)
    }

    /**
     * initData has to run first because the three loads and every handler read gatewayIp. Each
     * load launches its own coroutine, so the results can arrive in any order.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        getGatewayConfigParams()
        getGatewayCurrentVersionInfo()
        getRadarCurrentVersionInfo()
    }

    /**
     * A missing extra becomes an empty string. The view model gets this activity as its
     * lifecycleOwner before any request is made.
     */
    private fun initData() {
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
        }

        mHttpViewModel.lifecycleOwner = this@OtherFunctionsActivity
    }

    private fun initToolbar() {
        // Binds the shared toolbar layout that is included in this screen's root view.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(PlatformR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_msr01_wifi4g_other_functions)
        // The back arrow only finishes the activity.
        setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }
    }

    private fun initView() {
        // 上报雷达数据的方式
        binding.reportRadarDataLayout.setOnClickListener(ClickProxy {
            // A null config, a null other section or a null radar_trigger all count as 0. Any
            // value other than 1 maps to row 0. For example, 2 highlights the normal row.
            val radarTrigger = gatewayConfigParams?.other?.radar_trigger
            val wrapRadarTrigger = radarTrigger ?: 0
            val currentIndex = when (wrapRadarTrigger) {
                0 -> 0
                1 -> 1
                else -> 0
            }
            showToggleReportModelMenuListDialog(currentIndex)
        })
        // 雷达数据上报模式小问号图标
        binding.reportRadarDataQuestionMark.setOnClickListener(ClickProxy { showReportModelTipsDialog() })

        // 自学习指令发送
        binding.primingSelfLearningLayout.setOnClickListener(ClickProxy { showSendSelfLearningCommandTipDialog() })

        // AT指令
        binding.radarAtCommandLayout.setOnClickListener(ClickProxy {
            // The AT-command screen receives only the gateway IP.
            DRouter.build("/msr01_wifi4g/at_commands").apply {
                putExtra("KEY_GATEWAY_IP", gatewayIp)
            }.start(this@OtherFunctionsActivity)
        })

        // 升级WIFI固件
        binding.upgradeWifiFirmwareLayout.setOnClickListener(ClickProxy {
            // The version is taken from the label text. After getGatewayCurrentVersionInfo
            // succeeds this carries a V prefix, such as V1.0.3. Before that it is whatever text
            // the layout starts with.
            val wifiFirmwareType = "RADAR_WIFI"
            val wifiFirmwareVersion = binding.wifiFirmwareVersionTv.text.toString()
            gotoUpgradeFirmware(wifiFirmwareType, wifiFirmwareVersion)
        })
        // 升级雷达固件
        binding.upgradeRadarFirmwareLayout.setOnClickListener(ClickProxy {
            // A coordinate radar wins over a people-flow radar. If no radar read has succeeded
            // yet, RADAR_NONE is still passed on to the OTA screen.
            val radarFirmwareType = if (radarCoordinateParameters != null) {
                "RADAR_COORDINATE"
            } else if (radarPeopleFlowParameters != null) {
                "RADAR_FLOW"
            } else {
                // 不正常，什么都没读到
                "RADAR_NONE"
            }
            val radarFirmwareVersion = binding.radarFirmwareVersionTv.text.toString()
            gotoUpgradeFirmware(radarFirmwareType, radarFirmwareVersion)
        })
    }

    /**
     * The upgrade is blocked only when the config is loaded, wifi is present and ssid is a
     * non-null empty string. A config that has not loaded, a null wifi or a null ssid all go
     * straight to the OTA screen.
     */
    private fun gotoUpgradeFirmware(firmwareType: String, firmwareVersion: String) {
        // 先判断网关是否配网
        val wifi = gatewayConfigParams?.wifi
        if (wifi != null) {
            val ssid = wifi.ssid
            // When ssid is null, the comparison null == true is false, so the method continues to
            // the upgrade.
            if (ssid?.isEmpty() == true) {
                showConfigWifiDialog()
                return
            }
        }

        // 已配网
        DRouter.build("/msr01_wifi4g/gateway_ota").apply {
            putExtra("KEY_GATEWAY_IP", gatewayIp)
            putExtra("KEY_GATEWAY_FIRMWARE_TYPE", firmwareType)
            putExtra("KEY_GATEWAY_FIRMWARE_VERSION", firmwareVersion)
        }.start(this@OtherFunctionsActivity)
    }

    /**
     * 弹出未配网提示框
     */
    private fun showConfigWifiDialog() {
        // A single-button dialog whose button only dismisses it. The upgrade is not started
        // afterwards.
        DialogUtil.showCommonSingleButtonDialog(
            this@OtherFunctionsActivity,
            getString(PlatformR.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_set_gateway_connected_wifi),
        ) { _, popView -> popView.dismiss() }
    }

    /**
     * 弹出状态显示列表【雷达数据上报模式】
     */
    private fun showToggleReportModelMenuListDialog(checkedPosition: Int) {
        // Each MenuBean gets its array index as its id. The array needs at least two entries,
        // because the click handler below reads menuList[1].
        val reportModelList = resources.getStringArray(R.array.busi_msr01_wifi4g_report_model_list)
        val menuList = reportModelList.mapIndexed { index, s ->
            MenuBean(index, s)
        }.toMutableList()

        CustomDialog.build().apply {
            setCustomView(object :
                OnBindView<CustomDialog>(R.layout.busi_msr01_wifi4g_dialog_bottom_menu) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val menuRecyclerView = v.findViewById<RecyclerView>(R.id.menu_recyclerView)
                    // The adapter starts with no data and is filled by setList further down.
                    val menuAdapter = SingleMenusCheckedListAdapter(null)
                    menuRecyclerView?.apply {
                        layoutManager =
                            LinearLayoutManager(this@OtherFunctionsActivity, RecyclerView.VERTICAL, false)
                        adapter = menuAdapter
                    }
                    val divider = DividerDecoration.builder(this@OtherFunctionsActivity)
                        .color(
                            ContextCompat.getColor(
                                this@OtherFunctionsActivity,
                                CommonR.color.common_line
                            )
                        )
                        .size(1, 1)
                        .build()
                    // The !! requires the dialog layout to contain menu_recyclerView. Otherwise
                    // this throws.
                    divider.addTo(menuRecyclerView!!)
                    menuAdapter.run {
                        setOnItemClickListener { _, _, position ->
                            dialog.dismiss()
                            menuAdapter.checkedPosition = position
                            val modelName = menuAdapter.getItem(position).name
                            // The mode is chosen by comparing names with the second array entry.
                            // Picking that row gives 1 (trigger) and any other row gives 0. If two
                            // entries had identical text, both would map to 1.
                            val changeModelIndex = if (modelName == menuList[1].name) 1 else 0
                            // This changes the cached config before the request is sent, so
                            // modifyRadarReportModelInfo sends the new value. If the config is
                            // null, nothing is written and the request sends 0. The cached value
                            // is not restored if the request later fails.
                            gatewayConfigParams?.run {
                                other?.run {
                                    radar_trigger = changeModelIndex
                                }
                            }
                            modifyRadarReportModelInfo()
                        }
                        setList(menuList)
                        // Highlights the row that the initView handler computed from the cached
                        // radar_trigger.
                        this.checkedPosition = checkedPosition
                    }
                }
            }).apply {
                setAlign(CustomDialog.ALIGN.BOTTOM)
                // ARGB color with alpha 0x4D, which is about 30 percent opaque black behind the
                // bottom sheet.
                setMaskColor(Color.parseColor("#4D000000"))
            }.show()
        }
    }

    /**
     * 弹出设置雷达数据上报模式的小问号Tips框
     */
    private fun showReportModelTipsDialog() {
        // 网关的雷达类型需要区分用户选择不同类型的模式
        val reportModelTips = if (radarCoordinateParameters != null) {
            // 雷达类型为：坐标雷达
            SpanUtils()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_normal_model2))
                .setBold()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_normal_model_tip))
                .append("\n")
                .append("\n")
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_trigger_model2))
                .setBold()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_trigger_model_tip))
                .create()
        } else if (radarPeopleFlowParameters != null) {
            // 雷达类型为：客流雷达
            SpanUtils()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_normal_model2))
                .setBold()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_normal_flow_model_tip))
                .append("\n")
                .append("\n")
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_trigger_model2))
                .setBold()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_trigger_flow_model_tip))
                .create()
        } else {
            // When no radar type has been read yet, the tip uses the same text as for a coordinate
            // radar.
            SpanUtils()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_normal_model2))
                .setBold()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_normal_model_tip))
                .append("\n")
                .append("\n")
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_trigger_model2))
                .setBold()
                .appendLine(getString(R.string.busi_msr01_wifi4g_report_data_trigger_model_tip))
                .create()
        }

        // Shows whichever styled tip text was built above, with a single button that only
        // dismisses.
        DialogUtil.showCommonSingleButtonDialog(
            this@OtherFunctionsActivity,
            getString(PlatformR.string.common_tips),
            reportModelTips,
        ) { _, popView -> popView.dismiss() }
    }

    /**
     * 弹出修改雷达数据上报模式提示框
     */
    private fun showToggleReportModelDialog() {
        // Called only after setConfig reports msgCode 200.
        DialogUtil.showCommonSingleButtonDialog(
            this@OtherFunctionsActivity,
            getString(PlatformR.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_set_report_data_model_message),
        ) { _, popView -> popView.dismiss() }
    }

    /**
     * 弹出是否发送自学习指令消息提示框
     */
    private fun showSendSelfLearningCommandTipDialog() {
        // The confirm callback dismisses the dialog and then starts setRadarStudyLearning. The
        // other callback only dismisses.
        DialogUtil.showCommonDialog(
            this@OtherFunctionsActivity,
            getString(PlatformR.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_whether_send_priming_self_learning),
            Gravity.CENTER,
            false,
            null,
            { _, popupView ->
                popupView.dismiss()
                setRadarStudyLearning()
            },
            null,
            { popupView -> popupView.dismiss() }
        )
    }

    /**
     * 弹出网关发送自学习指令成功提示框
     */
    private fun showSendSelfLearningCommandSuccessDialog() {
        // Both callbacks only dismiss. No further request follows.
        DialogUtil.showCommonDialog(
            this@OtherFunctionsActivity,
            getString(PlatformR.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_send_priming_self_learning_success),
            Gravity.CENTER,
            false,
            null,
            { _, popupView -> popupView.dismiss() },
            null,
            { popupView -> popupView.dismiss() }
        )
    }

    /**
     * 弹出网关发送自学习指令失败提示框
     */
    private fun showSendSelfLearningCommandFailDialog() {
        // Its confirm callback runs setRadarStudyLearning again, so a user can retry as often as
        // the failure repeats.
        DialogUtil.showCommonDialog(
            this@OtherFunctionsActivity,
            getString(PlatformR.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_send_priming_self_learning_fail),
            Gravity.CENTER,
            false,
            null,
            { _, popupView ->
                popupView.dismiss()
                setRadarStudyLearning()
            },
            null,
            { popupView -> popupView.dismiss() }
        )
    }

    /**
     * 获取网关的配置参数
     */
    private fun getGatewayConfigParams() {
        // A null result leaves the label unchanged. Otherwise radar_trigger maps the same way as
        // in initView: null or 0 shows normal, 1 shows trigger and any other value shows normal.
        lifecycleScope.launch(Dispatchers.Main) {
            gatewayConfigParams = mHttpViewModel.getConfig(gatewayIp)
            gatewayConfigParams?.let {
                val radarTrigger = it.other?.radar_trigger
                val wrapRadarTrigger = radarTrigger ?: 0
                val reportModelTips = when (wrapRadarTrigger) {
                    0 -> getString(R.string.busi_msr01_wifi4g_report_data_normal_model)
                    1 -> getString(R.string.busi_msr01_wifi4g_report_data_trigger_model)
                    else -> getString(R.string.busi_msr01_wifi4g_report_data_normal_model)
                }
                binding.reportRadarDataArrowTv.text =  reportModelTips
            }
        }
    }

    /**
     * 获取网关的当前版本信息
     */
    private fun getGatewayCurrentVersionInfo() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The label gets a V prefix. For example, currentVersion 1.0.3 shows V1.0.3, and that
            // prefixed text is what the Wi-Fi upgrade handler passes on.
            val gatewayVersionInfo = mHttpViewModel.getGatewayVersionInfo(gatewayIp)
            gatewayVersionInfo?.let {
                val currentWifiVersion = it.currentVersion
                binding.wifiFirmwareVersionTv.text = "V${currentWifiVersion}"
            }
        }
    }

    /**
     * 获取雷达的当前版本信息
     */
    private fun getRadarCurrentVersionInfo() {
        // 如果失败就获取3次，否则只获取1次
        if (retryCount >= 3) {
            // Limits a chain to three reads. The initial call runs attempt 1 and sets the count to
            // 1. Unknown replies then give attempts 2 and 3. The next call sees 3, resets the
            // count to 0 and stops.
            retryCount =  0
            return
        }

        // Stops the radar, reads its parameters and restarts it, one call after another in this
        // coroutine. The stop and start results are only logged.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val stopResult = mHttpViewModel.setRadarStop(this@OtherFunctionsActivity, gatewayIp)
            val readResult = mHttpViewModel.setRadarRead(this@OtherFunctionsActivity, gatewayIp)
            val startResult = mHttpViewModel.setRadarStart(this@OtherFunctionsActivity, gatewayIp)
            // 防止无限递归调用
            retryCount += 1
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtils.d("stopResult=$stopResult")
            LogUtils.d("readResult=$readResult")
            LogUtils.d("startResult=$startResult")
            // Only code 200 with a non-null message is parsed. A null result, any other code or a
            // null message ends the chain with no retry and no message to the user.
            if (readResult?.code == 200) {
                val message = readResult.message
                if (message != null) {
                    try {
                        // 区分是坐标雷达还是客流雷达
                        val jsonObject = JSONObject(message.toString())
                        val gson = Gson()
                        // The key names must match the reply exactly. The coordinate key is
                        // checked first.
                        if (jsonObject.has("SoftVerison")) {
                            // 坐标雷达
                            radarCoordinateParameters = gson.fromJson(message.toString(), RadarCoordinateParameters::class.java)
                            radarCoordinateParameters?.let {
                                binding.radarFirmwareVersionTv.text = "V${it.SoftVerison.toString()}"
                            }
                            // 坐标雷达存在，显示自学习按钮
                            binding.primingSelfLearningLayout.visibility = View.VISIBLE
                        } else if (jsonObject.has("PeopleCntSoftVerison")) {
                            // 客流雷达
                            radarPeopleFlowParameters = gson.fromJson(message.toString(), RadarPeopleFlowParameters::class.java)
                            radarPeopleFlowParameters?.let {
                                binding.radarFirmwareVersionTv.text = "V${it.PeopleCntSoftVerison.toString()}"
                            }
                            // 客流雷达不需要自学习功能
                            binding.primingSelfLearningLayout.visibility = View.GONE
                        } else {
                            // 如果未知，则再次获取雷达版本信息
                            getRadarCurrentVersionInfo()
                        }
                    } catch (e: Exception) {
                        // A parse failure retries through the same counter. The retry call only
                        // launches a new coroutine and returns at once, so the toast with the raw
                        // message appears right away, before the retry finishes.
                        e.printStackTrace()
                        // 出现异常，则继续获取
                        getRadarCurrentVersionInfo()
                        ToastUtils.showShort(message as String)
                    }
                }
            }
        }
    }

    /**
     * 重设雷达，并发送自学习指令
     */
    private fun setRadarStudyLearning() {
        // Runs resetRadar and then the self-learning command. Only the second result decides which
        // dialog appears, and a null result shows neither dialog.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val stopResult = mHttpViewModel.resetRadar(this@OtherFunctionsActivity, gatewayIp)
            val startResult = mHttpViewModel.setRadarStudyLearning(this@OtherFunctionsActivity, gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            startResult?.let {
                if (it.code == 200) {
                    // 发送自学习指令成功
                    showSendSelfLearningCommandSuccessDialog()
                } else {
                    // 发送自学习指令失败
                    showSendSelfLearningCommandFailDialog()
                }
            }
        }
    }

    /**
     * 修改雷达数据上报模式信息
     */
    private fun modifyRadarReportModelInfo() {
        // Reads the mode from the cached config, which the menu has just updated. If the config is
        // missing, 0 is sent.
        val requestOther = RequestOther()
        val radarReportModel = gatewayConfigParams?.other?.radar_trigger ?: 0
        requestOther.radar_trigger = radarReportModel
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Only the other section is filled in. Every other section argument is passed as null.
            val bean = mHttpViewModel.setConfig(this@OtherFunctionsActivity, gatewayIp, null, null, null, requestOther, null, null)
            LoadingDialogUtil.dismissLoadingDialog()
            // On msgCode 200 the label is set from the value that was sent, not from a fresh read
            // of the config. Any other code shows the server's msg in a toast.
            when (bean.msgCode) {
                200 -> {
                    val modelName = when (requestOther.radar_trigger) {
                        0 -> getString(R.string.busi_msr01_wifi4g_report_data_normal_model)
                        1 -> getString(R.string.busi_msr01_wifi4g_report_data_trigger_model)
                        else -> getString(R.string.busi_msr01_wifi4g_report_data_normal_model)
                    }
                    binding.reportRadarDataArrowTv.text = modelName
                    showToggleReportModelDialog()
                }
                else -> ToastUtils.showShort(bean.msg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing from this screen so it does not stay up after the
        // activity is gone.
        ToastUtils.cancel()
    }
}
