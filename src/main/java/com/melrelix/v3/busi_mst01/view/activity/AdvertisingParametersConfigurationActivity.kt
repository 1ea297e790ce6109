/*
 * Hosts a two-page advertising-parameter configuration screen for one sensor and closes it when
 * that sensor disconnects. The MAC address from the launching intent goes into the shared connect
 * view model and into the arguments of two fragments, which a ViewPager2 shows under a TabLayout.
 * Tabs and pages select each other, so swiping and tapping stay in step. Connection-state watching
 * runs only between onStart and onStop: the manager's listener is set and the LiveData observer is
 * attached on start, and the observer is removed on stop.
 */
package com.melrelix.v3.busi_mst01.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi_mst01.R
import com.melrelix.v3.busi_mst01.adapter.PageAdapter
import com.melrelix.v3.busi_mst01.databinding.BusiMst01ActivityAdvertisingParameterConfigurationBinding
import com.melrelix.v3.busi_mst01.view.fragment.MST01DeviceInfoFrameAdvParametersConfigurationFragment
import com.melrelix.v3.busi_mst01.view.fragment.MST01HtFrameAdvParametersConfigurationFragment
import com.melrelix.v3.busi_mst01.viewmodel.Mst01ConnectViewModel
import com.melrelix.radar.enums.MSensorConnectionState
import androidx.viewpager2.widget.ViewPager2

class AdvertisingParametersConfigurationActivity :
    BaseV3PlatformActivity<BusiMst01ActivityAdvertisingParameterConfigurationBinding>() {
    /**
     * Filled only by initData and passed to PageAdapter in initViewPager2; the order of adding
     * (slot 0, then slot 1) sets the page order.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val mConnectViewModel by viewModels<Mst01ConnectViewModel>()
    override fun getViewBinding(): BusiMst01ActivityAdvertisingParameterConfigurationBinding {
        return BusiMst01ActivityAdvertisingParameterConfigurationBinding
            .inflate(layoutInflater)
    }

    /**
     * initData must run before initViewPager2, because the adapter is built from fragmentList; in
     * the other order the pager would get an empty list.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initTabLayout()
        initViewPager2()
    }

    /**
     * initLiveData here pairs with removeLiveDataObserver in onStop, so a disconnect is acted on
     * only while the screen is started.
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
        // With no intent, nothing is added and the pager shows no pages. Both fragments get the
        // same MAC and differ only in frame_slot, 0 for the device-info frame and 1 for the HT
        // frame.
        intent?.let {
            // mac
            val macAddress = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macAddress
            val parametersFragmentBundle1 = Bundle()
            parametersFragmentBundle1.putString("mac_key", macAddress)
            parametersFragmentBundle1.putInt("frame_slot", 0)
            val parametersFragmentBundle2 = Bundle()
            parametersFragmentBundle2.putString("mac_key", macAddress)
            parametersFragmentBundle2.putInt("frame_slot", 1)
            val advParametersFragment1 =
                MST01DeviceInfoFrameAdvParametersConfigurationFragment()
            val advParametersFragment2 =
                MST01HtFrameAdvParametersConfigurationFragment()
            advParametersFragment1.arguments = parametersFragmentBundle1
            advParametersFragment2.arguments = parametersFragmentBundle2
            fragmentList.add(advParametersFragment1)
            fragmentList.add(advParametersFragment2)
        }
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.apply {
            setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        }
        toolbarBinding.tvTitle.text =
            getString(com.melrelix.v3.base.platform.common.R.string.common_adv_parameter_configuration)
        // Tapping the navigation icon just closes the screen; no result is set on this path.
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initTabLayout() {
        val tabData = resources.getStringArray(R.array.busi_mst01_tab_name_list)
        tabData.forEach {
            binding.commonTabLayout.addTab(binding.commonTabLayout.newTab().setText(it))
        }
        binding.commonTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPager2.currentItem = tab?.position ?: 0
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun initViewPager2() {
        val pageAdapter = PageAdapter(this, fragmentList)
        binding.viewPager2.adapter = pageAdapter

        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getTabAt returns null when there are more pages than tab names, and the safe
                // call then skips the select.
                binding.commonTabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun initLiveData() {
        // This is set again on every onStart, so the manager reports to the view model's listener,
        // which feeds connStateListenerLiveData.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Only Disconnect does anything: it sets result -1 (Activity.RESULT_OK) and finishes. Every
     * other state is ignored.
     */
    private val conStateObserver = Observer<MSensorConnectionState> {
        when (it) {
            MSensorConnectionState.Disconnect -> {
                setResult(-1)
                finish()
            }

            else -> {
            }
        }
    }

    /**
     * The observer was attached with this activity as lifecycle owner, but removing it here stops
     * delivery as soon as onStop runs. The next onStart attaches it again.
     */
    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }
}
