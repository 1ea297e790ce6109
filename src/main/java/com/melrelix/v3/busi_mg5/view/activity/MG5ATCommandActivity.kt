/*
 * Keeps an editable list of AT commands for a BLE device and sends one command at a time. The list
 * is read from DataStoreUtil under "ATCOMMAND_DATA" as a JSON array of prefix/command objects and
 * shown in a RecyclerView. Each add or remove rewrites the whole stored array. Tapping a saved row
 * copies its prefix and command into the editors, and the prefix can also be picked from a bottom
 * dialog. Sending joins the two fields and passes them to the view model inside a lifecycleScope
 * coroutine, with a loading dialog around the call. The connection state is observed only between
 * onStart and onStop.
 */
package com.melrelix.v3.busi_mg5.view.activity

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
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.adapter.ATCommandListAdapter
import com.melrelix.v3.busi_mg5.adapter.ConditionsAdapter
import com.melrelix.v3.busi_mg5.bean.ATCommandEntity
import com.melrelix.v3.busi_mg5.bean.ConditionsBean
import com.melrelix.v3.busi_mg5.databinding.BusiMg5ActivityAtCommandBinding
import com.melrelix.v3.busi_mg5.viewmodel.MG5ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class MG5ATCommandActivity :
    BaseV3PlatformActivity<BusiMg5ActivityAtCommandBinding>() {
    private val mScanViewModel by viewModels<MG5ScanViewModel>()

    /**
     * Single source of truth for the saved commands, newest first because adds insert at index 0.
     * Every change passes this same list to the adapter's setList and then serializes it to
     * storage.
     */
    private val atCommandList: MutableList<ATCommandEntity> = ArrayList()
    private val atCommandListAdapter: ATCommandListAdapter by lazy {
        ATCommandListAdapter(null).apply {
            // Removing by adapter position relies on the adapter showing the same order as
            // atCommandList, which holds because setList is only ever given this list.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.remove_btn ->
                    {

                        atCommandList.removeAt(position)
                        atCommandListAdapter.setList(atCommandList)
                        // Persisting after the removal makes the deletion survive a restart; the
                        // stored JSON always mirrors the list as it is after the change.
                        saveATCommandString()
                        // With three commands, removing one sets the label to the count-add text
                        // followed by ":2". When the list becomes empty, the label goes back to
                        // the plain added-commands text.
                        if (atCommandList.isNotEmpty())
                        {
                            binding.addCountTv.text = getString(R.string.busi_mg5_command_count_add)
                                .plus(":").plus(atCommandList.size)

                        } else
                            binding.addCountTv.text = getString(R.string.busi_mg5_added_commands)
                    }
                }
            }

            // Tapping a row only loads it into the editors for editing or resending; the saved
            // entry stays in the list.
            setOnItemClickListener { _, _, position ->
                binding.prefixTv.text = atCommandList[position].prefix

                binding.commandEdit.setText(atCommandList[position].command)

            }
        }
    }

    /**
     * Only Disconnect is acted on. The activity returns result code 1111 to its starter and then
     * closes; every other state is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }
            else -> {}
        }
    }
    override fun getViewBinding(): BusiMg5ActivityAtCommandBinding = BusiMg5ActivityAtCommandBinding.inflate(layoutInflater)

    /**
     * initData must run before initRecyclerView, because the adapter is filled from atCommandList
     * only once, during setup.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initRecyclerView()
        initListener()
    }
    /**
     * Observation is registered on every start and removed on every stop, so state changes are
     * only handled while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }
    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private val iconClick = View.OnClickListener {
        binding.commandEdit.setText("")
    }
    /**
     * Shows the clear icon after any edit, including one that empties the field. Nothing in this
     * class hides the icon again.
     */
    private val clean = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            binding.cleanIcon.visibility = View.VISIBLE
        }
    }

    private fun initToolbar() {
        val bind = IncludeCommonToolbarBinding.bind(binding.root)
        bind.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        bind.tvTitle.text = getString(R.string.busi_mg5_set_at_command)
        setToolbarReturnFun(bind.toolbar, true) {
            finish()
        }

    }

    /**
     * Reads the device MAC from the launching intent into the view model, then rebuilds
     * atCommandList from storage. An empty stored string skips parsing entirely. A stored object
     * without a "prefix" or "command" key makes getString throw.
     */
    private fun initData() {
        intent?.let { intent ->
            val mac = intent.getStringExtra("mac_key")
            mScanViewModel.connectMacAddress = mac

        }

        val string = DataStoreUtil.getStringData("ATCOMMAND_DATA")
        if (string.isNotEmpty()) {
            val jsonArray = JSONArray(string)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {

                    val jsonObject = jsonArray.getJSONObject(i);
                    val prefix = jsonObject.getString("prefix")!!
                    val command = jsonObject.getString("command")!!
                    val dianDian = ATCommandEntity(prefix, command)
                    atCommandList.add(dianDian)
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.let {
            it.layoutManager =
                LinearLayoutManager(it.context)
            //添加Android自带的分割线
            it.addItemDecoration(
                DividerItemDecoration(
                    it.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            it.adapter = atCommandListAdapter
            if (atCommandList.isNotEmpty())
                atCommandListAdapter.setList(atCommandList)
        }
    }

    private fun initListener() {
        binding.prefixLayout.setOnClickListener(ClickProxy { showBottomMenuDialog() })
        binding.addBtn.setOnClickListener(ClickProxy { addATCommand() })
        // These input filters apply to every edit of the command field, including text set from a
        // tapped row.
        binding.commandEdit.filters = arrayOf(RegexUtil.emojiFilter, RegexUtil.spaceFilter)
        binding.commandEdit.addTextChangedListener(clean)
        binding.cleanIcon.setOnClickListener(iconClick)
        binding.configuration.setOnClickListener {
            sendATCommand()
        }
    }

    /**
     * The command is trimmed, but the prefix is used as displayed. The duplicate check compares
     * the joined strings, so prefix "AT+" with command "X" and prefix "AT" with command "+X" count
     * as the same entry and the add is rejected.
     */
    private fun addATCommand() {
        val command = binding.commandEdit.text.toString().trim()
        if (command.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mg5_command_edit_is_empty))
        } else {
            for (i in atCommandList.indices) {
                val et1: String = binding.prefixTv.text.toString() + command
                val et2: String = atCommandList[i].prefix + atCommandList[i].command
                if (et1 == et2) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_repeat))
                    return
                }
            }
            val dianDian = ATCommandEntity(binding.prefixTv.text.toString(), command)
            atCommandList.add(0, dianDian)
            atCommandListAdapter.setList(atCommandList)
            saveATCommandString()
            // This label uses a format string, while removal builds its label by concatenation, so
            // the two paths can produce different text for the same count.
            binding.addCountTv.text = String.format(
                getString(R.string.busi_mg5_command_count),
                atCommandList.size
            )
        }
    }

    /**
     * Serializes and overwrites the whole list on every call rather than appending, so the stored
     * order always matches atCommandList.
     */
    private fun saveATCommandString() {
        val listString: String = atCommandListToString(atCommandList)
        DataStoreUtil.putData("ATCOMMAND_DATA", listString)
    }

    /**
     * The menu entries are rebuilt from the string array each time the dialog opens. Every entry
     * gets its array index and starts unselected.
     */
    private fun showBottomMenuDialog() {
        val conditions = resources.getStringArray(R.array.busi_mg5_at_list)
        val conditionsBean = conditions.mapIndexed { index, item ->
            ConditionsBean(
                index,
                item,
                false
            )
        }
        BottomDialog.show(object :
            OnBindView<BottomDialog>(R.layout.busi_mg5_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val recyclerView = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancelButton = v?.findViewById<AppCompatTextView>(R.id.cancel_button)
                val conditionsAdapter = ConditionsAdapter(null)
                recyclerView?.let {
                    it.layoutManager =
                        LinearLayoutManager(this@MG5ATCommandActivity)
                    //添加Android自带的分割线
                    it.addItemDecoration(
                        DividerItemDecoration(
                            it.context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    it.adapter = conditionsAdapter
                }
                // Choosing an entry closes the dialog and puts the entry's name into the prefix
                // view that add and send read from.
                conditionsAdapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    binding.prefixTv.text = conditionsAdapter.getItem(position).name
                }
                conditionsAdapter.setList(conditionsBean)
                cancelButton?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }

        }).show()

    }

    /**
     * Sends what is in the editors, not the saved list. Both the prefix and the command must be
     * non-empty after trimming, or only a toast is shown.
     */
    private fun sendATCommand() {
        if (binding.prefixTv.text.toString().trim().isEmpty()
            || binding.commandEdit.text.toString().trim().isEmpty()
            ) {
            ToastUtils.showShort(getString(R.string.busi_mg5_command_is_empty))
            return
        }
        // This local list shadows the field of the same name. It always holds exactly one string,
        // the trimmed prefix joined to the trimmed command.
        val atCommandList = ArrayList<String>().apply {
            add(binding.prefixTv.text.toString().trim() + binding.commandEdit.text.toString().trim())
        }

        // The coroutine runs on the main dispatcher and is tied to the activity's lifecycle. The
        // loading dialog is dismissed only after setATCommand returns its result.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog(
                getString(R.string.busi_mg5_in_setting)
            )
            val configResult = mScanViewModel.setATCommand(atCommandList.toList())
            LoadingDialogUtil.dismissLoadingDialog()
            // On success, the dialog title is the success text and the body is the message from
            // the result. On failure, the title is null and the body is the generic failure text.
            DialogUtil.showCommonSingleButtonDialog(
                this@MG5ATCommandActivity,
                if (configResult.result)getString(com.melrelix.v3.base.platform.common.R.string.common_at_command_success) else null,
                if (configResult.result) configResult.message else
                    getString(R.string.busi_mg5_config_fail)
            ){_, dialog -> dialog.dismiss()}
        }
    }

    private fun initLiveData() {
        mScanViewModel.apply {
            // Sets the manager's connection listener and observes the LiveData with this activity
            // as lifecycle owner, on each call from onStart.
            manager.setOnConnStateListener(connectionListener)
            connStateListenerLiveData.observe(this@MG5ATCommandActivity, conStateObserver)
        }

    }
    private fun removeLiveData() {
        // Only the LiveData observer is removed here; the listener set on the manager in
        // initLiveData is left as it is.
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)

    }

    /**
     * Builds a JSON array in list order, so one entity with prefix "AT+" and command "X" becomes
     * [{"prefix":"AT+","command":"X"}]. initData reads back exactly this shape.
     */
    fun atCommandListToString(atCl: List<ATCommandEntity>): String {
        val jsonArray = JSONArray()
        for (i in atCl.indices) {
            val jsonObject = JSONObject()
            jsonObject.put("prefix", atCl[i].prefix)
            jsonObject.put("command", atCl[i].command)
            jsonArray.put(jsonObject)
        }
        return jsonArray.toString()
    }
}
