/*
 * Lets the user read and change photo-capture settings of a BLE device whose MAC comes from the
 * intent. On start it reads the passive infrared settings, then the camera mode, through
 * MSP02ScanViewModel, and keeps each value in a current* field as text with an ms, s or min suffix
 * shown in the binding. Each row opens one shared single-choice dialog, and selectTag tells its
 * callback which field to update. The config button strips the suffixes, parses the numbers and
 * writes the infrared settings, then the camera mode only if that write succeeded. A connection
 * observer finishes the page on disconnect.
 */
package com.melrelix.busi.msp02.view.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.busi.msp02.R
import com.melrelix.busi.msp02.databinding.BusiMsp02ActivityPhotoParametersBinding
import com.melrelix.busi.msp02.view.activity.base.MSP02BaseActivity
import com.melrelix.busi.msp02.viewmodel.MSP02ScanViewModel
import com.melrelix.msp02.bean.CameraMode
import com.melrelix.msp02.bean.PassiveInfrared
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.interfaces.OnSelectSingleOptionListener
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.widget.SelectSingleListOptionDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc   : msp02拍照参数页面
 * </pre>
 */
class MSP02PhotoParametersActivity :
    MSP02BaseActivity<BusiMsp02ActivityPhotoParametersBinding>() {

    private val TAG = "MSP02PhotoParametersActivity"

    private var mTipDialog: CustomDialog? = null
    /**
     * Scoped to this activity by viewModels(), so the connectMacAddress set in initData stays on
     * the same instance for every later read and write made here.
     */
    private val mScanViewModel: MSP02ScanViewModel by viewModels()

    // 单位常量
    private val unitMs = "ms";private val unitS = "s"
    /**
     * Units are appended for display and removed again with replace before parsing, so each stored
     * value must be a bare number followed by exactly its unit.
     */
    private val unitMin = "min"

    // 参数
    private var currentPhotoSensitivity = "100" + unitMs
    /**
     * Each default is an entry of the option list built for its row, e.g. "10min" is in the 1,
     * 5..60 list, so the dialog can preselect it before any device value arrives.
     */
    private var currentPhotoCooldown = "1" + unitS
    /**
     * Set from a string resource in initData; it must be non-empty before its row is tapped,
     * because showSelectDialog returns early on an empty current value.
     */
    private var currentCooldownTimeExtension = ""
    private var currentTimedPhotoCaptureTime = "10" + unitMin

    /**
     * Values 1 to 4 name the row whose dialog is open and pick the field the shared callback
     * writes; -1 means no dialog has been opened yet.
     */
    private var selectTag = -1

    override fun getViewBinding(): BusiMsp02ActivityPhotoParametersBinding =
        BusiMsp02ActivityPhotoParametersBinding.inflate(layoutInflater)

    /**
     * Data loading is launched before the toolbar and views are set up, but its results reach the
     * binding only after the coroutine resumes on the main thread.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
    }

    /**
     * Registering here and removing in onStop means a disconnect closes this page only while it is
     * visible.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initData() {
        intent?.apply {
            val mac = getStringExtra("mac_key")
            mScanViewModel.connectMacAddress = mac
        }
        // The MAC is stored on the view model before either read starts. The camera read is
        // chained inside the infrared read's callback because the loading dialog opened there is
        // closed only at the end of getCameraMode.
        currentCooldownTimeExtension = getString(R.string.busi_msp02_no)

        // 获取红外配置
        getPassiveInfrared {
            // 获取相机配置
            getCameraMode {
            }
        }
    }

    /**
     * 获取红外配置
     */
    private fun getPassiveInfrared(action: () -> Unit) {
        // Runs on the main dispatcher, so the suspending view model call is awaited and the
        // results are written to views without switching threads.
        lifecycleScope.launch(Dispatchers.Main) {
            // show loading
            LoadingDialogUtil.showLoadingDialog()

            // A null result leaves the defaults on screen, but action() still runs so the camera
            // read and the loading dismissal happen.
            val passiveInfrared = mScanViewModel.getPassiveInfrared()
            passiveInfrared?.apply {
                currentPhotoSensitivity = "$ts$unitMs"

                val tl = this.tl
                // Examples: tl 750 gives "0.5s"; 1500 gives 1500/1000 = 1 with integer division,
                // so "1s"; 60000 gives "60s". Values below 500 or above 60000 keep "0.5".
                var cooldownTime = "0.5"
                // 500-999毫秒显示为0.5s
                if (tl in 500..999) {
                    cooldownTime = "0.5"
                    // 1000-60000毫秒按秒显示
                } else if (tl in 1000..60000) {
                    cooldownTime = tl.div(1000).toString()
                }
                currentPhotoCooldown = cooldownTime + unitS

                // The yes and no strings are the same ones offered by
                // showCooldownTimeExtensionSelect, so the read value matches a dialog entry.
                currentCooldownTimeExtension =
                    if (this.isRt) getString(R.string.busi_msp02_yes) else getString(R.string.busi_msp02_no)

                binding.apply {
                    photoSensitivityTv.text = currentPhotoSensitivity
                    photoCooldownTv.text = currentPhotoCooldown
                    cooldownTimeExtensionTv.text = currentCooldownTimeExtension
                }
            }

            // Called whether or not the infrared read returned data.
            action()
        }
    }

    /**
     * 获取相机配置
     */
    private fun getCameraMode(action: () -> Unit) {
        // This is where the loading dialog opened by getPassiveInfrared is closed; a null camera
        // mode keeps the "10min" default.
        lifecycleScope.launch(Dispatchers.Main) {

            val cameraMode = mScanViewModel.getCameraMode()
            cameraMode?.apply {
                currentTimedPhotoCaptureTime = "$intvl$unitMin"
                binding.apply {
                    timedPhotoCaptureTimeTv.text = currentTimedPhotoCaptureTime
                }
            }

            // dismiss loading
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    /** 初始化toolbar **/
    private fun initToolbar() {
        // Bound to the root view, so the included toolbar layout's views are looked up from this
        // page's root.
        val includeCommonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)

        includeCommonToolbarBinding.apply {
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(CommonR.string.common_photo_parameters)// 照片参数
        }
        setToolbarReturnFun(includeCommonToolbarBinding.toolbar, true) {
            finish()
        }
    }

    /** 初始化LiveData监听 */
    private fun initLiveData() {
        // Each onStart calls initBleManagerListener again and sets the manager's listener before
        // the observer is added with this activity as owner.
        mScanViewModel.apply {
            initBleManagerListener()
            manager.setOnConnStateListener(connectionListener)
            connStateListenerLiveData.observe(this@MSP02PhotoParametersActivity, connectStateObserver)
        }
    }

    /** 移除LiveData监听 */
    private fun removeLiveData() {
        // Only the LiveData observer is removed here; the listener set on the manager is left as
        // it is.
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    /** 监听连接状态变化 */
    private val connectStateObserver =
        Observer<BleConnectionState> { state ->
            when (state) {
                // Connecting, Connected, ConnectComplete and AuthenticateFail only log; just
                // Disconnect changes the page.
                BleConnectionState.Connecting -> {
                    Log.d("connectionListener", "ConnectionState.Connecting")
                }
                BleConnectionState.Connected -> {
                    Log.d("connectionListener", "ConnectionState.Connected")
                }
                BleConnectionState.ConnectComplete -> {
                    Log.d("connectionListener", "ConnectionState.ConnectComplete")
                }
                // Result code 1111 is set before finish so the caller can tell this exit apart
                // from a normal back press.
                BleConnectionState.Disconnect -> {
                    Log.d("connectionListener", "ConnectionState.Disconnect")
                    setResult(1111)
                    finish()
                }
                BleConnectionState.AuthenticateFail -> {
                    Log.d("connectionListener", "ConnectionState.Connecting")
                }
                else -> {}
            }
        }

    private fun initView() {

        // 照片灵敏度tip
        binding.photoSensitivityIv.setOnClickListener {
            // This and the other plain tip dialogs only show text; their button callbacks do
            // nothing.
            DialogUtil.showCommonOneBtDialog(
                this@MSP02PhotoParametersActivity,
                getString(CommonR.string.common_tips),
                getString(R.string.busi_msp02_photo_sensitivity_text),
                Gravity.CENTER,
                true,
                getString(CommonR.string.common_ok)
            ) { _, _ -> }
        }

        // 拍照冷却时间tip
        binding.photoCooldownIv.setOnClickListener {
            DialogUtil.showCommonOneBtDialog(
                this@MSP02PhotoParametersActivity,
                getString(CommonR.string.common_tips),
                getString(R.string.busi_msp02_photo_cooldown_time_text),
                Gravity.CENTER,
                true,
                getString(CommonR.string.common_ok)
            ) { _, _ -> }
        }

        // 冷却时间延长时机tip
        binding.cooldownTimeExtensionIv.setOnClickListener {
            // 粗体
            val tipText = getString(R.string.busi_msp02_cooldown_time_extension_text)
            val boldText1 = getString(R.string.busi_msp02_cooldown_time_extension_text_bold_one)
            val boldText2 = getString(R.string.busi_msp02_cooldown_time_extension_text_bold_two)
            // If any of the three strings is empty, no dialog is shown.
            if (TextUtils.isEmpty(tipText) || TextUtils.isEmpty(boldText1) || TextUtils.isEmpty(boldText2)) return@setOnClickListener
            val spannableStrBuilder = SpannableString(tipText)

            // Each bold span starts where its phrase is found in tipText and ends that many
            // characters later, e.g. a phrase of length 4 found at index 10 is bolded over 10 to
            // 14.
            var firstIndex = tipText.indexOf(boldText1)
            var firstLength = if (firstIndex >= 0) firstIndex + boldText1.length else -1
            val sp1 = StyleSpan(Typeface.BOLD)
            spannableStrBuilder.setSpan(sp1, firstIndex, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            var secondIndex = tipText.indexOf(boldText2)
            var secondLength = if (secondIndex >= 0) secondIndex + boldText2.length else firstLength
            val sp2 = StyleSpan(Typeface.BOLD)
            spannableStrBuilder.setSpan(sp2, secondIndex, secondLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            DialogUtil.showCommonOneBtDialog(
                this@MSP02PhotoParametersActivity,
                getString(CommonR.string.common_tips),
                spannableStrBuilder,
                Gravity.CENTER,
                true,
                getString(CommonR.string.common_ok)
            ) { _, _ -> }
        }

        // 定时拍照采集时间tip
        binding.timedPhotoCaptureTimeIv.setOnClickListener {
            DialogUtil.showCommonOneBtDialog(
                this@MSP02PhotoParametersActivity,
                getString(CommonR.string.common_tips),
                getString(R.string.busi_msp02_timed_photo_capture_time_text),
                Gravity.CENTER,
                true,
                getString(CommonR.string.common_ok)
            ) { _, _ -> }
        }

        // 选项
        binding.photoSensitivityLy.setOnClickListener {
            showPhotoSensitivitySelect()
        }
        binding.photoCooldownLy.setOnClickListener {
            showPhotoCooldownSelect()
        }
        binding.cooldownTimeExtensionLy.setOnClickListener {
            showCooldownTimeExtensionSelect()
        }
        binding.timedPhotoCaptureTimeLy.setOnClickListener {
            showTimedPhotoCaptureTimeSelect()
        }

        // 设置参数
        binding.configBtn.setOnClickListener(ClickProxy {
            config()
        })
    }

    /**
     * Camera mode is written only from inside the infrared success path, so a failed infrared
     * write leaves the camera setting untouched.
     */
    private fun config() {
        configPassiveInfrared {
            configCameraMode()
        }
    }

    // 配置红外参数
    private fun configPassiveInfrared(action : () -> Unit) {
        // The loading dialog opened here is closed on infrared failure or exception, or otherwise
        // by the finally block in configCameraMode.
        lifecycleScope.launch(Dispatchers.Main) {

            LoadingDialogUtil.showLoadingDialog()

            try {
                // Parsing reverses the display form: "100ms" gives 100, "0.5s" gives 0.5 × 1000 =
                // 500, "60s" gives 60000. Any parse or write exception falls to the catch.
                val passiveInfrared = PassiveInfrared()
                // 1  照片灵敏度
                passiveInfrared.ts = currentPhotoSensitivity.replace(unitMs, "").toInt()
                // 2  拍照冷却时间
                passiveInfrared.tl =
                    (currentPhotoCooldown.replace(unitS, "").toFloat() * 1000).toInt()
                // 3  冷却时间延长时机
                val cooldownExtensionTime = getString(R.string.busi_msp02_no)
                // isRt is true for any current text other than the no string.
                passiveInfrared.isRt = cooldownExtensionTime != currentCooldownTimeExtension
                // On false, a failure toast is shown and action() is skipped.
                val success = mScanViewModel.setPassiveInfrared(passiveInfrared)
                if (success) {
                    action()
                } else {
                    LoadingDialogUtil.dismissLoadingDialog()
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                }
            } catch (e: Exception) {
                LogUtil.e(e.message)
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(CommonR.string.common_config_fail))
            }

        }
    }

    // 配置相机参数
    private fun configCameraMode() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val cameraMode = CameraMode()
                // 定时拍照采集时间
                val time = currentTimedPhotoCaptureTime.replace(unitMin, "").toInt()
                cameraMode.intvl = time
                val success = mScanViewModel.setCameraMode(cameraMode)
                if (success) {
                    ToastUtils.showShort(getString(CommonR.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                }
            } catch (e: Exception) {
                LogUtil.e(e.message)
            } finally {
                // Runs after success, failure or exception; the exception path only logs and shows
                // no toast.
                LoadingDialogUtil.dismissLoadingDialog()
            }
        }
    }

    /** 选择照片灵敏度 **/
    private fun showPhotoSensitivitySelect() {
        // Builds 50ms followed by 100ms to 1000ms in steps of 100, giving 11 entries.
        selectTag = 1
        val list = arrayListOf(50.toString() + unitMs)
        for (index in 100..1000 step 100) {
            list.add(index.toString() + unitMs)
        }
        showSelectDialog(list, currentPhotoSensitivity)
    }

    /** 选择拍照冷却时间 **/
    private fun showPhotoCooldownSelect() {
        selectTag = 2
        // 0.5 - 60 s
        val list = arrayListOf((0.5).toString() + unitS)
        for (index in 1..60) {
            list.add(index.toString() + unitS)
        }
        showSelectDialog(list, currentPhotoCooldown)
    }

    /** 选择冷却时间延长时机 **/
    private fun showCooldownTimeExtensionSelect() {
        selectTag = 3
        val list = arrayListOf<String>()
        list.add(getString(R.string.busi_msp02_no))
        list.add(getString(R.string.busi_msp02_yes))
        // cyclic is turned off for this two-entry list; the numeric lists keep the default true.
        showSelectDialog(list, currentCooldownTimeExtension, false)
    }

    /** 选择定时拍照采集时间 **/
    private fun showTimedPhotoCaptureTimeSelect() {
        selectTag = 4
        // 1, 5 - 60，步进为5
        val list = arrayListOf(1.toString() + unitMin)
        for (index in 5..60 step 5) {
            list.add(index.toString() + unitMin)
        }
        showSelectDialog(list, currentTimedPhotoCaptureTime)
    }

    private fun showSelectDialog(list: List<String>, currentValue: String, cyclic: Boolean = true) {
        // Nothing is shown when the list or the current value is empty.
        if (list.isEmpty() || TextUtils.isEmpty(currentValue)) return

        SelectSingleListOptionDialogFragment<String>()
            .setInitData(
                getString(R.string.busi_msp02_tips),
                list,
                list.indexOf(currentValue)
            )
            .setCyclic(cyclic)
            .setOnSelectValueListener(object : OnSelectSingleOptionListener<String> {
                override fun onSelectValue(dialog: DialogFragment, selectValue: String) {
                    // An empty selection changes nothing; the dialog is dismissed in either case.
                    if (!TextUtils.isEmpty(selectValue)) {
                        when (selectTag) {
                            1 -> {
                                binding.photoSensitivityTv.text = selectValue
                                this@MSP02PhotoParametersActivity.currentPhotoSensitivity =
                                    selectValue
                            }
                            2 -> {
                                binding.photoCooldownTv.text = selectValue
                                this@MSP02PhotoParametersActivity.currentPhotoCooldown = selectValue
                            }
                            3 -> {
                                binding.cooldownTimeExtensionTv.text = selectValue
                                this@MSP02PhotoParametersActivity.currentCooldownTimeExtension =
                                    selectValue
                            }
                            4 -> {
                                binding.timedPhotoCaptureTimeTv.text = selectValue
                                this@MSP02PhotoParametersActivity.currentTimedPhotoCaptureTime =
                                    selectValue
                            }
                        }
                    }
                    dialog.dismiss()
                }

                override fun onSelectCancel(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            })
            .show(supportFragmentManager, "msp02_photo_parameter_${selectTag}")
    }

    /**
     * Closes the WaitDialog, and the tip dialog if it is showing, when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        WaitDialog.dismiss()
        mTipDialog?.run {
            if (isShow) {
                dismiss()
            }
        }
    }
}
