/*
 * Screen for building, storing and sending AT commands to an MWC03 gateway over BLE. The commands
 * live in an in-memory list, and that list is mirrored to DataStore as a JSON array under the key
 * "ATCOMMAND_DATA". Every add or remove rewrites the whole stored string. Sending joins the chosen
 * prefix and the edited text into one command and passes it to the scan view model inside a
 * coroutine, with a loading dialog and then a result dialog. Connection state is watched only
 * between onStart and onStop, and a Disconnect closes the screen with result code 1111.
 */
package com.melrelix.v3.busi.gateway.mwc03.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.adapter.ATCommandListAdapter
import com.melrelix.v3.busi.gateway.mwc03.adapter.ConditionsAdapter
import com.melrelix.v3.busi.gateway.mwc03.bean.ATCommandEntity
import com.melrelix.v3.busi.gateway.mwc03.bean.ConditionsBean
import com.melrelix.v3.busi.gateway.mwc03.databinding.BusiGatewayMwc03ActivityAtCommandBinding
import com.melrelix.v3.busi.gateway.mwc03.viewmodel.GateWayMWC03ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * AT指令
 */
class GateWayMWC03ATCommandActivity : BaseV3PlatformActivity<BusiGatewayMwc03ActivityAtCommandBinding>() {
    /**
     * Activity-scoped view model; initData copies the "mac_key" extra into its connectMacAddress.
     */
    private val mScanViewModel: GateWayMWC03ScanViewModel by viewModels()
    /**
     * This list is the source of truth: the adapter gets it through setList and
     * saveATCommandString serializes it. New entries go to index 0, so the list is ordered newest
     * first.
     */
    private val atCommandList: ArrayList<ATCommandEntity> = ArrayList()
    private val atCommandListAdapter: ATCommandListAdapter by lazy {
        ATCommandListAdapter(null).apply {
            // The clicked position is used directly as an index into atCommandList, which relies
            // on the adapter showing the list in the same order.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.remove_btn -> {
                        //删除命令
                        atCommandList.removeAt(position)
                        atCommandListAdapter.setList(atCommandList)
                        // Persist right after removal so the stored JSON never holds the deleted
                        // entry.
                        saveATCommandString()
                        // With entries left the label shows the count, e.g. removing one of three
                        // gives the label text followed by ":2". An empty list falls back to the
                        // plain label.
                        if (atCommandList.isNotEmpty()) {
                            binding.addCountTv.text = getString(R.string.busi_gateway_mwc03_command_count_add) + ":" + atCommandList.size
                        } else {
                            binding.addCountTv.text = getString(R.string.busi_gateway_mwc03_added_commands)
                        }
                    }
                }
            }
            // Tapping a row copies its prefix and command back into the inputs so it can be edited
            // or sent again. The row itself stays in the list.
            setOnItemClickListener { _, _, position ->
                binding.prefixTv.text = atCommandList[position].prefix
                binding.commandEdit.setText(atCommandList[position].command)
            }
        }
    }

    override fun getViewBinding(): BusiGatewayMwc03ActivityAtCommandBinding {
        return BusiGatewayMwc03ActivityAtCommandBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before initRecyclerView, because the recycler step hands the already
     * loaded list to the adapter.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initRecyclerView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // The connection listener is set on the manager again on every start, then the state
        // LiveData is observed. onStop undoes only the LiveData part.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initToolbar() {
        val bind = IncludeCommonToolbarBinding.bind(binding.root)
        bind.toolbar.apply {
            setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_white)
            setBackgroundResource(com.melrelix.v3.base.common.R.color.common_white)
        }
        //标题
        bind.tvTitle.text = getString(R.string.busi_gateway_mwc03_set_at_command)
        setToolbarReturnFun(bind.toolbar, true) { finish() }
    }

    private fun initData() {
        this.intent?.let {
            // The extra may be absent, in which case null is stored as is.
            val stringExtra = it.getStringExtra("mac_key")
            mScanViewModel.connectMacAddress = stringExtra
        }

        //SP中取数据，若不为空
        val atCommandString = DataStoreUtil.getStringData("ATCOMMAND_DATA")
        // An empty string means nothing has been saved yet. Otherwise each array element is
        // expected to be an object with string fields "prefix" and "command", as written by
        // atCommandListToString.
        if (atCommandString.isNotEmpty()) {
            val jsonArray = JSONArray(atCommandString)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val prefix = jsonObject.getString("prefix")
                    val command = jsonObject.getString("command")
                    atCommandList.add(ATCommandEntity(prefix, command))
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            adapter = atCommandListAdapter
        }
        // Only a non-empty loaded list is pushed to the adapter, so on first use the adapter keeps
        // its initial empty state.
        if (atCommandList.isNotEmpty()) {
            atCommandListAdapter.setList(atCommandList)
        }
    }

    private fun initListener() {
        binding.prefixLayout.setOnClickListener(ClickProxy {
            //前缀框
            showBottomMenuDialog()
        })

        binding.addBtn.setOnClickListener(ClickProxy {
            //添加命令
            addATCommand()
        })

        //去掉EditText中的Emoji
        binding.commandEdit.filters = arrayOf(RegexUtil.emojiFilter, RegexUtil.spaceFilter)
        binding.commandEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon is made visible after any edit, even one that leaves the field empty.
            // Nothing in this screen hides it again.
            override fun afterTextChanged(s: Editable?) {
                binding.cleanIcon.visibility = View.VISIBLE
            }
        })
        binding.cleanIcon.setOnClickListener {
            binding.commandEdit.setText("")
        }
        binding.configuration.setOnClickListener {
            sendATCommand()
        }
    }

    /**
     * 添加AT指令
     */
    private fun addATCommand() {
        //获取字符串，再去掉两边的空格
        val commandStringTrim = binding.commandEdit.text.toString().trim()
        // The command is trimmed first, so input made only of spaces counts as empty and is
        // rejected.
        if (commandStringTrim.isEmpty()) {
            //AT指令不能为空
            ToastUtils.showShort(getString(R.string.busi_gateway_mwc03_command_edit_is_empty))
            return
        }

        //将前缀前缀AT指令，保存到对象中
        val itemEntity = ATCommandEntity(
            binding.prefixTv.text.toString(),
            commandStringTrim
        )

        //判断命令是否已添加
        for (i in 0 until atCommandList.size) {
            // Duplicates are found by comparing the joined prefix plus command text, not the two
            // fields one by one. For example, prefix "AT+" with command "CSQ" matches any stored
            // entry whose joined text is "AT+CSQ".
            if (binding.prefixTv.text.toString() + commandStringTrim == atCommandList[i].prefix + atCommandList[i].command) {
                //AT指令重复
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_repeat))
                return
            }
        }

        //添加命令到列表
        atCommandList.add(0, itemEntity)
        // The adapter is refreshed with the whole list, so the new item appears at the top.
        atCommandListAdapter.setList(atCommandList)
        //将指令保存到SP中
        saveATCommandString()
        //命令计数
        binding.addCountTv.text = String.format(getString(R.string.busi_gateway_mwc03_command_count), atCommandList.size)
    }

    /**
     * 保存到SP中
     */
    private fun saveATCommandString() {
        // The whole list is serialized and overwrites the previous value under the same key.
        val atCommandString = atCommandListToString(atCommandList)
        DataStoreUtil.putData("ATCOMMAND_DATA", atCommandString)
    }

    /**
     * 将指令列表转成JSON字符串
     */
    fun atCommandListToString(atCl: List<ATCommandEntity>): String {
        val results = JSONArray()
        for (i in atCl.indices) {
            val jo = JSONObject()
            jo.put("prefix", atCl[i].prefix)
            jo.put("command", atCl[i].command)
            results.put(jo)
        }
        return results.toString()
    }

    /**
     * 显示条件选择
     */
    private fun showBottomMenuDialog() {
        // The prefix options come from a string array resource and are rebuilt each time the
        // dialog opens. Each option's index becomes its id and every option starts unselected.
        val conditionsList = resources.getStringArray(R.array.busi_gateway_mwc03_at_list).mapIndexed { index, element ->
            ConditionsBean(index, element, false)
        }.toList()
        BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.busi_gateway_mwc03_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val recyclerView: RecyclerView? = v?.findViewById(R.id.menu_recyclerView)
                val cancelBtn: AppCompatTextView? = v?.findViewById(R.id.cancel_button)
                val conditionsAdapter = ConditionsAdapter(null)
                recyclerView?.let {
                    it.layoutManager = LinearLayoutManager(this@GateWayMWC03ATCommandActivity)
                    it.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
                    it.adapter = conditionsAdapter
                }
                // Picking an option dismisses the dialog and writes that option's name into the
                // prefix label, which add and send both read.
                conditionsAdapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val conditionsBean = conditionsAdapter.getItem(position)
                    binding.prefixTv.text = conditionsBean.name
                }
                conditionsAdapter.setList(conditionsList)
                cancelBtn?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()
    }

    /**
     * 发送AT指令
     */
    private fun sendATCommand() {
        // Both the prefix label and the command field must have text after trimming; otherwise
        // nothing is sent.
        if (binding.prefixTv.text.toString().trim().isEmpty() || binding.commandEdit.text.toString().trim().isEmpty()) {
            //配置指令不能为空!
            ToastUtils.showShort(getString(R.string.busi_gateway_mwc03_command_is_empty))
            return
        }

        //所选的文本内容+编辑的配置指令
        val itemConf: List<String> = listOf(binding.prefixTv.text.toString().trim() + binding.commandEdit.text.toString().trim())
        //发送指令
        lifecycleScope.launch(Dispatchers.Main) {
            //显示加载框
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_gateway_mwc03_in_setting))
            // The call completes inside the coroutine before the loading dialog is closed. On
            // success the dialog shows the success title and the returned message; on failure it
            // shows no title and the generic failure text.
            val mwc03BaseBean = mScanViewModel.setATCommand(itemConf)
            //关闭加载框
            LoadingDialogUtil.dismissLoadingDialog()
            //弹出结果弹框
            DialogUtil.showCommonSingleButtonDialog(
                this@GateWayMWC03ATCommandActivity,
                if (mwc03BaseBean.result) getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_success) else null,
                if (mwc03BaseBean.result) mwc03BaseBean.message else getString(R.string.busi_gateway_mwc03_config_fail)
            ) { _, dialog ->
                //关闭弹框
                dialog.dismiss()
            }
        }
    }

    //region LIVE DATA
    private val conStateObserver: Observer<BleConnectionState> = Observer {
        // Only Disconnect triggers an action; every other state is ignored.
        when (it) {
            BleConnectionState.Disconnect -> {
                // The caller receives 1111 as the result code when the connection drops while this
                // screen is open.
                setResult(1111)
                finish()
            }

            else -> {
                //不需要做任何处理
            }
        }
    }

    /**
     * Called from onStart. Pairing it with removeLiveData in onStop keeps a single observer
     * registered across stop and start cycles.
     */
    private fun initLiveData() {
        //重新设置连接状态监听
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        //连接监听(订阅数据监听)
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Removes only the LiveData observer. The listener set on the manager is left in place.
     */
    private fun removeLiveData() {
        //移除连接监听
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    //endregion
}
