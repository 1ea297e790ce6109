/*
 * Android screen where the user builds a list of filter strings of one kind (UUID, MAC, device
 * model, major or minor) and hands it back to the caller. initData reads the type, count limit and
 * any existing list from the launching Intent. It sets the input rules and hint for that type and
 * seeds filterList. initView wires the list, the clear icon, and the add and confirm buttons.
 * filterList is the one shared state: each change to it is followed by setList and showCount, and
 * confirm returns it under the same extra keys that were read at start.
 */
package com.melrelix.v3.busi.mbt02.view.activity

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
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.busi.mbt02.adapter.AddFilterConditionsListAdapter
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityAddFilterConditionBinding

class AddFilterConditionsActivity : BaseV3PlatformActivity<BusiMbt02ActivityAddFilterConditionBinding>() {
    private var filterType: String? = null
    private val filterList: MutableList<String> = mutableListOf()
    /**
     * Stays 10 when the Intent carries no limit extra; the add check and the guide dialog text
     * both read it.
     */
    private var maxLimitCount: Int = 10

    /**
     * Created lazily on first use, which can be in initData before initView attaches it to the
     * RecyclerView. The delete handler uses the adapter position as an index into filterList, so
     * it relies on the adapter showing filterList in the same order.
     */
    val filterAdapter by lazy { AddFilterConditionsListAdapter(null).apply {
        setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_item_del -> {
                    filterList.removeAt(position)
                    this.setList(filterList)
                    showCount(filterList.size)
                }
            }
        }
    } }

    /**
     * initData must run first: it reads filterType and maxLimitCount, which the add button and
     * guide dialog use later.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
    }

    override fun getViewBinding(): BusiMbt02ActivityAddFilterConditionBinding = BusiMbt02ActivityAddFilterConditionBinding.inflate(layoutInflater)

    private fun initData() {
        // If the type extra is missing or unknown, no branch below matches. The edit keeps its
        // default filters, and getEditLimitLength returns 0, so every non-empty input is rejected
        // on add.
        filterType = intent?.getStringExtra("KEY_FILTER_TYPE")
        maxLimitCount = intent?.getIntExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10) ?: 10
        val listString = intent?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE")
        // The length caps set here must match getEditLimitLength, which the add button checks
        // again.
        when (filterType) {
            "UUID" -> {
                binding.filterEdit.apply {
                    // UUID input goes through the same character filter as MAC, with a longer cap.
                    filters = arrayOf(RegexUtil.macFilter, InputFilter.LengthFilter(32))
                    hint = String.format(getString(R.string.busi_mbt02_uuid_filter_condition_hind2), 32)
                }
                binding.filterTableTv.text = getString(R.string.busi_mbt02_uuid_filter_condition_tip)
            }
            "MAC" -> {
                binding.filterEdit.apply {
                    filters = arrayOf(RegexUtil.macFilter, InputFilter.LengthFilter(12))
                    hint = String.format(getString(R.string.busi_mbt02_mac_filter_condition_hind2), 12)
                }
                binding.filterTableTv.text = getString(R.string.busi_mbt02_mac_filter_condition_tip)
            }
            "DEVICE_MODEL" -> {
                binding.filterEdit.apply {
                    filters = arrayOf(RegexUtil.emojiFilter, RegexUtil.spaceFilter, RegexUtil.specApnCharfilter, RegexUtil.specAuthCnCharfilter, RegexUtil.cnCharFilter, InputFilter.LengthFilter(28))
                    hint = String.format(getString(R.string.busi_mbt02_device_type_filter_condition_hind), 28)
                }
                binding.filterTableTv.text = getString(R.string.busi_mbt02_device_name_filter_condition_tip)
            }
            "MAJOR" -> {
                binding.filterEdit.apply {
                    filters = arrayOf(RegexUtil.numberFilter, InputFilter.LengthFilter(5), SectionFilter(65535))
                    hint = getString(R.string.busi_mbt02_major_filter_condition_hind)
                }
                binding.filterTableTv.text = getString(R.string.busi_mbt02_major_filter_condition_tip)
            }
            "MINOR" -> {
                binding.filterEdit.apply {
                    filters = arrayOf(RegexUtil.numberFilter, InputFilter.LengthFilter(5), SectionFilter(65535))
                    hint = getString(R.string.busi_mbt02_minor_filter_condition_hind)
                }
                binding.filterTableTv.text = getString(R.string.busi_mbt02_minor_filter_condition_tip)
            }
        }
        // A non-empty incoming list replaces the current contents; a null or empty list only shows
        // a count of zero.
        if (listString != null && listString.isNotEmpty()) {
            filterList.clear()
            filterList.addAll(listString)
            filterAdapter.setList(filterList)
            showCount(filterList.size)
        } else showCount(0)
    }

    private fun initView() {
        binding.addMacRecyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = filterAdapter
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        }
        binding.cleanIcon.setOnClickListener(ClickProxy {
            binding.filterEdit.setText("")
        })
        binding.filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.cleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        binding.btnAdd.setOnClickListener(ClickProxy {
            if (binding.filterEdit.text.toString().isNotEmpty()) {
                // With the LengthFilter in place, this mostly catches text that got past it; any
                // text is refused when the limit is 0.
                if (binding.filterEdit.text.toString().length > getEditLimitLength()) return@ClickProxy
                when (filterType) {
                    "MAC", "UUID" -> {
                        // Hex input must consist of whole bytes
                        if (binding.filterEdit.text.toString().length % 2 != 0) return@ClickProxy
                    }
                    "MAJOR", "MINOR" -> {
                        // Compares as numbers, so "007" and "7" count as the same value: both
                        // parse to 7, and the toast is shown.
                        val isExist = filterList.map { it.toInt() }.count { it == binding.filterEdit.text.toString().toInt() } > 0
                        if (isExist) {
                            ToastUtils.showShort(getString(R.string.busi_mbt02_not_duplicate))
                            return@ClickProxy
                        }
                    }
                }
                // The cap is checked after the type checks. With a limit of 10 and 10 entries, an
                // eleventh is refused, and the toast shows 10.
                if (filterList.size >= maxLimitCount) {
                    ToastUtils.showShort(String.format(getString(R.string.busi_mbt02_conditions_max), maxLimitCount))
                    return@ClickProxy
                }
                val inputStr = binding.filterEdit.text.toString()
                // Device model names match exactly, case included. All other types compare in
                // lowercase, so "AABB" and "aabb" collide. Major and minor values also pass
                // through this textual check after the numeric one.
                val isExist = filterList.filter {
                    if (filterType == "DEVICE_MODEL") {
                        it == inputStr
                    } else {
                        it.lowercase() == inputStr.lowercase()
                    }
                }
                if (isExist.isNotEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_not_duplicate))
                    return@ClickProxy
                }
                // Inserting at index 0 puts the newest entry first. The adapter is then re-synced,
                // so delete positions still line up with filterList.
                filterList.add(0, inputStr)
                filterAdapter.setList(filterList)
                showCount(filterList.size)
                // Clearing the field also hides the clean icon through the TextWatcher.
                binding.filterEdit.setText("")
            }
        })
        binding.btnConfirm.setOnClickListener(ClickProxy {
            val intent = Intent()
            // On the JVM, mutableListOf yields an ArrayList, and this cast relies on that.
            intent.putStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE", filterList as ArrayList<String>)
            // The type goes back with the list so the caller can tell which kind of conditions it
            // received.
            intent.putExtra("KEY_FILTER_TYPE", filterType)
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    /**
     * Returns 0 for a null or unrecognised type, which makes the add button reject all input.
     */
    private fun getEditLimitLength(): Int {
        when (filterType) {
            "DEVICE_MODEL" -> return 28
            "MAC" -> return 12
            "UUID" -> return 32
            "MAJOR", "MINOR" -> return 5
        }
        return 0
    }

    private fun initToolbar() {
        // The toolbar views are bound from the activity's root binding.
        val toolbarBinding = IncludeCommonToolbar2Binding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mbt02_add_filter_device)
        toolbarBinding.ivTitleRight.setImageResource(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_question_mark)
        toolbarBinding.ivTitleRight.setOnClickListener(ClickProxy { showGuideView() })
        // Leaving by the back arrow calls finish without setResult, so the caller gets the default
        // cancelled result and no list.
        this.setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }
    }

    private fun showCount(count: Int) {
        // The count string takes the current number of entries, for example 3 after three adds.
        binding.conditionsCountTv.text = String.format(getString(R.string.busi_mbt02_filter_condition), count)
    }

    private fun showGuideView() {
        val title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips)
        // The guide text is formatted with the current limit, so it reflects any limit passed in
        // the Intent.
        MessageDialog.show(title, String.format(getString(R.string.busi_mbt02_add_mac_guide_message), maxLimitCount), getString(com.melrelix.v3.base.platform.common.R.string.common_confirm))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing so it does not stay on screen after this activity is
        // destroyed.
        ToastUtils.cancel()
    }

}
