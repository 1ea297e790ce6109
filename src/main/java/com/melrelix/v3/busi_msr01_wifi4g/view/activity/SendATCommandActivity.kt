/*
 * Keeps a per-gateway list of saved AT commands, lets the user load one into the input fields, and
 * sends the fields' text to the gateway through EasyHttpViewModel. initActivity must run initData
 * first, so the saved list is read from DataStore before initRecyclerView gives it to the adapter.
 * atCommandList is the working copy. Add, delete and delete-all each change it, pass it to the
 * adapter with setList, and then rewrite the whole JSON string under aTCmdKey through
 * saveATCommandString. Sending reads prefixTv and commandEdit rather than the list, so whatever
 * the fields hold is what gets sent.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.adapter.ATCommandListAdapter
import com.melrelix.v3.busi_msr01_wifi4g.bean.ATCommandEntity
import com.melrelix.v3.busi_msr01_wifi4g.databinding.BusiMsr01Wifi4gActivityAtCommandBinding
import com.melrelix.v3.busi_msr01_wifi4g.viewmodel.EasyHttpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.melrelix.v3.base.platform.common.R as CommonR

/**
 * AT命令下发
 */
class SendATCommandActivity : BaseV3PlatformActivity<BusiMsr01Wifi4gActivityAtCommandBinding>() {

    //网关mac、ip
    private lateinit var gatewayMac: String
    /**
     * Both values are set in initData from intent extras, falling back to "" when an extra is
     * absent; the IP is the request target in sendATCommand, while the MAC only shapes aTCmdKey.
     */
    private lateinit var gatewayIp: String

    //存放AT 命令的key：MSR01_WIFI4G_${gatewayMac}_ATCOMMAND_DATA
    private lateinit var aTCmdKey: String

    //AT命令数据list
    private val atCommandList = mutableListOf<ATCommandEntity>()

    /**
     * Its lifecycleOwner is assigned in initData, before any request can be made from
     * sendATCommand.
     */
    private val mHttpViewModel: EasyHttpViewModel by viewModels()

