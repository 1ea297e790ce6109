/*
 * Lets the user build, store and send AT commands to the connected BLE device through
 * MWC03ScanViewModel. Saved entries, each a prefix plus a command, are read from DataStoreUtil as
 * a JSON array when the screen opens and shown in a RecyclerView. The whole list is rewritten as
 * JSON after every add or delete. The prefix is picked from a bottom dialog and the command is
 * typed. Sending joins the trimmed prefix and command, awaits setATCommand inside lifecycleScope
 * behind a loading dialog, then shows the outcome. Connection state is watched only between
 * onStart and onStop, and a disconnect closes the screen.
 */
package com.melrelix.v3.busi.mwc03.view.activity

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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.adapter.ATCommandListAdapter
import com.melrelix.v3.busi.mwc03.adapter.ConditionsAdapter
import com.melrelix.v3.busi.mwc03.bean.ATCommandEntity
import com.melrelix.v3.busi.mwc03.bean.ConditionsBean
import com.melrelix.v3.busi.mwc03.databinding.BusiMwc03ActivityAtCommandBinding
import com.melrelix.v3.busi.mwc03.view.activity.base.MWC03BaseActivity
import com.melrelix.v3.busi.mwc03.viewmodel.MWC03ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class MWC03ATCommandActivity :  MWC03BaseActivity<BusiMwc03ActivityAtCommandBinding>() {
    private val mScanViewModel: MWC03ScanViewModel by viewModels()
    /**
     * Backing list for the adapter, newest entry first. Every change is followed by setList, so
     * adapter positions stay equal to indexes here.
     */
    private val atCommandList: MutableList<ATCommandEntity> = mutableListOf()
    private val atCommandListAdapter: ATCommandListAdapter by lazy {
        ATCommandListAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.remove_btn -> {
                        //Delete AT assignment
                        atCommandList.removeAt(position)
                        atCommandListAdapter.setList(atCommandList)
                        //Save data
                        saveATCommandString()
                        // With three entries left this shows the count label followed by ":3".
                        // With none left the placeholder text comes back. The add path builds its
                        // count text from a different format resource.
                        if (atCommandList.isNotEmpty()) {
                            //Update UI
                            val countAddStr =
                                "${getString(R.string.busi_mwc03_command_count_add)}:${atCommandList.size}"
                            binding.addCountTv.text = countAddStr
                        } else {
                            binding.addCountTv.text =
                                getString(R.string.busi_mwc03_added_commands)
                        }

                    }
                    else -> {}
                }
            }
            // Tapping an entry copies it back into the prefix and command fields so it can be
            // edited or sent. The entry stays in the list.
            setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                //Fill in the data into the input box
                binding.prefixTv.text = atCommandList[position].prefix
                binding.commandEdit.setText(atCommandList[position].command)
            }
        }
    }
    /**
     * Reacts only to Disconnect. Any other state is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Disconnect -> {
                //disconnect
                setResult(0x0457)
                finish()
            }
            else -> {}
        }
    }

    override fun getViewBinding(): BusiMwc03ActivityAtCommandBinding = BusiMwc03ActivityAtCommandBinding.inflate(layoutInflater)

    override fun initActivity() {
        // initData must run before initRecyclerView so the stored entries are already in
        // atCommandList when the adapter is attached.
        initData()
        initToolbar()
        initRecyclerView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Observers are attached on every onStart and removed in onStop, so disconnects are
        // handled only while the screen is visible.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initToolbar(){
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mwc03_set_at_command)
        setToolbarReturnFun(toolbarBinding.toolbar,true){
            finish()
        }
    }
    private fun initData(){
        intent?.let {
            // The device MAC comes from the "mac_key" extra. It is null if the extra was not
            // passed.
            val temp = intent.getStringExtra("mac_key")
            //Sets the MAC of the connected device
            mScanViewModel.connectMacAddress = temp
        }

        //First determine whether there is data,
        //if it exists, it will be parsed and displayed
        val atListStr = DataStoreUtil.getStringData("ATCOMMAND_DATA")
        // An empty stored string means nothing was saved, so parsing is skipped. Malformed JSON or
        // an item missing "prefix" or "command" makes org.json throw here.
        if (atListStr.isNotEmpty()){
            val jsonObj = JSONArray(atListStr)
            // An empty array becomes null, so the loop below is skipped.
            val atList = if (jsonObj.length()>0) jsonObj else null
            atList?.let { list->
                for (i in 0 until list.length()){
                    val itemObject = list.getJSONObject(i)
                    val prefix = itemObject.getString("prefix")
                    val command = itemObject.getString("command")
                    val atCommandItem = ATCommandEntity(prefix,command)
                    atCommandList.add(atCommandItem)
                }
            }

        }
    }
    private fun initRecyclerView(){
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            adapter = atCommandListAdapter
            if (atCommandList.isNotEmpty()) {
                atCommandListAdapter.setList(atCommandList)
            }
        }
    }

    private fun initListener() {
        //Click to choose a prefix
        binding.prefixLayout.setOnClickListener(
            ClickProxy(){
                showBottomMenuDialog()
            }
        )

        binding.addBtn.setOnClickListener(
            ClickProxy(){
                addATCommand()
            }
        )
        //AT command
        binding.commandEdit.filters = arrayOf(
            RegexUtil.emojiFilter, RegexUtil.spaceFilter
        )
        binding.commandEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown after any edit, including one that empties the field,
                // and it is never hidden again here.
                binding.cleanIcon.visibility = View.VISIBLE
            }
        })
        binding.cleanIcon.setOnClickListener {
            binding.commandEdit.setText("")
        }

        //Set command
        binding.configuration.setOnClickListener {
            sendATCommand()
        }
    }

    private fun addATCommand(){
        val commandStr = binding.commandEdit.text.toString().trim()
        // The input is trimmed first, so a field holding only whitespace counts as empty.
        if (commandStr.isEmpty()) {
            //command is empty
            ToastUtils.showShort(getString(R.string.busi_mwc03_command_edit_is_empty))
            return
        } else {
            // The duplicate check compares the concatenated strings, so prefix "A" with command
            // "BC" counts as a repeat of prefix "AB" with command "C". The return inside the
            // inline forEachIndexed leaves addATCommand itself.
            atCommandList.forEachIndexed  {index, element ->
                if (binding.prefixTv.text.toString() + commandStr == element.prefix + element.command) {
                    //command already exists
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_repeat))
                    return
                }
            }
            val atCommand = ATCommandEntity(binding.prefixTv.text.toString(),commandStr)
            //Add the ATCommand data set
            atCommandList.add(0 , atCommand)
            atCommandListAdapter.setList(atCommandList)
            //Save the new AT data
            saveATCommandString()
            //Update the tip content
            binding.addCountTv.text = String.format(getString(R.string.busi_mwc03_command_count),atCommandList.size)
        }
    }
    private fun saveATCommandString(){
        // Uses the same key that initData reads, and replaces the whole stored list on every call.
        val key = "ATCOMMAND_DATA"
        val atStr = atCommandListToString(atCommandList)
        DataStoreUtil.putData(key , atStr)
    }

    private fun showBottomMenuDialog() {
        val mConditionsListText = resources.getStringArray(R.array.busi_mwc03_at_list)
        // Each prefix string from the array resource is wrapped with its index and an unselected
        // flag.
        val mConditionsList = mConditionsListText.mapIndexed { index, s ->
            ConditionsBean(index, s, false)
        }.toList()

        val dialog = BottomDialog.show(
            object : OnBindView<BottomDialog>(R.layout.busi_mwc03_dialog_bottom_menu) {
                override fun onBind(dialog: BottomDialog?, v: View?) {
                    val mRecyclerView: RecyclerView? = v?.findViewById(R.id.menu_recyclerView)
                    val cancelButton: AppCompatTextView? = v?.findViewById(R.id.cancel_button)
                    val conditionAdapter = ConditionsAdapter(null)
                    mRecyclerView?.apply {
                        layoutManager = LinearLayoutManager(this@MWC03ATCommandActivity)
                        addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
                        adapter = conditionAdapter
                    }
                    // Picking an item closes the dialog and writes that item's name into the
                    // prefix field.
                    conditionAdapter.setOnItemClickListener() { _, _, position ->
                        dialog?.dismiss()
                        //Use the selected item as the prefix
                        val conditionsBean = conditionAdapter.getItem(position)
                        binding.prefixTv.text = conditionsBean.name
                    }
                    conditionAdapter.setList(mConditionsList)
                    cancelButton?.setOnClickListener( ClickProxy(){
                        dialog?.dismiss()
                    } )
                }
            }
        )
        dialog.show()
    }

    /**
     * Sends whatever is currently in the two fields. Nothing is added to the saved list here.
     */
    private fun sendATCommand(){
        //check config data
        if (binding.prefixTv.text.toString().trim().isEmpty()
            ||
            binding.commandEdit.text.toString().trim().isEmpty()
        ) {
            ToastUtils.showShort(getString(R.string.busi_mwc03_command_is_empty))
            return
        }

        val commandString =
            binding.prefixTv.text.toString().trim() +
            binding.commandEdit.text.toString().trim()

        // setATCommand takes a list, so the single joined command is wrapped in a one-element
        // list.
        val commandArr = mutableListOf(commandString).toList()

        // Runs on the main thread so the dialogs can be touched. The coroutine suspends on
        // setATCommand and is tied to this activity's lifecycle.
        lifecycleScope.launch (Dispatchers.Main){
            //show dialog
            LoadingDialogUtil.showLoadingDialog(getString(R.string.busi_mwc03_in_setting))
            val result = mScanViewModel.setATCommand(commandArr)
            //dismiss dialog
            LoadingDialogUtil.dismissLoadingDialog()
            // On success the dialog shows a title and the message returned with the result. On
            // failure it shows no title and a generic failure text.
            DialogUtil.showCommonSingleButtonDialog(
                context = this@MWC03ATCommandActivity,
                title = if (result.result) getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_success)else null,
                content =
                if (result.result)
                    result.message
                else
                    getString(R.string.busi_mwc03_config_fail)
            ) { _, dialog ->
                dialog.dismiss()
            }
        }

    }

    private fun initLiveData(){
        // Registers the view model's connection listener on its manager each onStart, so state
        // changes reach connStateListenerLiveData.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this,conStateObserver)
    }
    private fun removeLiveData(){
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Serialises entries in list order into a JSON array of objects with "prefix" and "command"
     * keys, the format initData parses. An empty list gives "[]".
     */
    fun atCommandListToString(atCl: List<ATCommandEntity>): String{
        val jsonArray = JSONArray()
        for(i in atCl.indices){
            val jsonObject = JSONObject()
            jsonObject.put("prefix",atCl[i].prefix)
            jsonObject.put("command",atCl[i].command)
            jsonArray.put(jsonObject)
        }
        return jsonArray.toString()
    }
}
