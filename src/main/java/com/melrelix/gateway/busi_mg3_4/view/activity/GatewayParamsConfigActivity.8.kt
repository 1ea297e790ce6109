package com.melrelix.gateway.busi_mg3_4.view.activity

import android.widget.CompoundButton
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {

    /**
     * Kept in a field so setServiceSettingCheckAll can detach and reattach the same instance; it
     * must be assigned before that method first runs, or the lateinit read throws.
     */
    private lateinit var serviceSettingCheckedChangListener: CompoundButton.OnCheckedChangeListener
    private var other: RequestOther? = null
    private var scan: RequestScan? = null

    private var chooseSchemeType: String? = null
    private var selectedProtocol: String? =null
    /**
     * Recomputes the "select all" box from the individual boxes that apply to the current protocol
     * and scheme. The listener is detached first so setting isChecked here does not fire the
     * select-all handler, which would otherwise push the state back onto every child box.
     */
    private fun setServiceSettingCheckAll() {
        //服务参数配置界面 - 全选按钮操作
        binding.serviceSettingLayout.serverConfigCheckbox
            .setOnCheckedChangeListener(null)
        // Protocol and scheme are compared as exact strings, so any value other than "mqtt"/"http"
        // and the listed schemes leaves the select-all box as it was.
        if (selectedProtocol =="mqtt") {
            if (chooseSchemeType =="tcp://") {
                binding.serviceSettingLayout.serverConfigCheckbox
                    .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                            && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                            && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                            && binding.serviceSettingLayout.clientIDCheckbox!!.isChecked
                            && binding.serviceSettingLayout.publishTopicCheckbox!!.isChecked
                            && binding.serviceSettingLayout.subscribeTopicCheckbox!!.isChecked
                            && binding.serviceSettingLayout.replayTopicCheckbox!!.isChecked
                            && binding.serviceSettingLayout.qosCheckbox!!.isChecked
                            && binding.serviceSettingLayout.keepAliveCheckbox!!.isChecked
                            && binding.serviceSettingLayout.offlineMessageCheckbox!!.isChecked)
            }else if (chooseSchemeType =="ssl://") {
                binding.serviceSettingLayout.serverConfigCheckbox
                    .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                                && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                                && binding.serviceSettingLayout.certificateRightCheckbox!!.isChecked
                                && binding.serviceSettingLayout.clientIDCheckbox!!.isChecked
                                && binding.serviceSettingLayout.publishTopicCheckbox!!.isChecked
                                && binding.serviceSettingLayout.subscribeTopicCheckbox!!.isChecked
                                && binding.serviceSettingLayout.replayTopicCheckbox!!.isChecked
                                && binding.serviceSettingLayout.qosCheckbox!!.isChecked
                                && binding.serviceSettingLayout.keepAliveCheckbox!!.isChecked
                                && binding.serviceSettingLayout.offlineMessageCheckbox!!.isChecked)
            }
        } else if (selectedProtocol =="http") {
            if (chooseSchemeType =="http://") {
                // With Basic authentication the username and password boxes count; with None only
                // the URL and authentication boxes do. If neither radio button is selected, the
                // select-all box is not changed.
                if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.Basic_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                                        )
                } else if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.None_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked)
                }
            }else if (chooseSchemeType =="https://") {
                if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.Basic_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.userNameCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.passwordCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.certificateRightCheckbox!!.isChecked)
                } else if (binding.serviceSettingLayout.authenticationRadioGroup!!.checkedRadioButtonId == R.id.None_radioBtn) {
                    binding.serviceSettingLayout.serverConfigCheckbox
                        .isChecked = (binding.serviceSettingLayout.urlCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.authenticationCheckbox!!.isChecked
                                        && binding.serviceSettingLayout.certificateRightCheckbox!!.isChecked)
                }
            }
        }

        // Reattaches the same handler that was removed above; it must run on every path, including
        // when no branch matched and the box was left untouched.
        binding.serviceSettingLayout.serverConfigCheckbox
            .setOnCheckedChangeListener(serviceSettingCheckedChangListener)
    }


    /**
     * Fills the "other settings" fields from the loaded scan and other objects; a null object
     * leaves its fields as they are, and a null field falls back to a default.
     */
    private fun bindOtherSettingData() {
        scan?.let {
            // A missing scan interval is shown as 100, and likewise the window below.
            binding.otherSettingLayout.scanIntervalEdit.setText((it.itvl?:100).toString())
            // 设置光标位置
            binding.otherSettingLayout.scanIntervalEdit.setSelection(binding.otherSettingLayout.scanIntervalEdit.text.toString().length)

            binding.otherSettingLayout.scanWindowEdit.setText((it.window?:100).toString())
            // 设置光标位置
            binding.otherSettingLayout.scanWindowEdit.setSelection(binding.otherSettingLayout.scanWindowEdit.text.toString().length)
        }

        other?.let {
            // The LED box is checked unless led_on is exactly 0, so a missing value counts as on.
            binding.otherSettingLayout.ledCheckbox.isChecked = it.led_on==null|| it.led_on!=0
            // A missing timezone shows as "UTC-8", and a missing time server as "cn.pool.ntp.org"
            // below.
            binding.otherSettingLayout.timezoneEdit.setText(it.timezone?:"UTC-8")
            // 设置光标位置
            binding.otherSettingLayout.timezoneEdit.setSelection(binding.otherSettingLayout.timezoneEdit.text.toString().length)

            binding.otherSettingLayout.ntpServerEdit.setText(it.timeserver?:"cn.pool.ntp.org")
            // 设置光标位置
            binding.otherSettingLayout.ntpServerEdit.setSelection(binding.otherSettingLayout.ntpServerEdit.text.toString().length)
        }
    }
}
