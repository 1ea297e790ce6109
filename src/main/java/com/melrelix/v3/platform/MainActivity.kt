/*
 * Shows a two-column grid of the device modules configured for this app's package, and opens that
 * module's scan screen through DRouter when a card is tapped. initActivity sets up the toolbar
 * first and then the grid. The grid's adapter is built lazily the first time initModuleMenuList
 * reads it, which is when AppGlobalConfig is consulted for the module list. Each module tag is
 * turned into a ModuleMenuBean holding an icon, a name and a tag, and the click handler maps the
 * bean's configTag back to a route path. Supporting a new module therefore needs a branch in both
 * when blocks.
 */
package com.melrelix.v3.platform

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.decoration.GridSpacingItemDecoration
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.platform.adapter.ModuleMenuListAdapter
import com.melrelix.v3.platform.bean.ModuleMenuBean
import com.melrelix.v3.platform.config.AppGlobalConfig
import com.melrelix.v3.platform.databinding.ActivityMainBinding

class MainActivity : BaseV3PlatformActivity<ActivityMainBinding>() {

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // The toolbar and the grid set up independent views, but the adapter and its module lookup
        // are only created once initModuleMenuList runs.
        initToolbar()
        initModuleMenuList()
    }

    private fun initToolbar() {
        // Binds the toolbar views that the included layout places inside this activity's root
        // view, rather than inflating a new toolbar.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.apply {
            tvTitle.text = getString(R.string.common_device_type)
            ivTitleRight.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.common_vector_drawable_question_what)
            }
            // The lambda is empty, so returning from this screen runs no extra step of its own
            // beyond whatever setToolbarReturnFun does.
            setToolbarReturnFun(toolbar, false) {
                // no extra action on return
            }
            // The right-hand question icon opens the about page. The listener is wrapped in
            // ClickProxy rather than set as a bare lambda.
            ivTitleRight.setOnClickListener(ClickProxy{
                DRouter.build("/policy/about_app_activity")
                    .start(this@MainActivity)
            })
        }
    }

    /**
     * Built on first access, which happens when initModuleMenuList assigns the adapter. Modules
     * keep the order the config returns. For example, ["MG8_MODULE", "FOO"] yields an MG8 card
     * followed by an MG5 card whose configTag is "MG5_MODULE".
     */
    private val scanListAdapter by lazy {
        val list = AppGlobalConfig.getModuleListByPackageName(packageName)
            .map { module ->
                when (module) {
                    "MWC03_MODULE" -> {
                        // The !! throws a NullPointerException if the drawable cannot be loaded,
                        // which would crash the lazy initialisation and with it the grid setup.
                        ModuleMenuBean(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.common_vector_drawable_mwc03
                            )!!,
                            getString(R.string.common_mwc03_module_name),
                            getString(R.string.common_mwc03_module_tag),
                            "MWC03_MODULE"
                        )
                    }
                    "MWC01_MODULE" -> {
                        ModuleMenuBean(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.common_vector_drawable_mwc01
                            )!!,
                            getString(R.string.common_mwc01_module_name),
                            getString(R.string.common_mwc01_module_tag),
                            "MWC01_MODULE"
                        )
                    }
                    "GATEWAY_MWC03_MODULE" -> {
                        ModuleMenuBean(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.common_vector_drawable_gateway_mwc03
                            )!!,
                            getString(R.string.common_gateway_mwc03_module_name),
                            getString(R.string.common_gateway_mwc03_module_tag),
                            "GATEWAY_MWC03_MODULE"
                        )
                    }
                    "MBT02_MODULE" -> {
                        ModuleMenuBean(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.common_vector_drawable_mbt02
                            )!!,
                            getString(R.string.common_mbt02_module_name),
                            getString(R.string.common_mbt02_module_tag),
                            "MBT02_MODULE"
                        )
                    }
                    "MG5_MODULE" -> {
                        ModuleMenuBean(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.common_vector_drawable_mg5
                            )!!,
                            getString(R.string.common_mg5_module_name),
                            getString(R.string.common_mg5_module_tag),
                            "MG5_MODULE"
                        )
                    }
                    "MG8_MODULE" -> {
                        ModuleMenuBean(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.common_vector_drawable_mg8
                            )!!,
                            getString(R.string.common_mg8_module_name),
                            getString(R.string.common_mg8_module_tag),
                            "MG8_MODULE"
                        )
                    }
                    else -> {
                        // unknown modules fall back to the MG5 entry
                        ModuleMenuBean(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.common_vector_drawable_mg5
                            )!!,
                            getString(R.string.common_mg5_module_name),
                            getString(R.string.common_mg5_module_tag),
                            "MG5_MODULE"
                        )
                    }
                }
            }.toMutableList()
        // The click handler indexes the same list object that is handed to the adapter, so a
        // tapped position maps to the bean shown at that position.
        ModuleMenuListAdapter(list).apply {
            setOnItemClickListener { _, _, position ->
                val item = list[position]
                // Because the mapping above rewrites unknown tags to "MG5_MODULE", every card
                // built here carries one of these six tags. The null branch is reached only if a
                // bean's configTag holds some other value.
                val pagePath = when (item.configTag) {
                    "MWC03_MODULE" -> "/mwc03/scan_device_list_activity"
                    "MWC01_MODULE" -> "/mwc01/scan_device_list_activity"
                    "GATEWAY_MWC03_MODULE" -> "/gateway_mwc03/scan_device_list_activity"
                    "MBT02_MODULE" -> "/mbt02/scan_device_list_activity"
                    "MG5_MODULE" -> "/mg5/scan_device_list_activity"
                    "MG8_MODULE" -> "/mg8/scan_device_list_activity"
                    else -> null
                }
                // The path is logged before the null check, so taps with no route still show up in
                // the log as pagePath=null.
                LogUtils.d("pagePath=$pagePath")
                // With no route there is nothing to open, so the tap is ignored.
                if (pagePath == null) return@setOnItemClickListener
                DRouter.build(pagePath).start(this@MainActivity)
            }
        }
    }

    private fun initModuleMenuList() {
        binding.moduleRecyclerview.apply {
            // The span count of 2 must match the 2 passed to GridSpacingItemDecoration below, or
            // the spacing will be computed for the wrong column count.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    context, 2, ConvertUtils.dp2px(10f), true
                )
            )
            // This first read of scanListAdapter is what builds the list and the adapter.
            adapter = scanListAdapter
        }
    }
}
