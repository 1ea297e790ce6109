/*
 * Lets the user pick one batch configuration type from a list and opens the matching batch screen.
 * Each row comes from a string array, wrapped in a MenuBean with its index. Tapping a row marks it
 * checked in the adapter and maps its position to a type code. The next button copies that code
 * into Constant.chooseBatchType, clears some shared Constant state and routes with DRouter.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.api.DRouter
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.SingleMenusCheckedListAdapter
import com.melrelix.gateway.busi_mg3_4.app.Constant
import com.melrelix.gateway.busi_mg3_4.bean.MenuBean
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityBatchMenuListBinding
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity

class BatchMenuListActivity :
    BaseV3PlatformActivity<BusiMg3ActivityBatchMenuListBinding>() {

    /**
     * Stays -1 until a row is tapped, so pressing next with no choice stores -1 and opens nothing,
     * since no branch matches it.
     */
    private var selectBatchType: Int = -1

    private val menuList: MutableList<MenuBean> by lazy {
        resources.getStringArray(R.array.busi_mg3_batch_config_list).mapIndexed { index, str ->
            MenuBean(index, str)
        }.toMutableList()
    }

    private val conditionsAdapter: SingleMenusCheckedListAdapter by lazy {
        SingleMenusCheckedListAdapter(menuList).apply {
            setOnItemClickListener { _, view, position ->
                checkedPosition = position
                // Menu position -> batch config type
                selectBatchType = when (position) {
                    0 -> 1
                    1 -> 3
                    2 -> 4
                    3 -> 2
                    4 -> 5
                    5 -> 6
                    else -> -1
                }

            }
        }
    }

    override fun getViewBinding(): BusiMg3ActivityBatchMenuListBinding {
        return BusiMg3ActivityBatchMenuListBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // Toolbar, list and button setup run in this order once the binding exists.
        initToolbar()
        initRecyclerView()
        initListener()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbar2Binding.bind(binding.root)

        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mg3_select_batch_config_type)

        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BatchMenuListActivity)
            adapter = conditionsAdapter
        }
        conditionsAdapter.setList(menuList)
    }

    private fun initListener() {
        binding.exitBtn.setOnClickListener(ClickProxy {
            // Leaving resets the shared choice so a later screen does not see an old type.
            Constant.chooseBatchType = -1
            finish()
        })
        binding.nextStepBtn.setOnClickListener(ClickProxy {
            // Stored before routing, and also for -1.
            Constant.chooseBatchType = selectBatchType
            when (selectBatchType) {
                1 -> {
                    Constant.cleanBatchParamsConfig()
                    DRouter.build("/mg3/gateway_params_config_activity")
                        .putExtra("KEY_IS_BATCH_CONFIG", true)
                        .start(this)
                }

                2 -> {
                    Constant.cleanBatchCertificateFilesConfig()
                    DRouter.build("/mg3/batch_upload_certificate_activity")
                        .start(this)
                }

                4 ->  {
                    Constant.cleanBatchUpgrade()
                    DRouter.build("/mg3/batch_gateway_ota")
                        .start(this)
                }

                // These three codes open the same screen and pass no extra, so
                // Constant.chooseBatchType set above is the only value here that tells them apart.
                3,
                5,
                6 -> {
                    DRouter.build("/mg3/batch_device_list_activity")
                        .start(this)
                }
            }

        })

    }
}
