/*
 * Lets the user edit a list of 12-character filter strings that arrive in the launching intent and
 * go back to the caller as the activity result. initActivity runs initData before initView, so the
 * lazily built adapter already holds the incoming list when it is attached to the RecyclerView.
 * filterList is the one list shared by the add handler, the adapter's delete listener and the
 * confirm handler. Each change calls setList and showCount, so the list and the counter stay in
 * step.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.adapter.AddFilterConditionsListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityAddFilterConditionBinding

class AddFilterConditionsActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityAddFilterConditionBinding>() {
    /**
     * New entries go in at index 0, so the newest shows first and adapter positions match the
     * indexes here.
     */
    private val filterList = ArrayList<String>()
    /**
     * Default cap, replaced in initData by the intent extra.
     */
    private var maxLimitCount = 10
    /**
     * Required input length, used by the LengthFilter, the hint text and the add check.
     */
    private val length = 12

    /**
     * 删除条目后刷新列表和数量
     */
    val filterAdapter by lazy {
        AddFilterConditionsListAdapter(null)
            .apply {
                // Position is used directly as an index into filterList, which works because every
                // setList call passes this same list.
                setOnItemChildClickListener { adapter, view, position ->
                    if(view.id == R.id.tv_item_del){
                        filterList.removeAt(position)
                        setList(filterList)
                        showCount(filterList.size)
                    }
                }
            }

    }


    override fun initActivity() {
        initData()
        initToolbar()
        initView()
    }

    override fun getViewBinding(): BusiMsr01Wifi4gActivityAddFilterConditionBinding {
        return BusiMsr01Wifi4gActivityAddFilterConditionBinding.inflate(layoutInflater)
    }

    private fun initData() {
        // Falls back to 10 both when the extra is absent and when the intent is null.
        maxLimitCount = intent
            ?.getIntExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10) ?: 10
        val listValue = intent?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")

        // The LengthFilter stops typing past 12 characters, so the add handler only has to reject
        // shorter input.
        binding.filterEdit.filters = arrayOf<InputFilter>(RegexUtil.macFilter, InputFilter.LengthFilter(length))
        binding.filterEdit.hint = getString(R.string.busi_msr01_wifi4g_mac_filter_condition_hind2).format(length)
        binding.filterTableTv.text = getString(R.string.busi_msr01_wifi4g_mac_filter_condition_tip)

        // A null or empty extra leaves filterList empty and shows a count of 0.
        if (!listValue.isNullOrEmpty()) {
            filterList.clear()
            filterList.addAll(listValue)
            filterAdapter.setList(filterList)
            showCount(filterList.size)
        } else {
            showCount(0)
        }
    }

    private fun initView() {
        binding.addMacRecyclerView.layoutManager = LinearLayoutManager(binding.addMacRecyclerView.context)
        binding.addMacRecyclerView.adapter = filterAdapter
        binding.addMacRecyclerView.addItemDecoration(
            DividerItemDecoration(binding.addMacRecyclerView.context, DividerItemDecoration.VERTICAL)
        )
        binding.cleanIcon.setOnClickListener(ClickProxy {
            binding.filterEdit.setText("")
        })

        binding.filterEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.cleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

        })

        binding.btnAdd.setOnClickListener(ClickProxy {
            // Empty input is ignored without any message.
            if (binding.filterEdit.text.toString().isNotEmpty()) {
                // Input must be exactly 12 characters; for example, 10 characters returns
                // silently.
                if (binding.filterEdit.text.toString().length != getEditLimitLength()) {
                    return@ClickProxy
                }

                if (binding.filterEdit.text.toString().length % 2 != 0) {
                    return@ClickProxy
                }
                // The limit is checked before duplicates, so with the default of 10 the eleventh
                // add shows the max toast.
                if (filterList.size >= maxLimitCount) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_conditions_max).format(maxLimitCount))
                    return@ClickProxy
                }
                val macCal = binding.filterEdit.text.toString().uppercase()
                // Both sides are upper-cased because entries from the intent may be lower case, so
                // lower-case input still counts as a duplicate.
                val list = filterList.filter { it.uppercase() == (macCal.uppercase()) }
                if (list.isNotEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_not_duplicate))
                    return@ClickProxy
                }
                // Stored upper-cased, at the front of the list.
                filterList.add(0, macCal)
                filterAdapter.setList(filterList)
                showCount(filterList.size)//更新数量
                // Clearing the field also hides the clear icon through the text watcher.
                binding.filterEdit.setText("")
            }
        })

        binding.btnConfirm.setOnClickListener(ClickProxy {
            val intent = Intent()
            // Returns the current list, which may be empty, under the same key initData reads.
            intent.putStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE",filterList)
            setResult(RESULT_OK,intent)
            finish()
        })
    }

    private fun getEditLimitLength(): Int = length

    private fun initToolbar(){
        val toolbarBinding = IncludeCommonToolbar2Binding.bind(binding.root)
        val toolbar = toolbarBinding.toolbar
        toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_msr01_wifi4g_add_filter_device)
        // Toolbar back finishes without setting a result, so edits are not returned.
        setToolbarReturnFun(toolbar, true) {
            finish()
        }
    }

    private fun showCount(count :Int){
        // The format string receives the count; for example, three adds to an empty list show 3.
        binding.conditionsCountTv.text = getString(R.string.busi_msr01_wifi4g_filter_condition).format(count)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending limit or duplicate toast when the screen is destroyed.
        ToastUtils.cancel()
    }
}
