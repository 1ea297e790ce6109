/*
 * Shows three daily work periods of the sensor, each as a "HH:mm -- HH:mm" text with a switch. At
 * start it reads the sensor's configuration and fills the periods array, the texts and the
 * switches. Picking a period in the dialog updates the same three, and Save turns each picked
 * period whose switch is on into a start in seconds and a duration before writing the list to the
 * sensor. A Disconnect on the connection LiveData sets RESULT_OK and closes the page.
 */
package com.melrelix.v3.busi_s4.view.activity

import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.v3.bean.WorkPeriodConfig
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.busi_s4.R
import com.melrelix.v3.busi_s4.databinding.BusiS4ActivityWorkPeriodsBinding
import com.melrelix.v3.busi_s4.view.fragment.SelectWorkPeriodsDialogFragment
import com.melrelix.v3.busi_s4.viewmodel.S4ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 【S4工作时间段设置】 up to three daily work periods, each picked as start and end hour:minute and
 * switched on or off; the periods that are on are written to the sensor.
 */
class S4WorkPeriodsSettingActivity : BaseV3PlatformActivity<BusiS4ActivityWorkPeriodsBinding>() {

    private val mConnectViewModel: S4ConnectViewModel by viewModels()

    /** Each period as start hour, start minute, end hour, end minute (local time); null until picked. */
    private val periods = arrayOfNulls<IntArray>(3)

    /**
     * Index 0 to 2 here matches the same index in periods and switches; lazy because the binding
     * only exists once the layout is inflated.
     */
    private val timeViews by lazy { listOf(binding.workPeriod1TimeTv, binding.workPeriod2TimeTv, binding.workPeriod3TimeTv) }

    private val switches: List<SwitchCompat> by lazy {
        listOf(binding.switchWorkPeriod1Alarm, binding.switchWorkPeriod2Alarm, binding.switchWorkPeriod3Alarm)
    }

    override fun getViewBinding() = BusiS4ActivityWorkPeriodsBinding.inflate(layoutInflater)

    override fun initActivity() {
        // The MAC must be set before queryWorkPeriods below asks the sensor.
        mConnectViewModel.connectMacAddress = intent?.getStringExtra("mac_key")
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_s4_config_work_period)
            setToolbarReturnFun(toolbar, true) { finish() }
        }
        // Each label takes the string at its own index.
        listOf(binding.workPeriod1Label, binding.workPeriod2Label, binding.workPeriod3Label).forEachIndexed { i, label ->
            label.text = getString(listOf(R.string.busi_s4_word_period1, R.string.busi_s4_word_period2, R.string.busi_s4_word_period3)[i])
        }
        listOf(binding.workPeriod1Group, binding.workPeriod2Group, binding.workPeriod3Group).forEachIndexed { i, group ->
            group.setOnClickListener(ClickProxy { showSelectDialog(i) })
        }
        binding.saveBtn.setOnClickListener(ClickProxy { saveWorkPeriods() })
        // The sensor's periods are read on opening, so edits start from what the device holds.
        queryWorkPeriods()
    }

    override fun onStart() {
        super.onStart()
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    override fun onStop() {
        super.onStop()
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private val conStateObserver = Observer<BleConnectionState> {
        if (it == BleConnectionState.Disconnect) {
            Log.e("connectionListener", "ConnectionState.Disconnect")
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * A period not yet picked keeps the layout's own text; [8, 5, 17, 30] shows as "08:05 --
     * 17:30".
     */
    private fun showPeriod(index: Int) {
        val p = periods[index] ?: return
        timeViews[index].text = String.format("%02d:%02d -- %02d:%02d", p[0], p[1], p[2], p[3])
    }

    private fun showSelectDialog(index: Int) {
        // A period not picked yet opens at 00:00 to 00:00.
        val p = periods[index] ?: intArrayOf(0, 0, 0, 0)
        SelectWorkPeriodsDialogFragment()
            .setDataOptions((0..23).toMutableList(), (0..59).toMutableList(), (0..23).toMutableList(), (0..59).toMutableList())
            .setInitialSelected(p[0], p[1], p[2], p[3])
            .setOnSelectValueListener { startHour, startMinute, endHour, endMinute ->
                // A period needs some length; one that ends past midnight runs into the next day.
                if (startHour * 60 + startMinute == endHour * 60 + endMinute) {
                    ToastUtils.showShort(getString(R.string.busi_s4_select_time_error))
                } else {
                    periods[index] = intArrayOf(startHour, startMinute, endHour, endMinute)
                    showPeriod(index)
                    // A valid pick switches the period on, so it is saved unless the user turns it
                    // off.
                    switches[index].isChecked = true
                }
            }
            .show(supportFragmentManager, "select_work_periods")
    }

    /** Periods come as start (seconds of the local day) and duration in seconds; those with a duration are on. */
    private fun queryWorkPeriods() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val config = mConnectViewModel.queryWorkPeriodsConfig()
            LoadingDialogUtil.dismissLoadingDialog()
            // A null configuration changes nothing; past three entries, the rest are dropped, and
            // rows without an entry keep their state.
            config?.configList.orEmpty().take(3).forEachIndexed { i, period ->
                val start = period.startTime / 60
                // Seconds are cut to whole minutes and the end wraps at midnight: a start of
                // 79,200 s is 1,320 minutes (22:00), and a duration of 28,800 s adds 480, so
                // (1,320 + 480) % 1,440 = 360, which is 06:00.
                val end = (start + period.duration / 60) % (24 * 60)
                periods[i] = intArrayOf(start / 60, start % 60, end / 60, end % 60)
                showPeriod(i)
                // A zero duration switches the row off and shows it as starting and ending at the
                // same time.
                switches[i].isChecked = period.duration > 0
            }
        }
    }

    private fun saveWorkPeriods() {
        // Only periods that are both picked and switched on are sent; if all are off, an empty
        // list is written.
        val list = periods.indices.filter { switches[it].isChecked && periods[it] != null }.map {
            val p = periods[it]!!
            val start = p[0] * 60 + p[1]
            WorkPeriodConfig().apply {
                startTime = start * 60
                // Adding a day before the modulo keeps overnight periods positive: 22:00 to 06:00
                // gives (360 − 1,320 + 1,440) % 1,440 = 480 minutes, 28,800 s. A period that
                // starts and ends at the same minute gives 0.
                duration = ((p[2] * 60 + p[3] - start + 24 * 60) % (24 * 60)) * 60
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.setWorkPeriodsConfig(list)
            LoadingDialogUtil.dismissLoadingDialog()
            // The toast follows the boolean the view model returns.
            ToastUtils.showShort(getString(if (result) CommonR.string.common_config_success else CommonR.string.common_config_fail))
        }
    }
}
