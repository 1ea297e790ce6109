/*
 * Lets the user build, store and send AT commands to the MG8 device whose MAC address arrives in
 * the launching intent. A command is a prefix picked from a bottom-sheet menu plus text typed in
 * an edit field. Added commands go to the front of an in-memory list that backs the RecyclerView,
 * and that list is saved as a JSON array under one DataStore key after each add or removal.
 * Sending passes the combined string to the view model's suspend setATCommand inside
 * lifecycleScope. A connection-state observer, attached from onStart to onStop, closes the screen
 * when the link drops.
 */
package com.melrelix.v3.busi.mg8.view.activity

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
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.adapter.ATCommandListAdapter
import com.melrelix.v3.busi.mg8.adapter.ConditionsAdapter
import com.melrelix.v3.busi.mg8.bean.ATCommandEntity
import com.melrelix.v3.busi.mg8.bean.ConditionsBean
import com.melrelix.v3.busi.mg8.databinding.BusiMg8ActivityAtCommandBinding
import com.melrelix.v3.busi.mg8.viewmodel.MG8ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class MG8ATCommandActivity : BaseV3PlatformActivity<BusiMg8ActivityAtCommandBinding>() {

    /**
     * Holds the target MAC, the BLE manager, the connection listener and the setATCommand call
     * used by this screen.
     */
    private val mScanViewModel by viewModels<MG8ScanViewModel>()

    /**
     * Backing list for the adapter and the DataStore copy; every change here is followed by
     * setList and saveATCommandString so the screen and the stored JSON stay in step.
     */
    private val atCommandList = mutableListOf<ATCommandEntity>()

    /**
     * Created on first access from initRecyclerView; the listeners read binding and atCommandList
     * when a row is tapped, not at creation.
     */
    private val atCommandListAdapter: ATCommandListAdapter by lazy {
        ATCommandListAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.remove_btn) {
                    // The adapter is always refilled from atCommandList, so the clicked position
                    // indexes the same entry here.
                    atCommandList.removeAt(position)
                    atCommandListAdapter.setList(atCommandList)
                    saveATCommandString()
                    if (atCommandList.isNotEmpty()) {
                        binding.addCountTv.text = getString(R.string.busi_mg8_command_count_add)+":${atCommandList.size}"
                    } else {
                        binding.addCountTv.text = getString(R.string.busi_mg8_added_commands)
                    }
                }
            }
            // Loads the tapped entry back into the prefix label and edit field so it can be
            // changed or sent.
            setOnItemClickListener { adapter, view, position ->
                binding.prefixTv.text = atCommandList[position].prefix
                binding.commandEdit.setText(atCommandList[position].command)
            }
        }
    }

    override fun getViewBinding(): BusiMg8ActivityAtCommandBinding {
        return BusiMg8ActivityAtCommandBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before initRecyclerView, otherwise the restored commands would not be
     * shown on first display.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initRecyclerView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // The observer is added on each start and removed on stop, so a disconnect is only acted
        // on while the screen is visible.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_mg8_set_at_command)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initData() {
        intent?.let {
            val mac = it.getStringExtra("mac_key")
            // Null if the intent carries no mac_key extra.
            mScanViewModel.connectMacAddress = mac
        }
        // Stored form is an array of objects such as [{"prefix":"P","command":"C"}]; getString
        // throws JSONException when a key is missing.
        val jsonStr=DataStoreUtil.getStringData("ATCOMMAND_DATA")
        if (jsonStr.isNotEmpty()) {
            val jsonArray = JSONArray(jsonStr)
            if (jsonArray.length() > 0) {
                for (index in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(index)
                    val prefix = jsonObject.getString("prefix")
                    val command = jsonObject.getString("command")
                    atCommandList.add(ATCommandEntity(prefix, command))
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = atCommandListAdapter
        }
        // An empty restored list leaves the adapter empty.
        if (atCommandList.isNotEmpty()) {
            atCommandListAdapter.setList(atCommandList)
        }
    }

    private fun initListener() {
        binding.prefixLayout.setOnClickListener(ClickProxy {
            showBottomMenuDialog()
        })

        binding.addBtn.setOnClickListener(ClickProxy {
            addATCommand()
        })

        // Applies the two RegexUtil input filters to each edit of the command text.
        binding.commandEdit.filters = arrayOf(RegexUtil.emojiFilter, RegexUtil.spaceFilter)
        binding.commandEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.cleanIcon.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.VISIBLE
            }
        })

        binding.cleanIcon.setOnClickListener {
            binding.commandEdit.setText("")
        }

        binding.configuration.setOnClickListener {
            sendATCommand()
        }
    }

    private fun addATCommand() {
        // Trimmed text is what gets checked and stored, so blank-only input counts as empty.
        val command = binding.commandEdit.text.toString().trim()
        if (command.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg8_command_edit_is_empty))
            return
        }
        val commandEntity = ATCommandEntity(binding.prefixTv.text.toString(), command)

        // Duplicates are found by comparing the joined strings, so prefix "A" with command "BC"
        // matches an entry of prefix "AB" with command "C" and is rejected.
        for (index in atCommandList.indices) {
            if (binding.prefixTv.text.toString() + command == atCommandList[index].prefix + atCommandList[index].command) {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_repeat))
                return
            }
        }
        // Newest command goes to index 0, so the list shows most recent first.
        atCommandList.add(0, commandEntity)
        atCommandListAdapter.setList(atCommandList)
        saveATCommandString()
        // Label shows the new total through the format resource.
        binding.addCountTv.text = String.format(
            getString(R.string.busi_mg8_command_count),
            atCommandList.size
        )
    }

   /**
    * Serializes entries in list order, one object with prefix and command each; an empty list
    * yields "[]".
    */
   fun atCommandListToString(atCl: List<ATCommandEntity>): String {
       val jsonArray = JSONArray()
       for (index in atCl.indices) {
           val jsonObject = JSONObject()
           jsonObject.put("prefix", atCl[index].prefix)
           jsonObject.put("command", atCl[index].command)
           jsonArray.put(jsonObject)
       }
       return jsonArray.toString()
    }

    /**
     * Overwrites the whole stored array on every call rather than appending.
     */
    private fun saveATCommandString() {
        val jsonStr=atCommandListToString(atCommandList)
        DataStoreUtil.putData("ATCOMMAND_DATA", jsonStr)
    }

    private fun showBottomMenuDialog() {
        val atCommand = resources.getStringArray(R.array.busi_mg8_at_list)
        // Each menu row becomes a ConditionsBean holding its array index, its text and false.
        val atData=atCommand.mapIndexed{ index,it->
            ConditionsBean(index,it,false)
        }.toList()
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.busi_mg8_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val menuRecyclerView = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancelButton = v?.findViewById<AppCompatTextView>(R.id.cancel_button)
                val menuListAdapter = ConditionsAdapter(null)

                menuRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@MG8ATCommandActivity)
                    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                    adapter = menuListAdapter
                }

                // Choosing a row closes the dialog and copies only that row's name into the prefix
                // label; the command text is left untouched.
                menuListAdapter.setOnItemClickListener { adapter, view, position ->
                    dialog?.dismiss()
                    val prefixData=menuListAdapter.getItem(position)
                    binding.prefixTv.text=prefixData.name
                }

                menuListAdapter.setList(atData)

                cancelButton?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()
    }

    private fun sendATCommand() {
        // Both prefix and command must be non-blank; the values sent come from the inputs, not
        // from the saved list.
        if (binding.prefixTv.text.toString().trim().isEmpty() || binding.commandEdit.text.toString().trim().isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg8_command_is_empty))
            return
        }
        val command = binding.prefixTv.text.toString().trim() + binding.commandEdit.text.toString().trim()
        val atCommands = listOf(command)
        // Runs on the main thread; setATCommand suspends here, so the loading dialog stays up
        // until the response arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mg8_in_setting))
            val response = mScanViewModel.setATCommand(atCommands)
            LoadingDialogUtil.dismissLoadingDialog()
            // Success shows a title with the response message; failure shows no title and a
            // generic failure text.
            DialogUtil.showCommonSingleButtonDialog(
                this@MG8ATCommandActivity,
                if (response.result) getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_success) else null,
                if (response.result) response.message else getString(R.string.busi_mg8_config_fail),
                buttonAction = { _, dialog -> dialog.dismiss() })
        }
    }

    private val conStateObserver = Observer<BleConnectionState> { conState ->
        when (conState) {
            BleConnectionState.Disconnect -> {
                // Result code 1111 tells the caller this screen closed because the device
                // disconnected.
                setResult(1111)
                finish()
            }
            else -> {}
        }
    }
    private fun initLiveData() {
        //开启连接状态监听
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        // Bound to this activity's lifecycle as well as being removed in onStop.
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveData() {
        //移除连接状态监听器
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }
}
