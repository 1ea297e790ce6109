/*
 * Builds the home screen: a toolbar plus a bottom tab bar (a MagicIndicator CommonNavigator) that
 * switches between two fragments. initActivity first takes back fragments restored by tag, then
 * sets up the toolbar and builds the navigator, whose adapter reads mBottomNavigatorMenuList. Next
 * it starts a coroutine that loads the menu list through the view model. When the list arrives,
 * the tabs are rebuilt and page 0 is shown. A tab click changes the question icon, the visible
 * fragment and the toolbar title. The tab index is also the position in mFragments.
 */
package com.melrelix.v3.platform.views.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.didi.drouter.api.DRouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformDefaultActivity
import com.melrelix.v3.platform.R
import com.melrelix.v3.platform.bean.HomeBottomNavigatorModel
import com.melrelix.v3.platform.databinding.AppActivityHomeBinding
import com.melrelix.v3.platform.viewmodel.HomeViewModel
import com.melrelix.v3.platform.views.fragment.HomeFragment
import com.melrelix.v3.platform.views.fragment.MineFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HomeActivity : BaseV3PlatformDefaultActivity<AppActivityHomeBinding>() {

    /**
     * Scoped to this activity; its only use here is loading the bottom menu list.
     */
    private val mHomeViewModel by viewModels<HomeViewModel>()

    /**
     * Assigned in initBottomNavigatorView. initActivity calls that before
     * getBottomNavigatorMenuList, whose result callback and switchPages both use this field.
     */
    private lateinit var mBottomNavigator: CommonNavigator

    /**
     * Supplies the adapter's tab count, so the bar has no tabs until the menu load fills it.
     */
    private val mBottomNavigatorMenuList = mutableListOf<HomeBottomNavigatorModel>()

    /**
     * Position 0 is HomeFragment and 1 is MineFragment; the position also forms the tag
     * "home_page_$i" used to find them again.
     */
    private val mFragments = mutableListOf<Fragment>(HomeFragment(), MineFragment())
    private val mFragmentContainerHelper = FragmentContainerHelper()

    override fun getViewBinding(): AppActivityHomeBinding {
        return AppActivityHomeBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: restored fragments must be swapped in before any transaction, and the
     * navigator must exist before the menu load can finish.
     */
    override fun initActivity() {
        // After recreation, reuse the pages the fragment manager restored instead of the fresh ones.
        for (i in mFragments.indices) {
            supportFragmentManager.findFragmentByTag("home_page_$i")?.let { mFragments[i] = it }
        }
        initToolbar()
        initBottomNavigatorView()
        getBottomNavigatorMenuList()
    }

    private fun initToolbar() {
        // The action bar shows no title or up button; the visible title is tvHomeTitle, set
        // separately.
        setSupportActionBar(binding.homeToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)

        // Pads the toolbar below the status bar, makes the bars transparent and hides the
        // navigation bar.
        ImmersionBar.with(this)
            .titleBar(binding.homeToolbar, true)
            .transparentBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        // Opens the routed tip screen through DRouter.
        binding.ivHomeQuestion.setOnClickListener(ClickProxy {
            DRouter.build("/policy/sensor_tip_activity").start(this@HomeActivity)
        })
    }

    // The question icon is only shown on the first page
    private fun hideToolbarView(index: Int) {
        binding.ivHomeQuestion.visibility = if (index == 0) View.VISIBLE else View.GONE
    }

    /**
     * Hides every added fragment except the target, then shows the target, or adds it if needed.
     * So fragments are added lazily on first selection: choosing index 1 the first time hides
     * HomeFragment and adds MineFragment tagged "home_page_1", the tag initActivity looks up after
     * recreation.
     */
    private fun switchPages(index: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        for (i in mFragments.indices) {
            val fragment = mFragments[i]
            if (i != index) {
                if (fragment.isAdded) transaction.hide(fragment)
            }
        }

        val nextFragment = mFragments[index]
        if (nextFragment.isAdded) transaction.show(nextFragment)
        else transaction.add(R.id.home_frame_container, nextFragment, "home_page_$index")

        // Lets the navigator call onSelected/onDeselected on the titles, which updates their
        // colours and icons.
        mBottomNavigator.onPageSelected(index)
        // commitAllowingStateLoss does not throw if the state is already saved, for example when
        // the menu result arrives late; such a change may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun initBottomNavigatorView() {
        val bottomMagicIndicator = binding.homeMagicIndicator
        bottomMagicIndicator.setBackgroundColor(
            ContextCompat.getColor(
                this,
                com.melrelix.v3.base.platform.common.R.color.white
            )
        )
        // Adjust mode splits the bar width evenly among the tabs.
        mBottomNavigator = CommonNavigator(this)
        mBottomNavigator.isAdjustMode = true
        mBottomNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mBottomNavigatorMenuList.size

            // Inflates one tab from the item layout. The model's drawable names are resolved to
            // ids by name, and each tab starts with its unchecked icon.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val customLayout =
                    LayoutInflater.from(context).inflate(
                        R.layout.app_item_home_bottom_navigator,
                        null
                    )
                val titleImageView =
                    customLayout.findViewById<AppCompatImageView>(
                        R.id.home_navigator_title_img
                    )
                val titleTextView =
                    customLayout.findViewById<AppCompatTextView>(
                        R.id.home_navigator_title_text
                    )

                val model = mBottomNavigatorMenuList[index]
                titleImageView.setImageResource(
                    ResourceUtils.getDrawableIdByName(
                        model.navigatorUncheckedDrawableId
                    )
                )
                val systemLanguage = LanguageUtils.getSystemLanguage()
                val systemLocalLanguage = systemLanguage.language
                // Any system language code containing "zh" gets the Chinese name; every other
                // language gets the English one.
                if (systemLocalLanguage.contains("zh")) {
                    titleTextView.text = model.navigatorNameZH
                } else {
                    titleTextView.text = model.navigatorNameEn
                }

                commonPagerTitleView.setContentView(customLayout)
                // Selected tabs get the theme colour and checked icon; deselected ones get gray
                // and the unchecked icon. The swipe callbacks are left empty.
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.melrelix.v3.base.common.R.color.common_color_app_theme
                            )
                        )
                        titleImageView.setImageResource(
                            ResourceUtils.getDrawableIdByName(
                                model.navigatorCheckedDrawableId
                            )
                        )
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleTextView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.melrelix.v3.base.platform.common.R.color.common_color_999999
                            )
                        )
                        titleImageView.setImageResource(
                            ResourceUtils.getDrawableIdByName(
                                model.navigatorUncheckedDrawableId
                            )
                        )
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                // Page 0 always shows the app_device_type string as the title in either language;
                // other pages show the tab's name in the system language.
                commonPagerTitleView.setOnClickListener {
                    hideToolbarView(index)
                    switchPages(index)
                    val systemLanguage = LanguageUtils.getSystemLanguage()
                    val systemLocalLanguage = systemLanguage.language
                    if (systemLocalLanguage.contains("zh")) {
                        binding.tvHomeTitle.text =
                            if (index == 0) getString(R.string.app_device_type) else model.navigatorNameZH
                    } else {
                        binding.tvHomeTitle.text =
                            if (index == 0) getString(R.string.app_device_type) else model.navigatorNameEn
                    }
                }
                return commonPagerTitleView
            }

            // Returning null draws no indicator under the tabs.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        bottomMagicIndicator.navigator = mBottomNavigator
    }

    /**
     * Runs on the main thread in lifecycleScope, so it is cancelled when the activity is
     * destroyed. A null result leaves the bar empty and no page shown.
     */
    private fun getBottomNavigatorMenuList() {
        lifecycleScope.launch(Dispatchers.Main) {
            val result = mHomeViewModel.getHomeBottomMenuList(
                this@HomeActivity,
                "home_navigator_menu.json"
            )
            LogUtils.d("result=" + result?.size)
            result?.let {
                // Clearing first keeps a repeated load from duplicating tabs.
                mBottomNavigatorMenuList.clear()
                mBottomNavigatorMenuList.addAll(result)
                mBottomNavigator.notifyDataSetChanged()
                // Mirrors a click on tab 0 for the page and title, but leaves the question icon's
                // visibility as it was.
                switchPages(0)
                binding.tvHomeTitle.text = getString(R.string.app_device_type)
            }
        }
    }
}
