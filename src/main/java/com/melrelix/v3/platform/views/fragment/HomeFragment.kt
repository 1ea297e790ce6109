/*
 * Shows a home screen where products loaded from two bundled JSON files are filtered through a
 * two-level label menu. lazyInit builds the horizontal primary-label navigator, the horizontal
 * secondary-label list and a two-column product grid, then loads the menu and the products in one
 * coroutine. Tapping a primary title rebinds the secondary labels and shows the products matching
 * that label and its first sub-label. Tapping a secondary label refilters the full product list by
 * its parent id and its own id. Product taps are debounced and routed by product id through
 * openProduct.
 */
package com.melrelix.v3.platform.views.fragment

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LanguageUtils
import com.didi.drouter.api.DRouter
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.v3.base.common.base.LazyFragment
import com.melrelix.v3.base.common.util.decoration.GridSpacingItemDecoration
import com.melrelix.v3.base.common.util.decoration.SpaceItemDecoration
import com.melrelix.v3.platform.adapter.ProductsAdapter
import com.melrelix.v3.platform.adapter.SecondaryLabelAdapter
import com.melrelix.v3.platform.bean.PrimaryLabelsModel
import com.melrelix.v3.platform.bean.ProductModel
import com.melrelix.v3.platform.bean.SecondaryLabelsModel
import com.melrelix.v3.platform.databinding.AppFragmentHomeBinding
import com.melrelix.v3.platform.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 首页
 */
class HomeFragment : LazyFragment() {

    /**
     * Time in milliseconds of the last product tap that was let through; it starts at 0, so the
     * first tap always passes the CLICK_DELAY check.
     */
    private var lastClickTime: Long = 0

    /**
     * Assigned in onCreateView and read by every init method, so lazyInit has to run after the
     * view exists.
     */
    private lateinit var binding: AppFragmentHomeBinding

    private val mHomeViewModel by viewModels<HomeViewModel>()

    // 一级标签导航器 Navigator
    private lateinit var mPrimaryNavigator: CommonNavigator
    /**
     * Primary menu entries in display order; the navigator adapter reads its size and items by
     * index, so after each change mPrimaryNavigator.notifyDataSetChanged must be called for the
     * titles to refresh.
     */
    private val mPrimaryNavigatorMenuList = ArrayList<PrimaryLabelsModel>()

    // 产品列表数据
    private val mProductList = ArrayList<ProductModel>()
    /**
     * mProductList holds every loaded product and changes only when products load, while
     * mFilterProductList holds the subset shown in the grid; a grid position is a position in this
     * list.
     */
    private val mFilterProductList = ArrayList<ProductModel>()

    // 二级标签列表数据
    private var mSecondaryLabelList = ArrayList<SecondaryLabelsModel>()

