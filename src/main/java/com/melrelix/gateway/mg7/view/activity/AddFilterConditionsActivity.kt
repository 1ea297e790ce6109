/*
 * Lets the user build a list of filter strings and returns it to the screen that opened this
 * activity. Typed text is screened by RegexUtil.macFilter and capped at twelve characters, and it
 * is added only when it is exactly that long, not already present and under the limit.
 * initActivity runs initData (reads the limit and the previous list from the intent), then the
 * toolbar, then initView (wires the list, clear icon and buttons). filterList backs the add,
 * delete and confirm handlers; after each change it is passed to the adapter and showCount
 * refreshes the label.
 */
package com.melrelix.gateway.mg7.view.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.adapter.AddFilterConditionsListAdapter
import com.melrelix.gateway.mg7.databinding.BusiMg7ActivityAddFilterConditionBinding
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbar2Binding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity

/**
 * 通过 startForResult 打开
 * 返回添加的过滤条件列表
 */
class AddFilterConditionsActivity : BaseV3PlatformActivity<BusiMg7ActivityAddFilterConditionBinding>() {

    /**
     * Newest entries sit at index 0, and the adapter is handed this same list after every change.
     */
    private val filterList = mutableListOf<String>()

    //接收列表最多支持多少个,从Intent获取
    private var maxLimitCount = 10

    /**
     * The LengthFilter stops typing at 12 characters, and the add button ignores text of any other
     * length without a message.
     */
    private val length = 12
    private val editLimitLength:Int//用于判断当前不满足条件不能添加
        get() = length


    override fun initActivity() {
        // initData must run first: it sets maxLimitCount, and its access to filterAdapter creates
        // the lazy adapter that initView later attaches to the RecyclerView.
        initData() //初始化数据
        initToolbar()
        initView()//初始化界面

    }

    override fun getViewBinding(): BusiMg7ActivityAddFilterConditionBinding {
        return BusiMg7ActivityAddFilterConditionBinding.inflate(layoutInflater)
    }

    private fun initToolbar() {
        //此页面有叉 简单处理, 复用toolbar2
        val toolbarBinding = IncludeCommonToolbar2Binding.bind(binding.root)

        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mg7_add_filter_device)
        this.setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initData() {
        // A missing intent or a missing extra both give a limit of 10 entries.
        maxLimitCount = intent?.getIntExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10) ?: 10
        //list数据
        val lastList = intent.let { it?.getStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE") }


        // Each edit is checked by RegexUtil.macFilter first, then the total is capped at length.
        binding.filterEdit.filters = arrayOf(RegexUtil.macFilter, InputFilter.LengthFilter(length))
        // The hint text is formatted with the required length, 12.
        binding.filterEdit.hint =
            getString(R.string.busi_mg7_mac_filter_condition_hind2).format(length)
        binding.filterTableTv.text = getString(R.string.busi_mg7_mac_filter_condition_tip)

        //显示上次的数据
        if (lastList.isNullOrEmpty()) {
            showCount(0)
        } else {
            // Starts from the caller's previous list so the user keeps editing it, and the label
            // shows its size.
            filterList.clear()
            filterList.addAll(lastList)
            filterAdapter.setList(filterList)
            showCount(filterList.size)
        }
    }

    private fun initView() {
        //搜索过滤 adapter初始化
        with(binding.addMacRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }
        //过滤框 自带图标清除数据监听事件
        binding.cleanIcon.setOnClickListener(ClickProxy {
            //清空
            binding.filterEdit.setText("")
        })
        //输入文字时, 执行显示清空 按钮后者隐藏清空按钮
        binding.filterEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon appears only while the box holds text, so it is hidden again
                // after a successful add clears the box.
                binding.cleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        //添加 按钮添加输入mac
        binding.btnAdd.setOnClickListener(ClickProxy {

            //长度不够或格式不对时不添加
            if (binding.filterEdit.text.toString().isNullOrEmpty()) {

            } else if (binding.filterEdit.text.toString().length != editLimitLength) {
            } else if (binding.filterEdit.text.toString().length % 2 != 0) {
            } else if (filterList.size >= maxLimitCount) {
                // Reached only for text of full length; with the default limit of 10, trying to
                // add an eleventh entry shows this toast and adds nothing.
                ToastUtils.showShort(getString(R.string.busi_mg7_conditions_max).format(maxLimitCount))//超过过滤器条目
            } else {

                //增加数据 加入大写
                val currentAdd = binding.filterEdit.text.toString().uppercase()

                //判断是否添加过
                if (filterList.count { it.uppercase() == currentAdd.uppercase() } > 0) {
                    // The check ignores case, so "aabbccddeeff" matches a stored "AABBCCDDEEFF";
                    // the typed text is kept in the box.
                    ToastUtils.showShort(getString(R.string.busi_mg7_not_duplicate))
                    return@ClickProxy
                }

                // Adding at the front shows the newest entry at the top of the list.
                filterList.add(0, currentAdd)

                //提交数据
                filterAdapter.setList(filterList)

                showCount(filterList.size)

                //清空数据
                binding.filterEdit.setText("")
            }
        })
        //确定选择接收设备, 回调过滤条件列表
        binding.btnConfirm.setOnClickListener(ClickProxy {
            //1.返回
            val intent = Intent()
            //2.把所有过滤条目変成一个数组
            intent.putStringArrayListExtra("KEY_CONDITIONS_LIST_VALUE", filterList as ArrayList<String>)
            setResult(RESULT_OK, intent) //设置结果 ，返回主activity框，同时返回数据

            finish()
        })
    }

    /**
     * 显示当前过滤条件数量
     * @param count Int
     */
    private fun showCount(count: Int) {
        // The label is redrawn with the current size after loading, adding and deleting.
        binding.conditionsCountTv.text = getString(R.string.busi_mg7_filter_condition).format(count)
    }


    //recyclerView过滤集合适配器
    val filterAdapter: AddFilterConditionsListAdapter by lazy {
        // The adapter starts without data; initData or the add button supplies filterList through
        // setList.
        AddFilterConditionsListAdapter(null).apply {
            this.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_item_del -> {
                        // The adapter position equals the filterList index because every setList
                        // call here passes filterList itself.
                        filterList.removeAt(position)
                        this.setList(filterList)
                        //更新数量 以便后面判断是否可以继续添加
                        showCount(filterList.size)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any toast still showing from this screen's limit or duplicate messages.
        ToastUtils.cancel()
    }

}
