/*
 * Lets the user build a list of at most a limited number of 12-character filter strings, then
 * return it to the launching screen. initData reads the starting list and the limit from the
 * launch intent. Add and delete actions both change filterList, then push it to filterAdapter and
 * refresh the count label. Confirm sends filterList back as the activity result under the same key
 * the starting list arrived under.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.AddFilterConditionsListAdapter
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityAddFilterConditionBinding
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity

class AddFilterConditionsActivity :
    BaseV3PlatformActivity<BusiMg3ActivityAddFilterConditionBinding>() {
    /**
     * Single source of truth for the entries; every add or delete mutates it and then re-sets it
     * on the adapter.
     */
    private val filterList = mutableListOf<String>()
    /**
     * Starts at MAX_LIMIT_COUNT (10) and is replaced by the intent extra in initData.
     */
    private var maxLimitCount = MAX_LIMIT_COUNT
    /**
     * Serves as the input length cap, the number shown in the hint and, via editLimitLength, the
     * exact length an entry must have.
     */
    private val length = 12

    override fun getViewBinding() = BusiMg3ActivityAddFilterConditionBinding.inflate(layoutInflater)

    val filterAdapter: AddFilterConditionsListAdapter by lazy {
        AddFilterConditionsListAdapter(null).apply {
            // The position comes from the adapter, whose list was last set from filterList, so it
            // indexes filterList directly.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_item_del) {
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

    private fun initData() {
        // Falls back to 10 both when the extra is absent and when there is no intent.
        maxLimitCount = intent?.getIntExtra(KEY_FILTER_LIMIT_MAX_COUNT,MAX_LIMIT_COUNT)?:MAX_LIMIT_COUNT
        val conditionsList = intent?.getStringArrayListExtra(KEY_CONDITIONS_LIST_VALUE)
        // The length filter stops typing at 12 characters, so the add button's exact-length check
        // only rejects shorter input.
        binding.filterEdit.filters = arrayOf(RegexUtil.macFilter, InputFilter.LengthFilter(length))
        binding.filterEdit.hint =
            String.format(getString(R.string.busi_mg3_mac_filter_condition_hind2), length)
        binding.filterTableTv.text =
            getString(R.string.busi_mg3_mac_filter_condition_tip)
        // A null or empty incoming list leaves filterList empty and just shows a count of 0.
        if (!conditionsList.isNullOrEmpty()) {
            filterList.clear()
            filterList.addAll(conditionsList)
            filterAdapter.setList(filterList)
            showCount(filterList.size)
        } else {
            showCount(0)
        }
    }

    private fun initView() {
        binding.addMacRecyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = filterAdapter
            it.addItemDecoration(DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL))
        }
        binding.cleanIcon.setOnClickListener(ClickProxy { binding.filterEdit.setText("") })
        binding.filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while there is text to clear.
                binding.cleanIcon.visibility =
                    if (s.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.btnAdd.setOnClickListener(ClickProxy {
            if (binding.filterEdit.text.toString().isNullOrEmpty()) {
                return@ClickProxy
            }
            // Short input is ignored silently: 10 typed characters do nothing, and no toast is
            // shown.
            if (binding.filterEdit.text.toString().length != editLimitLength) {
                return@ClickProxy
            }
            if (binding.filterEdit.text.toString().length % 2 != 0) {
                return@ClickProxy
            }
            // With the default limit of 10, an add is refused with a toast once 10 entries exist.
            if (filterList.size >= maxLimitCount) {
                ToastUtils.showShort(getString(R.string.busi_mg3_conditions_max).format(maxLimitCount))
                return@ClickProxy
            }
            // Entries are stored uppercase, so "aabbccddeeff" and "AABBCCDDEEFF" count as the same
            // entry and the second is rejected as a duplicate.
            var filterStr = binding.filterEdit.text.toString().uppercase()
            val duplicateList = filterList.filter {
                it.uppercase() == (filterStr.uppercase())
            }
            if (duplicateList.isNotEmpty()) {
                //toast重复
                ToastUtils.showShort(getString(R.string.busi_mg3_not_duplicate))
                return@ClickProxy
            }
            // Inserted at index 0 so the newest entry appears at the top of the list.
            filterList.add(0, filterStr)
            filterAdapter.setList(filterList)
            showCount(filterList.size)
            // Clearing the field also hides the clear icon through the text watcher.
            binding.filterEdit.setText("")
        })
        binding.btnConfirm.setOnClickListener(ClickProxy {
            val intent = Intent()
            // The cast works because mutableListOf produces a java.util.ArrayList on the JVM.
            intent.putStringArrayListExtra(KEY_CONDITIONS_LIST_VALUE, filterList as ArrayList<String>)
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    private val editLimitLength get() = length

    private fun initToolbar() {
        // The local binding shadows the activity binding and wraps the shared toolbar layout found
        // inside the activity's root view.
        val binding = IncludeCommonToolbar2Binding.bind(binding.root)
        binding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        binding.tvTitle.text = getString(R.string.busi_mg3_add_filter_device)
        setToolbarReturnFun(
            binding.toolbar,
            true
        ) {
            finish()
        }
    }

    /**
     * 设置显示数量
     */
    private fun showCount(count: Int) {
        binding.conditionsCountTv.text = getString(R.string.busi_mg3_filter_condition)
            .format(count)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing so it does not outlive the screen.
        ToastUtils.cancel()
    }

    companion object {
        private const val MAX_LIMIT_COUNT = 10
        private const val KEY_FILTER_LIMIT_MAX_COUNT = "KEY_FILTER_LIMIT_MAX_COUNT"
        private const val KEY_CONDITIONS_LIST_VALUE = "KEY_CONDITIONS_LIST_VALUE"
    }
}
