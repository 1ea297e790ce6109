package com.melrelix.gateway.busi_mg3_4.view.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.didi.drouter.api.DRouter
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.adapter.FilterMacListAdapter
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.RequestCommon
import com.melrelix.v3.base.common.R as CommonR
import com.melrelix.v3.base.platform.common.R as PlatformR

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    private var isBatchConfig = false

    private fun disableRadioGroup(radioGroup: RadioGroup) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = false
        }
    }

    /**
     * Indexes are child positions in the group. Listed children are disabled and every other child
     * is enabled, so earlier states are overwritten.
     */
    private fun disableRadioGroupByIndex(radioGroup: RadioGroup, arrIndex: List<Int>) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = !arrIndex.contains(i)
        }
    }

    private fun useableRadioGroup(radioGroup: RadioGroup) {
        for (i in 0 until radioGroup.childCount) {
            radioGroup.getChildAt(i).isEnabled = true
        }
    }

    private lateinit var launcherActivityResultForPageFinished: ActivityResultLauncher<Intent>

    private lateinit var schemeAdapter: ArrayAdapter<String>

    private lateinit var schemeList: Array<String>

    /**
     * An unknown type falls back to the MQTT scheme list. Both arrays must be non-empty, because
     * the first entry is taken as the default choice.
     */
    private fun refreshSpinnerData(type: String) {
        schemeList = when (type) {
            "mqtt" -> {
                resources.getStringArray(R.array.busi_mg3_mqtt_scheme_list)
            }

            "http" -> {
                resources.getStringArray(R.array.busi_mg3_http_scheme_list)
            }

            else -> {
                resources.getStringArray(R.array.busi_mg3_mqtt_scheme_list)
            }
        }
        //适配adapter
        schemeAdapter = ArrayAdapter(this, R.layout.busi_mg3_item_exposed_dropdown_popup, schemeList)
        binding.serviceSettingLayout.spinner.adapter = schemeAdapter
        // Resets the chosen scheme to the first entry on every refresh, so switching protocol
        // discards any earlier choice.
        chooseSchemeType = schemeList[0]
    }

    private lateinit var filterMACList: List<String>

    private var chooseSchemeType: String? = null

    private var selectedProtocol: String? = null

    private fun switchMenu(menuType: String) {
        // Marks the protocol as part of the request before the per-protocol checks are cleared
        // below. A menuType other than mqtt or http only does these two steps.
        commonMaps["protocol"] = true
        cleanAllServiceSettingCheck()
        when (menuType) {
            "mqtt" -> {
                selectedProtocol = "mqtt"
                binding.serviceSettingLayout.mqttIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_selected)
                binding.serviceSettingLayout.mqttText.setTextColor(getColor(CommonR.color.common_color_app_theme))
                binding.serviceSettingLayout.mqttBlueLine.visibility = View.VISIBLE

                binding.serviceSettingLayout.httpIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_default)
                binding.serviceSettingLayout.httpText.setTextColor(getColor(PlatformR.color.common_color_888888))
                binding.serviceSettingLayout.httpBlueLine.visibility = View.INVISIBLE

                binding.serviceSettingLayout.urlPortLayout.visibility = View.VISIBLE
                // selectedProtocol is assigned just above, so the non-null assertion holds here.
                refreshSpinnerData(selectedProtocol!!)//展示scheme选项
                // The length limit and the hint share the same number, 136 for MQTT. Change both
                // together.
                binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(136))
                binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_mg3_input_service_url), 136)
                binding.serviceSettingLayout.passwordEdit.hint = getString(R.string.busi_mg3_password_hint_149)
                binding.serviceSettingLayout.authenticationLayout.visibility = View.GONE
                binding.serviceSettingLayout.mqttTopicLayout.visibility = View.VISIBLE

                // The protocol on the request is written after the UI is switched and before the
                // saved settings are bound for that protocol.
                common.protocol = "mqtt"
                bindMqttServiceSettingData()
            }

            "http" -> {
                selectedProtocol = "http"
                binding.serviceSettingLayout.mqttIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_default)
                binding.serviceSettingLayout.mqttText.setTextColor(getColor(PlatformR.color.common_color_888888))
                binding.serviceSettingLayout.mqttBlueLine.visibility = View.INVISIBLE

                binding.serviceSettingLayout.httpIcon.setImageResource(PlatformR.drawable.common_vector_drawable_circle_selected)
                binding.serviceSettingLayout.httpText.setTextColor(getColor(CommonR.color.common_color_app_theme))
                binding.serviceSettingLayout.httpBlueLine.visibility = View.VISIBLE

                // HTTP hides the URL port row and the topic row. It shows authentication but hides
                // the user account row. MQTT never touches the user account row.
                binding.serviceSettingLayout.urlPortLayout.visibility = View.GONE
                refreshSpinnerData(selectedProtocol!!)//展示scheme选项
                // HTTP allows 141 characters. The limit and the hint must stay in sync.
                binding.serviceSettingLayout.urlEdit.filters = arrayOf(InputFilter.LengthFilter(141))
                binding.serviceSettingLayout.urlEdit.hint = String.format(getString(R.string.busi_mg3_input_service_url), 141)
                binding.serviceSettingLayout.passwordEdit.hint = getString(R.string.busi_mg3_password_hint_149)
                binding.serviceSettingLayout.authenticationLayout.visibility = View.VISIBLE
                binding.serviceSettingLayout.userAccountInfoLayout.visibility = View.GONE
                binding.serviceSettingLayout.mqttTopicLayout.visibility = View.GONE

                common.protocol = "http"
                bindHttpServiceSettingData()
            }
        }
    }

    private fun initFilterView() {
        // Toggles the filter content panel and swaps the expand or fold icon to match.
        binding.filterSettingLayout.titleLayout.setOnClickListener(ClickProxy {
            if (binding.filterSettingLayout.contentLayout.visibility == View.VISIBLE) {
                binding.filterSettingLayout.contentLayout.visibility = View.GONE
                binding.filterSettingLayout.expandIv.setBackgroundResource(PlatformR.drawable.common_vector_drawable_expand)
            } else {
                binding.filterSettingLayout.contentLayout.visibility = View.VISIBLE
                binding.filterSettingLayout.expandIv.setBackgroundResource(PlatformR.drawable.common_vector_drawable_fold)
            }
        })
        binding.filterSettingLayout.macRegexEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //是否展示清空按钮根据文本长度判断
                binding.filterSettingLayout.macRegexEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                common.regex_mac = s.toString().trim()
            }
        })
        binding.filterSettingLayout.macRegexEditCleanIcon.setOnClickListener(ClickProxy { binding.filterSettingLayout.macRegexEdit.setText("") })
        binding.filterSettingLayout.rawDataEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //是否展示清空按钮根据文本长度判断
                binding.filterSettingLayout.rawDataEditCleanIcon.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                common.regex_raw = s.toString().trim()
            }
        })
        binding.filterSettingLayout.rawDataEditCleanIcon.setOnClickListener(ClickProxy { binding.filterSettingLayout.rawDataEdit.setText("") })
        binding.filterSettingLayout.rssiSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.filterSettingLayout.rssiTv.text = "-" + rssiRange[progress] + "dBm"
                // A step of 100 is sent as rssi 0 rather than -100. All other steps are sent as
                // the negated value.
                if (rssiRange[progress] == 100) {
                    common.rssi = 0
                } else {
                    common.rssi = -rssiRange[progress]
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // Sets the initial rssi directly from the last entry, negated, without the 100-to-0
        // mapping. It is set before the progress assignment below.
        common.rssi = -rssiRange[rssiRange.lastIndex]
        // The seekbar range is last minus first, but progress is used as an index into rssiRange.
        // This only lines up when rssiRange holds consecutive integers, e.g. 40..100 gives max 60
        // and 61 entries.
        binding.filterSettingLayout.rssiSeekbar.max = rssiRange.last() - rssiRange.first()
        binding.filterSettingLayout.rssiSeekbar.progress = rssiRange.lastIndex
        binding.filterSettingLayout.rssiTv.text = "-" + rssiRange[rssiRange.lastIndex] + "dBm"

        binding.filterSettingLayout.macRecyclerView.apply {
            this.layoutManager = GridLayoutManager(this.context, 2)
            this.adapter = macAdapter
        }
        binding.filterSettingLayout.ivMacAdd.setOnClickListener(ClickProxy {
            val request = DRouter.build("/mg3/filter_conditions_activity")
            // The list must be an ArrayList at runtime, or this cast throws ClassCastException.
            request.putStringArrayList("KEY_CONDITIONS_LIST_VALUE", filterMACList as ArrayList<String>)
            // Caps how many MAC conditions the next page accepts at 10.
            request.putExtra("KEY_FILTER_LIMIT_MAX_COUNT", 10)
            request
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this@GatewayParamsConfigActivity)
        })
        binding.filterSettingLayout.ivMacScan.setOnClickListener(ClickProxy {
            requestCameraPermission()
        })
        // isBatchConfig must already be set when this runs. The checkboxes are either wired or
        // hidden once, and are not revisited later.
        if (isBatchConfig) {
            binding.filterSettingLayout.filterSettingCheckbox.setOnCheckedChangeListener(filterSettingCheckedChangListener)
            // Each checkbox records in commonMaps whether its field is included. The all-check
            // state is then recomputed from them.
            binding.filterSettingLayout.rssiCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["rssi"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.macFilterCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["mac_list"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.macRegexCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["regex_mac"] = isChecked
                setFilterSettingCheckAll()
            }
            binding.filterSettingLayout.rawDataCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                commonMaps["regex_raw"] = isChecked
                setFilterSettingCheckAll()
            }
        } else {
            binding.filterSettingLayout.filterSettingCheckbox.visibility = View.GONE
            binding.filterSettingLayout.rssiCheckbox.visibility = View.GONE
            binding.filterSettingLayout.macFilterCheckbox.visibility = View.GONE
            binding.filterSettingLayout.macRegexCheckbox.visibility = View.GONE
            binding.filterSettingLayout.rawDataCheckbox.visibility = View.GONE
        }
    }

    private lateinit var rssiRange: List<Int>

    private lateinit var common: RequestCommon

    private lateinit var commonMaps: MutableMap<String, Boolean>

    private lateinit var filterSettingCheckedChangListener: CompoundButton.OnCheckedChangeListener

    private lateinit var macAdapter: FilterMacListAdapter
}
