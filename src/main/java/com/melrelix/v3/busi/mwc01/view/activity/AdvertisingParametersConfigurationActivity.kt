/*
 * Shows a two-page editor for one BLE device's advertising parameters, one
 * AdvParametersConfigurationFragment per frame slot, with a tab strip above the pages.
 * initActivity builds the fragments from the launching intent, then the toolbar, the tabs and the
 * pager, and the tabs and pages keep each other in sync by index. While the screen is started it
 * watches the shared ConnectedViewModel's connection state. A disconnect closes the screen with
 * RESULT_OK.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi.mwc01.R
import com.melrelix.v3.busi.mwc01.adapter.PageAdapter
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01ActivityAdvertisingParameterConfigurationBinding
import com.melrelix.v3.busi.mwc01.view.fragment.AdvParametersConfigurationFragment
import com.melrelix.v3.busi.mwc01.viewmodel.ConnectedViewModel
import com.melrelix.v3.base.platform.common.R as CommonR

class AdvertisingParametersConfigurationActivity : BaseV3PlatformActivity<BusiMwc01ActivityAdvertisingParameterConfigurationBinding>() {

    /**
     * Filled only by initData and only when an intent is present; the pager adapter is built from
     * this list, so an empty list means no pages.
     */
    private val fragmentList: MutableList<Fragment> = arrayListOf()
    private val mConnectViewModel by viewModels<ConnectedViewModel>()


    /**
     * initData must run before initViewPager2, because the adapter receives fragmentList when it
     * is created.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initTabLayout()
        initViewPager2()
    }

    override fun getViewBinding() = BusiMwc01ActivityAdvertisingParameterConfigurationBinding.inflate(layoutInflater)

    /**
     * The observer is attached here and detached in onStop, so connection changes only act on the
     * screen while it is started.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()

    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    private fun initData() {
        intent?.let {
            // The MAC may be null if the extra is absent; it is passed on unchanged to the view
            // model and both fragments.
            val macKey = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macKey

            val bundle1 = Bundle()
            bundle1.putString("mac_key", macKey)
            // Page index equals frame slot: the first page edits slot 0 and the second edits slot
            // 1.
            bundle1.putInt("frame_slot", 0)
            val bundle2 = Bundle()
            bundle2.putString("mac_key", macKey)
            bundle2.putInt("frame_slot", 1)

            val advParametersConfigurationFragment =
                AdvParametersConfigurationFragment()
            val advParametersConfigurationFragment2 = AdvParametersConfigurationFragment()
            advParametersConfigurationFragment.arguments = bundle1
            advParametersConfigurationFragment2.arguments = bundle2
            fragmentList.add(advParametersConfigurationFragment)
            fragmentList.add(advParametersConfigurationFragment2)
        }
    }


    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(CommonR.string.common_adv_parameter_configuration)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initTabLayout() {
        // Tabs map to pages by index, so the order of this array must match the order of
        // fragmentList.
        val resources = resources.getStringArray(R.array.busi_mwc01_repeater_tab_name_list)
        for (s in resources) {
            binding.commonTabLayout.addTab(binding.commonTabLayout.newTab().setText(s))
        }

        binding.commonTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager2.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initViewPager2() {
        val pagerAdapter = PageAdapter(this, fragmentList)
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // If the tab is already selected, TabLayout reports a reselect, which is ignored
                // here, so the two listeners stop instead of looping.
                binding.commonTabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }


    //---------------------------观察生命订阅状态响应-----------------------

    private fun initLiveData() {
        // The view model's listener is registered with the manager again on every start, before
        // the state LiveData is observed.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        //连接状态监听
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Property initializers run at construction, so this observer exists before onStart uses it
     * even though it is declared later.
     */
    private val conStateObserver = Observer<BleConnectionState> { connectionState ->
        when (connectionState) {
            BleConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }
            BleConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }
            BleConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }
            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                // The caller gets RESULT_OK only on this path; the toolbar back action calls
                // finish without setting a result.
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing so it does not linger after the screen is gone.
        ToastUtils.cancel()
    }

}
