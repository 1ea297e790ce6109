/*
 * Hosts the advertising parameter screens for one device. The MAC address from the launching
 * intent is passed to two pages: slot 0 holds device info and slot 1 holds HT. A ViewPager2 shows
 * the pages and a TabLayout mirrors it, each following the other. While the activity is started it
 * watches the view model's connection state. On a disconnect it returns RESULT_OK and closes.
 */
package com.melrelix.v3.mst01.pt100.view.activity

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.adapter.PageAdapter
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding
import com.melrelix.v3.mst01.pt100.view.fragment.Pt100DeviceInfoFrameAdvParametersConfigurationFragment
import com.melrelix.v3.mst01.pt100.view.fragment.Pt100HtFrameAdvParametersConfigurationFragment
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel

class AdvertisingParametersConfigurationActivity :
    BaseV3PlatformActivity<BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding>() {
    /**
     * Filled by initData and passed to PageAdapter. List order sets page positions, so index 0 is
     * slot 0 and index 1 is slot 1.
     */
    private val fragmentList = mutableListOf<Fragment>()

    private val mConnectViewModel by viewModels<PT100ConnectViewModel>()

    override fun getViewBinding(): BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding {
        val inflate =
            BusiMst01Pt100ActivityAdvertisingParameterConfigurationBinding.inflate(layoutInflater)
        return inflate
    }

    /**
     * initData runs before initViewPager2, so fragmentList already holds both pages when it is
     * handed to PageAdapter.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initTabLayout()
        initViewPager2()
    }

    /**
     * The observer is attached here and removed in onStop, so a disconnect only finishes the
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
        // If there is no intent, no fragments are added and the pager stays empty. A missing extra
        // leaves mac null, and null is still stored and put in both bundles.
        intent?.apply {
            val mac = getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = mac

            val bundle0 = Bundle()
            bundle0.putString("mac_key",mac)
            // Each page learns its slot from frame_slot, and the value equals its pager position.
            bundle0.putInt("frame_slot",0)
            val bundle1 = Bundle()
            bundle1.putString("mac_key",mac)
            bundle1.putInt("frame_slot",1)

            val fragment0 = Pt100DeviceInfoFrameAdvParametersConfigurationFragment()
            val fragment1 = Pt100HtFrameAdvParametersConfigurationFragment()

            fragment0.arguments = bundle0
            fragment1.arguments = bundle1

            fragmentList.add(fragment0)
            fragmentList.add(fragment1)
        }
    }

    private fun initToolbar() {
        val commonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        commonToolbarBinding.apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_adv_parameter_configuration)
            setToolbarReturnFun(toolbar, displayHomeAsUpEnabled = true){
                finish()
            }
        }
    }

    private fun initTabLayout(){
        // Tabs are added in array order, so tab position n is meant to select page n.
        val stringArray = resources.getStringArray(R.array.busi_mst01_pt100_tab_name_list)
        stringArray.forEach {
            binding.commonTabLayout.addTab(
                binding.commonTabLayout.newTab().setText(it)
            )
        }
        binding.commonTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. Setting the page fires onPageSelected, which
                // selects the same tab again, so TabLayout reports it as a reselect rather than a
                // new selection.
                binding.viewPager2.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initViewPager2(){
        val pageAdapter = PageAdapter(this, fragmentList)
        binding.viewPager2.adapter = pageAdapter
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step when the user swipes. getTabAt returns null for a
                // position with no tab, and the safe call skips that case.
                binding.commonTabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun initLiveData(){
        mConnectViewModel.run {
            // The view model's connectionListener is registered on its manager each time the
            // activity starts, before the LiveData is observed.
            manager.setOnConnStateListener(connectionListener)
            connStateListenerLiveData.observe(this@AdvertisingParametersConfigurationActivity, conStateObserver)
        }
    }
    private fun removeLiveDataObserver(){
        mConnectViewModel.run {
            connStateListenerLiveData.removeObserver(conStateObserver)
        }
    }


    /**
     * Connecting, Connected and ConnectComplete are only logged. Disconnect returns RESULT_OK to
     * the caller and then finishes, and any other state is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when(it){
            BleConnectionState.Connecting -> Log.e("connectionListener","ConnectionState.Connecting")
            BleConnectionState.Connected -> Log.e("connectionListener","ConnectionState.Connected")
            BleConnectionState.ConnectComplete -> Log.e("connectionListener","ConnectionState.Connect_Complete")
            BleConnectionState.Disconnect -> {
                Log.e("connectionListener","ConnectionState.Disconnect")
                setResult(RESULT_OK)
                finish()
            }

            else -> {}
        }
    }
}