    //AT命令adapter
    private val atCommandListAdapter: ATCommandListAdapter by lazy {
        // The adapter starts with no data; its rows come from atCommandList through setList in
        // initRecyclerView and in each method that edits the list.
        ATCommandListAdapter(null).apply {

            // The adapter position is used directly as an index into atCommandList, so the rows
            // must stay in list order; every edit keeps this by calling setList(atCommandList)
            // right after changing the list.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.remove_btn) { //移除AT 命令
                    showDeleteAtCommandDialog(position)
                }
            }
            // A tap copies the row's prefix and command into the input fields without touching the
            // stored list.
            setOnItemClickListener { adapter, view, position ->
                //选择AT 命令到命令输入框
                getBinding().prefixTv.text = atCommandList[position].prefix
                getBinding().commandEdit.setText(atCommandList[position].command)
                // Moves the cursor to the end so typing continues after the loaded command.
                getBinding().commandEdit.setSelection(getBinding().commandEdit.text.toString().length)
            }
        }
    }

    override fun getViewBinding(): BusiMsr01Wifi4gActivityAtCommandBinding {
        return BusiMsr01Wifi4gActivityAtCommandBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initData fills atCommandList and sets gatewayMac, which aTCmdKey depends on,
     * so it must come before initRecyclerView.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initRecyclerView()
        initListener()
    }


    private fun initToolbar() {
        // The toolbar is bound from the activity's root view, so the activity layout has to
        // include the common toolbar views.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(getBinding().root)
        toolbarBinding.apply {
            //设置toolbar的返回按钮是黑色
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_msr01_wifi4g_at_command)
            ivTitleRight.visibility = View.VISIBLE
            ivTitleRight.setBackgroundResource(CommonR.drawable.common_vector_drawable_remove_all)
            // The right-hand title icon asks for confirmation before clearing every saved command
            // for this gateway.
            ivTitleRight.setOnClickListener(ClickProxy {

                showDeleteAllAtCommandDialog();

            })
            setToolbarReturnFun(toolbar, true) { finish() }
        }

    }

    private fun initData() {
        //gateway Mac、 wifi Ip
        intent?.let {
            gatewayIp = it.getStringExtra("KEY_GATEWAY_IP") ?: ""
            gatewayMac = it.getStringExtra("KEY_GATEWAY_MAC") ?: ""
        }
        // Putting the MAC in the key gives each gateway its own stored list.
        aTCmdKey = "MSR01_WIFI4G_" + gatewayMac + "_ATCOMMAND_DATA"
        //设置网络请求框
        mHttpViewModel.lifecycleOwner = this
        // The stored value is the JSON array written by atCommandListToString, and an empty string
        // skips parsing. Malformed text, or an element without a "prefix" or "command" key, throws
        // JSONException. For example, [{"prefix":"P","command":"C"}] adds
        // ATCommandEntity("P","C"). Entries are appended in stored order, so the newest-first
        // order set by addATCommand carries over.
        var atListString = DataStoreUtil.getStringData(aTCmdKey)
        if(atListString.isNotEmpty()) {
            val jsonArrayAt = JSONArray(atListString)

            if (jsonArrayAt.length() > 0) {
                for (i in 0 until jsonArrayAt.length()) {
                    val jsonObject = jsonArrayAt.getJSONObject(i)
                    val prefix = jsonObject.getString("prefix")
                    val command = jsonObject.getString("command")
                    atCommandList.add(ATCommandEntity(prefix, command))
                }
            }
        }
        mHttpViewModel.lifecycleOwner = this
    }

    private fun initRecyclerView() {
        val recyclerView = getBinding().recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = atCommandListAdapter
        // setList is only called when something was loaded.
        if (atCommandList.isNotEmpty()) {
            atCommandListAdapter.setList(atCommandList)
        }
    }

    private fun initListener() {
        getBinding().addBtn.setOnClickListener(ClickProxy {
            //添加AT 命令
            addATCommand()
        })
        // The filters block emoji and spaces as they are typed; addATCommand and sendATCommand
        // still trim the text.
        getBinding().commandEdit.filters = arrayOf(
            RegexUtil.emojiFilter,
            RegexUtil.spaceFilter
        )
        getBinding().commandEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    getBinding().cleanIcon.visibility =
                        if (s.toString().isNotEmpty()) View.VISIBLE else View.VISIBLE
                }

            }

        )
        // Clears only the command field; prefixTv keeps its text.
        getBinding().cleanIcon.setOnClickListener {
            getBinding().commandEdit.setText("")
        }
        getBinding().configuration.setOnClickListener {
            //发送AT 命令
            sendATCommand()
        }
    }

    private fun addATCommand() {


        // Trimmed text is what gets stored; blank input shows a toast and stores nothing.
        val data = getBinding().commandEdit.text.toString().trim()

        if (data.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_command_edit_is_empty))
            return
        }

        val atEntity = ATCommandEntity(getBinding().prefixTv.text.toString(), data)

        atCommandList.forEachIndexed { index, aTCommandEntity ->

            if (getBinding().prefixTv.text.toString() + data == aTCommandEntity.prefix + aTCommandEntity.command) {
                ToastUtils.showShort(getString(CommonR.string.common_at_command_repeat))
                return
            }
        }

        // Inserting at index 0 puts the newest command first, both on screen and in storage.
        atCommandList.add(0, atEntity)


        atCommandListAdapter.setList(atCommandList)

        saveATCommandString()
        // The count label is formatted with the new list size.
        getBinding().addCountTv.text = String.format(
            getString(R.string.busi_msr01_wifi4g_command_count),
            atCommandList.size
        )

    }

    /**
     * 保存AT 命令的json string 到本地
     */
    private fun saveATCommandString() {
        //保存的AT命令按照 prefix  ，command 的格式保存
        val atCommandListString = atCommandListToString(atCommandList)
        //将字符串保存到本地
        DataStoreUtil.putData(aTCmdKey, atCommandListString)
    }

    /**
     * Builds one JSON object per entry, in list order, with "prefix" and "command" keys. An empty
     * list gives "[]", which initData parses to no entries.
     */
    fun atCommandListToString(atCl: List<ATCommandEntity>): String {

        //通过JSONArray建立一个数组
        val jArray = JSONArray()
        var jCommandObject: JSONObject
        //将每一个值存入JSONObject
        for (i in atCl.indices) {
            //创建对象
            jCommandObject = JSONObject()
            jCommandObject.put("prefix", atCl[i].prefix)
            jCommandObject.put("command", atCl[i].command)
            //将对象向数组中添加内容
            jArray.put(jCommandObject)

        }
        //将数组转化为字符串
        return jArray.toString()
    }

    /**
     * The position is captured when the remove button is tapped; the entry is deleted only if the
     * user confirms.
     */
    private fun showDeleteAtCommandDialog(position: Int) {
        DialogUtil.showCommonDialog(
            this,
            getString(CommonR.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_delete_at_cmd),
            Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                deleteAtCommand(position)
            },
            negativeAction = { dialog -> dialog.dismiss() },
        )
    }

    /**
     * After removing the entry, the adapter is refreshed and storage is rewritten. The label then
     * shows the no-commands text when the list is empty, or the label text plus ":" and the count,
     * e.g. "<label>:3" with three commands left.
     */
    private fun deleteAtCommand(position: Int) {
        atCommandList.removeAt(position)
        atCommandListAdapter.setList(atCommandList)
        saveATCommandString()
        if (atCommandList.isEmpty()) {
            getBinding().addCountTv.text =
                getString(R.string.busi_msr01_wifi4g_added_commands)
        } else {
            getBinding().addCountTv.text =
                getString(R.string.busi_msr01_wifi4g_command_count_add) + ":" + atCommandList.size
        }
    }

    private fun showDeleteAllAtCommandDialog() {
        DialogUtil.showCommonDialog(
            this,
            getString(CommonR.string.common_tips),
            getString(R.string.busi_msr01_wifi4g_delete_all_at_cmd),
            Gravity.CENTER,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                deleteAllAtCommand()
            },
            negativeAction = { dialog -> dialog.dismiss() },
        )
    }

    /**
     * After clear the list is empty, so only the first branch of the check below runs.
     */
    private fun deleteAllAtCommand() {
        atCommandList.clear()
        atCommandListAdapter.setList(atCommandList)
        saveATCommandString()
        if (atCommandList.isEmpty()) {
            getBinding().addCountTv.text =
                getString(R.string.busi_msr01_wifi4g_added_commands)
        } else {
            getBinding().addCountTv.text =
                getString(R.string.busi_msr01_wifi4g_command_count_add) + ":" + atCommandList.size
        }
    }


    /**
     * 发送命令
     */
    private fun sendATCommand() {
        // Both fields must hold non-blank text. The trimmed values are joined and a newline is
        // added, so prefix "P" and command "C" send "PC\n".
        if (getBinding().prefixTv.text.toString().trim().isEmpty() || getBinding().commandEdit.text.toString().trim().isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_msr01_wifi4g_command_is_empty))
            return
        }
        val atCommandString =
            getBinding().prefixTv.text.toString().trim() + getBinding().commandEdit.text.toString().trim() + "\n"
        // The coroutine runs on the main thread, so it can show and dismiss dialogs around the
        // setRadarAtCmd call. A null result is only logged and shows no dialog.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(getString(CommonR.string.common_setting))
            val data = mHttpViewModel.setRadarAtCmd(this@SendATCommandActivity, gatewayIp, atCommandString)
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtils.d("atResult=$data")
            data?.let {
                // The dialog title is the response's atcmd field, and the body is its message
                // converted with toString.
                showSendCommandResultDialog(it.atcmd, it.message.toString())
            }
        }

    }

    /**
     * This is a single-button dialog whose only action dismisses it.
     */
    private fun showSendCommandResultDialog(title: String, message: String) {
        DialogUtil.showCommonSingleButtonDialog(
            this,
            title,
            message,
        ) { _, dialog ->
            dialog.dismiss()
        }
    }

    /**
     * Cancels any pending toast so none stays visible after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.cancel()
    }
}
