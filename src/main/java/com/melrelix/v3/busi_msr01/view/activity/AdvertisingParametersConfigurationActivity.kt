/*
 * Shows two advertising-frame configuration pages for one sensor in a tabbed pager, and closes
 * itself when that sensor disconnects. The MAC address from the launching intent is stored on the
 * connect view model and passed, with a frame slot, to each page fragment. Tab clicks move the
 * pager, and page swipes select the matching tab. While the activity is started it observes the
 * view model's connection-state LiveData, and a Disconnect state returns RESULT_OK and finishes.
 */
package com.melrelix.v3.busi_msr01.view.activity

import android.app.Activity
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi_msr01.adapter.PageAdapter
import com.melrelix.v3.busi_msr01.databinding.BusiMsr01ActivityAdvertisingParameterConfigurationBinding
import com.melrelix.v3.busi_msr01.view.fragment.MSR01DeviceInfoFrameAdvParametersConfigurationFragment
import com.melrelix.v3.busi_msr01.view.fragment.MSR01RadarFrameAdvParametersConfigurationFragment
import com.melrelix.v3.busi_msr01.viewmodel.Msr01ConnectViewModel

class AdvertisingParametersConfigurationActivity :
    BaseV3PlatformActivity<BusiMsr01ActivityAdvertisingParameterConfigurationBinding>() {

    /**
     * Pages in display order, where index 0 is the device-info frame and index 1 is the radar
     * frame; initData fills it and the pager adapter reads it.
     */
    private val fragmentList = ArrayList<Fragment>()


    private val mConnectViewModel: Msr01ConnectViewModel by viewModels()

    /**
     * Only Disconnect triggers any action; every other state is ignored.
     */
    private val conStateObserver = Observer<MSensorConnectionState> {
        when (it) {
            MSensorConnectionState.Disconnect -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {

            }
        }
    }

    override fun getViewBinding(): BusiMsr01ActivityAdvertisingParameterConfigurationBinding {
        return BusiMsr01ActivityAdvertisingParameterConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before initViewPager2, because the adapter is built from fragmentList and
     * would otherwise start with no pages.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initTabLayout()
        initViewPager2()
    }

    override fun onStart() {
        super.onStart()
        // The observer is attached here and removed in onStop, so a disconnect is only acted on
        // while the activity is started; on re-observe, LiveData delivers its latest value.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    private fun initData() {
        // With no intent, no fragments are added and the pager has no pages; a missing mac_key
        // extra passes a null address to the view model and to both fragments.
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macAddress
            val deviceInfoBundle = Bundle().apply {
                putString("mac_key", macAddress)
                putInt("frame_slot", 0)
            }

            val rssiBundle = Bundle().apply {
                putString("mac_key", macAddress)
                putInt("frame_slot", 1)
            }
            val deviceInfoFragment = MSR01DeviceInfoFrameAdvParametersConfigurationFragment()
            val rssiFragment = MSR01RadarFrameAdvParametersConfigurationFragment()
            deviceInfoFragment.arguments = deviceInfoBundle
            rssiFragment.arguments = rssiBundle

            fragmentList.add(deviceInfoFragment)
            fragmentList.add(rssiFragment)
        }

    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).run {
            toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.common_adv_parameter_configuration)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initTabLayout() {
        // Tab titles come from a string array, and their order must match fragmentList so that tab
        // N maps to page N.
        val tabList = resources.getStringArray(com.melrelix.v3.busi_msr01.R.array.busi_msr01_radar_tab_name_list)
        tabList.forEach {
            binding.commonTabLayout.addTab(binding.commonTabLayout.newTab().setText(it))
        }

        binding.commonTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the first page.
                binding.viewPager2.currentItem = tab?.position ?: 0

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }


        })
    }

    private fun initViewPager2() {
        val pageAdapter = PageAdapter(this, fragmentList)
        binding.viewPager2.adapter = pageAdapter
        binding.viewPager2.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step when the user swipes between pages.
                binding.commonTabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun initLiveData() {
        // Registers the view model's connection listener on the shared manager each time the
        // activity starts, then observes the view model's state LiveData with this activity as the
        // owner.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }
}
