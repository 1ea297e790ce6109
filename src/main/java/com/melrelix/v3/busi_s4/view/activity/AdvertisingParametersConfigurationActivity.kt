/*
 * Hosts two advertising-parameter fragments in a ViewPager2 that is linked to a TabLayout, and
 * leaves when the BLE connection drops. initActivity reads the target MAC from the intent and
 * builds both fragments, with the MAC and a frame slot (0 or 1) in their arguments. It then sets
 * up the toolbar, the tabs and the pager. Between onStart and onStop the activity observes
 * connection-state LiveData from S4ConnectViewModel. On Disconnect it sets its result and
 * finishes.
 */
package com.melrelix.v3.busi_s4.view.activity

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.busi_s4.R
import com.melrelix.v3.busi_s4.adapter.PageAdapter
import com.melrelix.v3.busi_s4.databinding.BusiS4ActivityAdvertisingParameterConfigurationBinding
import com.melrelix.v3.busi_s4.view.fragment.S4AdvCombinationParametersConfigurationFragment
import com.melrelix.v3.busi_s4.view.fragment.S4AdvParametersConfigurationFragment
import com.melrelix.v3.busi_s4.viewmodel.S4ConnectViewModel

class AdvertisingParametersConfigurationActivity :
    BaseV3PlatformActivity<BusiS4ActivityAdvertisingParameterConfigurationBinding>() {
    /**
     * Filled by initData and handed to PageAdapter in initViewPager2, so it must be populated
     * before the adapter is created.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Activity-scoped; initData stores the MAC in it before any connection state is observed.
     */
    private val mConnectViewModel by viewModels<S4ConnectViewModel>()
    override fun getViewBinding(): BusiS4ActivityAdvertisingParameterConfigurationBinding {
        return BusiS4ActivityAdvertisingParameterConfigurationBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // The order matters: initViewPager2 reads fragmentList, which initData fills. Swapping
        // these calls would give the adapter an empty list.
        initData()
        initToolbar()
        initTabLayout()
        initViewPager2()
    }

    override fun onStart() {
        super.onStart()
        // Observing starts in onStart and stops in onStop, so state changes are handled only while
        // the activity is visible.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    private fun initData() {
        // With no intent, fragmentList stays empty and the pager shows no pages. A missing extra
        // gives a null MAC, which is passed on unchanged.
        intent?.let { _intent ->
            val mac = _intent.getStringExtra(
                "mac_key"
            )
            mConnectViewModel.connectMacAddress = mac
            val bundle1 = Bundle()
            bundle1.putString(
                "mac_key", mac
            )
            // Slot 0 goes to the plain-parameters fragment and slot 1 to the combination fragment,
            // matching their page positions.
            bundle1.putInt(
                "frame_slot",
                0
            )
            val bundle2 = Bundle()
            bundle2.putString(
                "mac_key", mac
            )
            bundle2.putInt(
                "frame_slot",
                1
            )
            val mFragment1 = S4AdvParametersConfigurationFragment()
            val mFragment2 = S4AdvCombinationParametersConfigurationFragment()
            mFragment1.arguments = bundle1
            mFragment2.arguments = bundle2
            fragmentList.add(mFragment1)
            fragmentList.add(mFragment2)
        }
    }

    private fun initToolbar() {
        // The toolbar is an included layout, so it is bound from the activity root instead of
        // through the generated binding.
        val mBinding = IncludeCommonToolbarBinding.bind(binding.root)
        mBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        mBinding.tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_adv_parameter_configuration)
        setToolbarReturnFun(mBinding.toolbar, true) {
            finish()
        }
    }

    private fun initTabLayout() {
        // Tab i is meant to map to pager page i, so the string array's order must match
        // fragmentList.
        resources.getStringArray(R.array.busi_s4_tab_name_list).forEach {
            binding.commonTabLayout.addTab(binding.commonTabLayout.newTab().setText(it))
        }
        binding.commonTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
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
        val pageAdapter = PageAdapter(this, fragmentList)
        binding.viewPager2.adapter = pageAdapter
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab in step with swipes. The resulting onTabSelected sets the pager to
                // the position it already shows.
                binding.commonTabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun initLiveData() {
        // The view model's listener is registered on the manager again on every onStart before the
        // LiveData is observed. removeLiveDataObserver does not unregister it.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this@AdvertisingParametersConfigurationActivity,conStateObserver)
    }

    private fun removeLiveDataObserver() {
        // Only the observer is removed, so it is not added twice across start/stop cycles.
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * A single observer instance is kept in a field so the same object can be passed to both
     * observe and removeObserver.
     */
    private val conStateObserver =
        Observer<BleConnectionState> {
            // Connecting, Connected and ConnectComplete are only logged. Any other state is
            // ignored.
            when (it) {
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
                    // -1 equals Activity.RESULT_OK, which tells the caller that this screen closed
                    // because of a disconnect.
                    setResult(-1)
                    finish()
                }
                else -> {}
            }
        }
}
