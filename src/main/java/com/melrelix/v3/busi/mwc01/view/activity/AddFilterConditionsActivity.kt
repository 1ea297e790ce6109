/*
 * Lets the user build a list of filter values of one type (MAC, device model, UUID, major or
 * minor) and returns that list as the activity result. initData reads the type, the entry limit
 * and any existing values from the launching intent. It then sets the input filters, hint and tip
 * text for that type and seeds filterList. initView wires the list, the clear icon, Add and
 * Confirm. filterList is the one source for the adapter, the count label and the result: each add
 * or delete changes it, pushes it to the adapter and refreshes the count.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.SectionFilter
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi.mwc01.R
import com.melrelix.v3.busi.mwc01.adapter.AddFilterConditionsListAdapter
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01ActivityAddFilterConditionBinding
import java.util.Locale

class AddFilterConditionsActivity :
    BaseV3PlatformActivity<BusiMwc01ActivityAddFilterConditionBinding>() {
    /**
     * Holds entries newest first, since Add inserts at index 0. It is created as an ArrayList,
     * which is what lets Confirm cast it for putStringArrayListExtra.
     */
    private val filterList: MutableList<String> = ArrayList()
    /**
     * Delete uses the clicked row position as the index into filterList, so the rows must stay in
     * the same order as the list.
     */
    val filterAdapter: AddFilterConditionsListAdapter by lazy {
        AddFilterConditionsListAdapter(null).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        filterList.removeAt(position)
                        setList(filterList)
                        showCount(filterList.size)
                    }
                }
            }
        }
    }
    private var filterType: String? = null
    /**
     * Falls back to 10 when the intent lacks the extra. It caps Add and is shown in both the limit
     * toast and the guide dialog.
     */
    private var maxLimitCount: Int = 10

    /**
     * initData must run first because it sets filterType and maxLimitCount, which the Add handler
     * and the guide dialog read later.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
    }

    override fun getViewBinding(): BusiMwc01ActivityAddFilterConditionBinding {
        return BusiMwc01ActivityAddFilterConditionBinding.inflate(layoutInflater)
    }

    private fun initData() {
        filterType = intent?.getStringExtra("KEY_FILTER_TYPE")
        maxLimitCount = intent?.getIntExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10) ?: 10
        val mData = intent?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")
        // An unknown or missing type sets no filter, hint or tip, and getEditLimitLength returns 0
        // for it, so every Add press is then dropped by the length check.
        when (filterType) {
            "MAC" -> {
                // The 12-character cap must stay equal to the MAC value in getEditLimitLength, or
                // typed text and the Add check disagree.
                binding.filterEdit.filters = arrayOf(RegexUtil.macFilter,
                    InputFilter.LengthFilter(12))
                binding.filterEdit.hint = java.lang.String.format(
                    getString(R.string.busi_mwc01_mac_filter_condition_hind2),
                    12)
                binding.filterTableTv.text =
                    getString(R.string.busi_mwc01_mac_filter_condition_tip)
            }
            "DEVICE_MODEL" -> {
                binding.filterEdit.filters = arrayOf(
                    RegexUtil.emojiFilter,
                    RegexUtil.spaceFilter,
                    RegexUtil.specApnCharfilter,
                    RegexUtil.specAuthCnCharfilter,
                    RegexUtil.cnCharFilter,
                    InputFilter.LengthFilter(28))
                binding.filterEdit.hint =
                    java.lang.String.format(
                        getString(R.string.busi_mwc01_device_type_filter_condition_hind),
                        28)
                binding.filterTableTv.text =
                    getString(R.string.busi_mwc01_device_type_filter_condition_tip)
            }
            "UUID" -> {
                // UUID reuses the MAC character filter with a 32-character cap, which again must
                // match getEditLimitLength.
                binding.filterEdit.filters = arrayOf(RegexUtil.macFilter,
                    InputFilter.LengthFilter(32))
                binding.filterEdit.hint =
                    java.lang.String.format(
                        getString(R.string.busi_mwc01_uuid_filter_condition_hind2),
                        32)
                binding.filterTableTv.text =
                    getString(R.string.busi_mwc01_uuid_filter_condition_tip)
            }
            "MAJOR" -> {
                // The 5-character cap matches the MAJOR and MINOR limit in getEditLimitLength.
                binding.filterEdit.filters = arrayOf(
                    RegexUtil.numberFilter, InputFilter.LengthFilter(5),
                    SectionFilter(65535)
                )
                binding.filterEdit.hint =
                    getString(R.string.busi_mwc01_major_filter_condition_hind)
                binding.filterTableTv.text =
                    getString(R.string.busi_mwc01_major_filter_condition_tip)
            }
            "MINOR" -> {
                binding.filterEdit.filters = arrayOf(
                    RegexUtil.numberFilter, InputFilter.LengthFilter(5),
                    SectionFilter(65535)
                )
                binding.filterEdit.hint =
                    getString(R.string.busi_mwc01_minor_filter_condition_hind)
                binding.filterTableTv.text =
                    getString(R.string.busi_mwc01_minor_filter_condition_tip)
            }
        }

        // With no incoming values, the adapter keeps its null initial data and only the count
        // label is set, to 0.
        if (mData.isNullOrEmpty()) {
            showCount(0)
        } else {
            // Cleared before copying so the list holds exactly the incoming values.
            filterList.clear()
            filterList.addAll(mData)
            filterAdapter.setList(filterList)
            showCount(filterList.size)
        }
    }

    private fun initView() {
        with(binding.addMacRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        binding.cleanIcon.setOnClickListener(ClickProxy {
            binding.filterEdit.setText("")
        })
        binding.filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(e: Editable?) {
                // The clear icon is visible only while the field holds text.
                binding.cleanIcon.visibility = if (e.toString().isNotEmpty()) View.VISIBLE else View.GONE

            }
        })
        binding.btnAdd.setOnClickListener(ClickProxy {

            // An empty field is ignored without a toast.
            if (binding.filterEdit.text.toString().isEmpty()) {
                return@ClickProxy
            }
            // Text longer than the type's limit is dropped silently. When the limit is 0 for an
            // unknown type, every non-empty value ends here.
            if (binding.filterEdit.text.toString().length > getEditLimitLength()) {
                return@ClickProxy
            }

            // hex values must consist of whole bytes
            if (filterType == "MAC" || filterType == "UUID") {
                // For example, an 11-character MAC is rejected without any toast.
                if (binding.filterEdit.text.toString().length % 2 != 0)
                    return@ClickProxy
            }

            // numeric values are compared by value, not by text
            if (filterType == "MAJOR" || filterType == "MINOR") {
                // Parsing makes "00100" and "100" equal, because both are 100, so the second is
                // refused even though the texts differ. This check runs before the limit check, so
                // at a full list a numeric duplicate gets the duplicate toast rather than the
                // limit toast.
                val countSame = filterList.map { it.toInt() }
                    .count { it == binding.filterEdit.text.toString().toInt() }
                if (countSame > 0) {
                    ToastUtils.showShort(getString(R.string.busi_mwc01_not_duplicate))
                    return@ClickProxy
                }
            }

            // The limit is checked only on Add, so a list that arrives longer than maxLimitCount
            // is kept as is but blocks further adds.
            if (filterList.size >= maxLimitCount) {
                ToastUtils.showShort(
                    String.format(
                        getString(R.string.busi_mwc01_conditions_max),
                        maxLimitCount
                    )
                )
                return@ClickProxy
            }

            val currentValue = binding.filterEdit.text.toString()
            // DEVICE_MODEL compares exact text. The other types compare lowercased text, so "aabb"
            // and "AABB" count as the same MAC.
            val duplicate = filterList.filter {
                if (filterType == "DEVICE_MODEL") {
                    it == currentValue
                } else {
                    it.lowercase(Locale.ROOT) == currentValue.lowercase(Locale.ROOT)
                }
            }
            if (duplicate.isNotEmpty()) {
                ToastUtils.showShort(getString(R.string.busi_mwc01_not_duplicate))
                return@ClickProxy
            }
            // The new value goes to the top of the list. The field is cleared only after a
            // successful add, so rejected text stays for editing.
            filterList.add(0, currentValue)
            filterAdapter.setList(filterList)
            showCount(filterList.size)
            binding.filterEdit.setText("")
        })
        binding.btnConfirm.setOnClickListener(ClickProxy {
            val data = Intent()
            data.putStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE",
                filterList as ArrayList<String>)
            data.putExtra("KEY_FILTER_TYPE", filterType)

            setResult(Activity.RESULT_OK, data)
            finish()
        })
    }

    /**
     * Each value must match the LengthFilter set for that type in initData; 0 for any other type
     * blocks all adds.
     */
    private fun getEditLimitLength(): Int {
        return when (filterType) {
            "MAC" -> {
                12
            }
            "DEVICE_MODEL" -> {
                28
            }
            "UUID" -> {
                32
            }
            "MAJOR" -> {
                5
            }
            "MINOR" -> {
                5
            }
            else -> {
                0
            }
        }
    }

    private fun initToolbar() {
        binding.run {
            // The toolbar is bound from the root of this screen's binding, so the layout must
            // include the common toolbar views.
            val bindingToolbar = IncludeCommonToolbar2Binding.bind(root)
            bindingToolbar.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            bindingToolbar.tvTitle.text =
                getString(R.string.busi_mwc01_add_filter_device)
            bindingToolbar.ivTitleRight.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_question_mark)
            bindingToolbar.ivTitleRight.setOnClickListener(ClickProxy {
                showGuideView()
            })
            // Both the navigation action and the back action finish without a result, so the
            // caller gets no list unless Confirm is pressed.
            setToolbarReturnFun(bindingToolbar.toolbar, true) {
                finish()
            }
        }
    }

    /**
     * The label shows the current entry count, which is updated after seeding, every add and every
     * delete.
     */
    private fun showCount(dataSize: Int) {
        binding.conditionsCountTv.text = String.format(
            getString(R.string.busi_mwc01_filter_condition), dataSize)
    }

    private fun showGuideView() {
        // The guide text is formatted with maxLimitCount, so it reflects the limit passed in the
        // intent.
        MessageDialog.show(getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            String.format(getString(R.string.busi_mwc01_add_mac_guide_message), maxLimitCount),
            getString(com.melrelix.v3.base.platform.common.R.string.common_confirm))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast from this screen's checks that is still showing when the activity is
        // destroyed.
        ToastUtils.cancel()
    }

}
