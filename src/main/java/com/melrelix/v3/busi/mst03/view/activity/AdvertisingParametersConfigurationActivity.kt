/*
 * Shows two pages of the same advertising-parameter fragment, one for frame slot 0 and one for
 * frame slot 1, inside a ViewPager2 kept in step with a TabLayout. Both pages and the connect view
 * model receive the MAC address from the launching intent. While the activity is started, it
 * points the BLE manager at the view model's connection listener and observes the connection
 * state. A disconnect finishes the activity with RESULT_OK.
 */
package com.melrelix.v3.busi.mst03.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.busi.mst03.R
import com.melrelix.v3.busi.mst03.adapter.PageAdapter
import com.melrelix.v3.busi.mst03.databinding.BusiMst03ActivityAdvertisingParameterConfigurationBinding
import com.melrelix.v3.busi.mst03.view.fragment.MST03AdvParametersConfigurationFragment
import com.melrelix.v3.busi.mst03.viewmodel.MST03ConnectViewModel

class AdvertisingParametersConfigurationActivity :
    BaseV3PlatformActivity<BusiMst03ActivityAdvertisingParameterConfigurationBinding>() {

    /**
     * Filled only by initData; the page adapter receives this list, so it must be complete before
     * initViewPager2 runs.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val mConnectViewModel: MST03ConnectViewModel by viewModels()

    override fun getViewBinding(): BusiMst03ActivityAdvertisingParameterConfigurationBinding {
        return BusiMst03ActivityAdvertisingParameterConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initData builds the fragments that initViewPager2 hands to the adapter, and
     * the tabs must exist before pages start selecting them.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initTabLayout()
        initViewPager2()
    }

    /**
     * Observing here and removing in onStop means disconnects are acted on only while the activity
     * is started, and each start adds exactly one observer.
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
        intent?.also {
            // May be null if the extra is absent; that null goes unchanged to the view model and
            // both fragment bundles.
            val macKey = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macKey
            // Both pages get the same mac_key and differ only in frame_slot, 0 for the first page
            // and 1 for the second.
            val slotIndexBundle0 = Bundle()
            slotIndexBundle0.putString("mac_key", macKey)
            slotIndexBundle0.putInt("frame_slot", 0)
            val slotIndexBundle1 = Bundle()
            slotIndexBundle1.putString("mac_key", macKey)
            slotIndexBundle1.putInt("frame_slot", 1)
            val mst03AdvParametersConfigurationFragment = MST03AdvParametersConfigurationFragment()
            val mst03AdvParametersConfigurationFragment1 = MST03AdvParametersConfigurationFragment()
            mst03AdvParametersConfigurationFragment.arguments = slotIndexBundle0
            mst03AdvParametersConfigurationFragment1.arguments = slotIndexBundle1
            fragmentList.add(mst03AdvParametersConfigurationFragment)
            fragmentList.add(mst03AdvParametersConfigurationFragment1)
        }


    }

    private fun initToolbar() {
        // Binds the shared toolbar layout from this activity's root view rather than inflating a
        // new one.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.apply {
            setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        }
        toolbarBinding.tvTitle.setText(getString(com.melrelix.v3.base.platform.common.R.string.common_adv_parameter_configuration))
        // Back navigation finishes without setting a result, so the caller gets the default
        // RESULT_CANCELED unless a disconnect set RESULT_OK first.
        setToolbarReturnFun(toolbarBinding.toolbar, displayHomeAsUpEnabled = true) {
            finish()
        }
    }

    private fun initTabLayout() {
        // Tab positions match page positions: tab 0 shows the slot 0 page and tab 1 the slot 1
        // page.
        val tabNameList = resources.getStringArray(R.array.busi_mst03_tab_name_list)
        for (name in tabNameList) {
            binding.commonTabLayout.addTab(binding.commonTabLayout.newTab().setText(name))
        }
        binding.commonTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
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
        // Together with the tab listener this keeps tabs and pages in sync; selecting the tab that
        // is already selected calls onTabReselected, which does nothing, so the two listeners do
        // not loop.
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
                // getTabAt returns null for a position with no tab, and then nothing is selected.
                binding.commonTabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

        })
    }

    private fun initLiveData() {
        // Re-registered on every start, so the manager reports connection changes to this view
        // model's listener, which feeds the LiveData observed on the next line.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Reacts only to Disconnect and ignores every other state; setResult is called before finish
     * so the caller receives RESULT_OK.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Disconnect -> {
                setResult(RESULT_OK)
                finish()
            }

            else -> {

            }
        }
    }
}