    // 二级标签列表 Adapter
    private val mSecondaryLabelAdapter: SecondaryLabelAdapter by lazy {
        // Created on first access; a tap checks the label and filters the full product list by its
        // parentLabelId and labelId, e.g. parentLabelId 2 and labelId 5 keep only products whose
        // primaryLabels contain id 2 and whose secondaryLabels contain id 5.
        SecondaryLabelAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                setCheckedItemIndex(position)

                // The position indexes mSecondaryLabelList, which bindSecondaryLabelData keeps
                // equal to the list handed to this adapter.
                val checkedItem = mSecondaryLabelList[position]
                bindProductRecyclerViewData(
                    filterProducts(
                        mProductList,
                        checkedItem.parentLabelId,
                        checkedItem.labelId
                    )
                )
            }
        }
    }

    /**
     * Debounce window for product taps, in milliseconds.
     */
    private val CLICK_DELAY: Int = 1000

    private val mProductsAdapter: ProductsAdapter by lazy {
        ProductsAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val checkedProduct = mFilterProductList[position]

                // A tap less than CLICK_DELAY after the last accepted one returns without updating
                // lastClickTime; with lastClickTime 10000, a tap at 10800 is dropped, while a tap
                // at 11000 (difference 1000, not below 1000) opens the product and becomes the new
                // lastClickTime.
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_DELAY) {
                    return@setOnItemClickListener
                }
                lastClickTime = currentTime

                openProduct(requireContext(), checkedProduct.productId)
            }
        }
    }

    companion object {
        /**
         * Opens the scan (or device list) screen of the product with this id; an id with no screen
         * opens nothing. The home grid and the product search both open products through here.
         */
        fun openProduct(context: Context, productId: String) {
            // The first branch whose productID equals productId wins, and several ids share one
            // route, e.g. both LoRaWAN variants open the mst01_lorawan list and the three MG5
            // variants open the mg5 list.
            when (productId) {
                DeviceType.MST01.productID -> {
                    DRouter.build("/mst01/scan_device_list_activity").start(context)
                }

                DeviceType.MST01_PT100.productID -> {
                    DRouter.build("/mst01_pt100/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MST01_LoRaWAN_915.productID,
                DeviceType.MST01_LoRaWAN_868.productID,
                    -> {
                    DRouter.build("/mst01_lorawan/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MSR01.productID -> {
                    DRouter.build("/msr01/scan_device_list_activity").start(context)
                }

                DeviceType.MWC01.productID -> {
                    DRouter.build("/mwc01/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MBT02.productID -> {
                    DRouter.build("/mbt02/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MBT02_CONNECTABLE_ASSET_TAG.productID -> {
                    DRouter.build("/mbt02_connectable_asset_tag/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MTB02.productID -> {
                    DRouter.build("/mtb02/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MTB06.productID -> {
                    DRouter.build("/mtb06/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MG5.productID,
                DeviceType.MG5_4G.productID,
                DeviceType.MG5_LET_M.productID,
                    -> {
                    DRouter.build("/mg5/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MST03.productID -> {
                    DRouter.build("/mst03/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MWC03_GATEWAY.productID -> {
                    DRouter.build("/gateway_mwc03/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.S4.productID -> {
                    DRouter.build("/s4/scan_device_list_activity").start(context)
                }

                DeviceType.MWC03.productID -> {
                    DRouter.build("/mwc03/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MG8.productID -> {
                    DRouter.build("/mg8/scan_device_list_activity")
                        .start(context)
                }

                DeviceType.MSR01_WiFi4G.productID -> {
                    // This branch and the MG7 branch use a device_list_activity route instead of a
                    // scan_device_list_activity route.
                    DRouter.build("/msr01_wifi4g/device_list_activity")
                        .start(context)
                }

                DeviceType.MG7.productID -> {
                    DRouter.build("/mg7/device_list_activity")
                        .start(context)
                }

                DeviceType.MSP02.productID -> {
                    DRouter.build("/msp02/scan_device_list_activity")
                        .start(context)
                }

                "MG3" -> {
                    // MG3 and MG4 are matched by literal id and open the same mg3 route; only the
                    // key_extrance_type extra, "mg3" or "mg4", tells the target screen which
                    // product was chosen.
                    DRouter.build("/mg3/device_list_activity").apply {
                        putExtra("key_extrance_type", "mg3")
                    }.start(context)
                }

                "MG4" -> {
                    DRouter.build("/mg3/device_list_activity").apply {
                        putExtra("key_extrance_type", "mg4")
                    }.start(context)
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = AppFragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The three init calls must come before the load, because the load coroutine calls
     * notifyDataSetChanged on the lateinit mPrimaryNavigator and setList on both adapters.
     */
    override fun lazyInit() {
        initPrimaryIndicator()
        initSecondaryLabelRecyclerView()
        initProductsRecyclerView()
        getProductsDataAndNavigatorMenuData()
    }

    /**
     * 初始化一级标签导航器
     */
    private fun initPrimaryIndicator() {
        // The search icon opens the product search screen through its route.
        binding.ivHomeSearch.setOnClickListener {
            DRouter.build("/app/search_product_activity").start(requireContext())
        }
        binding.fragmentHomePrimaryMagicIndicator.setBackgroundColor(
            ContextCompat.getColor(requireContext(), com.melrelix.v3.base.common.R.color.common_white)
        )

        // The navigator asks its adapter for one title view per index of mPrimaryNavigatorMenuList
        // and for a single shared indicator.
        mPrimaryNavigator = CommonNavigator(requireContext())
        mPrimaryNavigator.apply {
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int = mPrimaryNavigatorMenuList.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val data = mPrimaryNavigatorMenuList[index]
                    val colorTitleView = ColorTransitionPagerTitleView(this@apply.context)

                    colorTitleView.normalColor = ContextCompat.getColor(
                        requireContext(),
                        com.melrelix.v3.base.platform.common.R.color.common_color_888888
                    )
                    colorTitleView.selectedColor = ContextCompat.getColor(
                        requireContext(),
                        com.melrelix.v3.base.common.R.color.common_color_app_theme
                    )
                    // The language is read for each title: a system language containing "zh" shows
                    // labelNameZH, and any other, such as "en" or "de", shows labelNameEn.
                    val systemLanguage = LanguageUtils.getSystemLanguage()
                    colorTitleView.text =
                        if (systemLanguage.language.contains("zh")) data.labelNameZH else data.labelNameEn
                    colorTitleView.textSize = 16f //16sp
                    colorTitleView.typeface = Typeface.DEFAULT_BOLD
                    // A tap moves the indicator to this index, rebinds the secondary labels with
                    // the first one checked, then filters by this primary id and its first
                    // sub-label id, so the grid matches the checked label; while mProductList is
                    // still empty the grid is left as it is.
                    colorTitleView.setOnClickListener {
                        mPrimaryNavigator.onPageSelected(index)
                        mPrimaryNavigator.notifyDataSetChanged()

                        bindSecondaryLabelData(data.subLabels)

                        val primaryLabelId = mPrimaryNavigatorMenuList[index].labelId
                        // Expects every primary label to have at least one sub-label; with an
                        // empty subLabels list, indexing element 0 throws.
                        val secondaryLabelId = mPrimaryNavigatorMenuList[index].subLabels[0].labelId

                        if (mProductList.isNotEmpty()) {
                            bindProductRecyclerViewData(
                                filterProducts(
                                    mProductList,
                                    primaryLabelId,
                                    secondaryLabelId
                                )
                            )
                        }
                    }
                    return colorTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    // A line in the app theme colour is drawn under the selected title.
                    val indicator = LinePagerIndicator(this@apply.context)
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.lineWidth = UIUtil.dip2px(this@apply.context, 80.0).toFloat()
                    indicator.setColors(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melrelix.v3.base.common.R.color.common_color_app_theme
                        )
                    )
                    return indicator
                }
            }
        }

        binding.fragmentHomePrimaryMagicIndicator.navigator = mPrimaryNavigator
        // Titles sit in the navigator's titleContainer; middle dividers with a 15dp intrinsic
        // width put a 15dp gap between neighbouring titles and none before the first or after the
        // last.
        val titleContainer: LinearLayout = mPrimaryNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(requireContext(), 15.0)
            }
        }
    }

    /**
     * 根据不同的一级标签，显示对应的所有二级标签
     * @param secondaryLabels List<SecondaryLabelsModel>
     */
    private fun bindSecondaryLabelData(secondaryLabels: List<SecondaryLabelsModel>) {
        // The labels are copied into mSecondaryLabelList so the click listener's lookup by
        // position reads the same items the adapter shows; checking index 0 matches callers, which
        // filter products by subLabels[0].
        mSecondaryLabelList.clear()
        mSecondaryLabelList.addAll(secondaryLabels)
        mSecondaryLabelAdapter.setList(mSecondaryLabelList)
        mSecondaryLabelAdapter.setCheckedItemIndex(0)
    }

    private fun initSecondaryLabelRecyclerView() {
        // linearLayoutManager.oriatation 默认值为 VERTICAL
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.fragmentHomeSecondaryLabelRecyclerview.run {
            layoutManager = linearLayoutManager
            // Puts an 8dp gap between the label chips.
            addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(8F))) // 将每个item间隔开
            adapter = mSecondaryLabelAdapter
        }
    }

    private fun initProductsRecyclerView() {
        binding.fragmentHomeProductsRecyclerview.run {
            // The span count of 2 here and the 2 passed to GridSpacingItemDecoration describe the
            // same columns and must change together.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    this@HomeFragment.context,
                    2,
                    ConvertUtils.dp2px(8F),
                    true
                )
            )
            adapter = mProductsAdapter
        }

        mProductsAdapter.footerViewAsFlow
    }

    /**
     * mFilterProductList is refilled before it is handed to the adapter, so product click
     * positions line up with what is shown; an empty list clears the grid.
     */
    private fun bindProductRecyclerViewData(products: List<ProductModel>) {
        mFilterProductList.clear()
        mFilterProductList.addAll(products)
        mProductsAdapter.setList(mFilterProductList)
    }

    /**
     * 获取产品导航应用主页菜单数据
     */
    private fun getNavigatorMenuList() {
        // lifecycleScope 会在生命周期结束时自动取消协程
        lifecycleScope.launch(Dispatchers.Main) {
            // Loads only the label menu and applies it the same way the combined loader does,
            // leaving the products untouched; a null result leaves the menu as it was.
            val menuData =
                mHomeViewModel.getHomeLabelsData(requireContext(), "home_labels_menu.json")

            menuData?.let {
                mPrimaryNavigatorMenuList.clear()
                mPrimaryNavigatorMenuList.addAll(it)
                mPrimaryNavigator.notifyDataSetChanged()
                bindSecondaryLabelData(mPrimaryNavigatorMenuList[0].subLabels)
            }
        }
    }

    /**
     * 同时获取产品数据和导航菜单目录数据
     */
    private fun getProductsDataAndNavigatorMenuData() {
        // The menu and the products are fetched one after the other in the same coroutine; the
        // menu is applied first because the products branch reads mPrimaryNavigatorMenuList[0] to
        // pick the default filter.
        lifecycleScope.launch(Dispatchers.Main) {
            val menuData =
                mHomeViewModel.getHomeLabelsData(
                    requireContext(),
                    "home_labels_menu.json"
                )
            val productsData = mHomeViewModel.getProductsData(requireContext(), "products.json")

            menuData?.let {
                mPrimaryNavigatorMenuList.clear()
                mPrimaryNavigatorMenuList.addAll(it)

                mPrimaryNavigator.notifyDataSetChanged()

                /**
                 * 选中第一个一级标签的二级标签
                 */
                bindSecondaryLabelData(mPrimaryNavigatorMenuList[0].subLabels)
            }

            productsData?.let {
                mProductList.clear()
                mProductList.addAll(it)

                /**
                 * 默认选中第一个
                 */
                val primaryLabelId = mPrimaryNavigatorMenuList[0].labelId
                // The default filter pairs the first primary label with its first sub-label,
                // matching the secondary label that bindSecondaryLabelData just checked.
                val secondaryLabelId = mPrimaryNavigatorMenuList[0].subLabels[0].labelId

                if (mProductList.isNotEmpty()) {
                    bindProductRecyclerViewData(
                        filterProducts(
                            mProductList,
                            primaryLabelId,
                            secondaryLabelId
                        )
                    )
                }
            }
        }
    }

    /**
     * 根据一级和二级标签id去筛选相对应id的产品数据列表
     * @return List<ProductModel>
     */
    private fun filterProducts(
        products: List<ProductModel>,
        primaryLabelId: Int? = null,
        secondaryLabelId: Int? = null
    ): List<ProductModel> {
        // A null id puts no constraint on its level, and both levels must match; for a product
        // with primary ids {1, 3} and secondary ids {7}, the filter (1, 7) keeps it, (1, 8) drops
        // it and (null, 7) keeps it, and the input order is preserved.
        return products.filter { product ->
            // 判断一级标签id是否匹配
            val matchesPrimaryLabel = primaryLabelId?.let { id ->
                product.primaryLabels.any { it.labelId == id }
            } ?: true

            // 判断二级标签id是否匹配
            val matchesSecondaryLabel = secondaryLabelId?.let { id ->
                product.secondaryLabels.any { it.labelId == id }
            } ?: true

            // 同时满足一级和二级标签id匹配
            matchesPrimaryLabel && matchesSecondaryLabel
        }
    }

}
