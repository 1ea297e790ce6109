package com.melrelix.gateway.busi_mg3_4.view.activity

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.databinding.BusiMg3ActivityGatewayConfigParamsBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GatewayParamsConfigActivity : BaseV3PlatformActivity<BusiMg3ActivityGatewayConfigParamsBinding>() {
    private var mqtt : RequestMqtt? = null
    private var http : RequestHttp? = null


    private lateinit var gatewayIp: String
    private lateinit var schemeList: Array<String>
    private var httpSchemeSave : String = ""
    private var httpUrlSave  : String = ""
    private var mqttSchemeSave : String = ""
    private var mqttUrlSave  : String = ""
    private var mqttUrlPortSave  : String = ""
    private lateinit var otherSettingCheckedChangListener: CompoundButton.OnCheckedChangeListener


    /**
     * 设置CheckALL是否选中，如果里面的所有的选项都选中了就选中，否则就不选中
     */
    private fun setOtherSettingCheckAll() {
        // The listener is detached so that setting the state here does not fire the check-all
        // listener. It is put back at the end.
        binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(null)
        binding.otherSettingLayout.otherSettingCheckbox.isChecked =
            (binding.otherSettingLayout.uploadIntervalCheckbox.isChecked &&
                    binding.otherSettingLayout.scanIntervalCheckbox.isChecked &&
                    binding.otherSettingLayout.scanWindowCheckbox.isChecked &&
                    binding.otherSettingLayout.ledRightCheckbox.isChecked &&
                    binding.otherSettingLayout.timezoneCheckbox.isChecked &&
                    binding.otherSettingLayout.ntpServerCheckbox.isChecked)
        binding.otherSettingLayout.otherSettingCheckbox.setOnCheckedChangeListener(otherSettingCheckedChangListener)
    }

    /**
     * mqtt 有数据就进行绑定数据
     */
    private fun bindMqttServiceSettingData(){
        mqtt?.let {mqttNotNull ->
            if (mqttNotNull.use_ssl != 1) {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = false
            } else {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = true
            }

            /**
             *将url 进行scheme 和 url 和 port的分割
             * schemeSave url portSave 各自保存数值，都为空时才从mqtt_url加载
             */
            if(mqttSchemeSave.isEmpty() && mqttUrlSave.isEmpty() && mqttUrlPortSave.isEmpty() ){
                val splitResult = splitMqttUrl(mqttNotNull.mqtt_url)
                mqttSchemeSave = splitResult[0]+"://"
                mqttUrlSave = splitResult[1]
                mqttUrlPortSave = splitResult[2]
            }

            // The "://" suffix added when splitting is part of the value looked up in schemeList.
            val schemeIndex = schemeList.indexOf(mqttSchemeSave)
            binding.serviceSettingLayout.spinner.setSelection(schemeIndex)
            binding.serviceSettingLayout.urlEdit.setText(mqttUrlSave)
            // Moves the cursor to the end of the text that was just set. The other setSelection
            // calls do the same.
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text.toString().length)
            binding.serviceSettingLayout.urlPortEdit.setText(mqttUrlPortSave)
            binding.serviceSettingLayout.urlPortEdit.setSelection(binding.serviceSettingLayout.urlPortEdit.text.toString().length)


            binding.serviceSettingLayout.userNameEdit.setText(mqttNotNull.username?:"")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text.toString().length)
            binding.serviceSettingLayout.passwordEdit.setText(mqttNotNull.password?:"")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text.toString().length)
            binding.serviceSettingLayout.clientIDEdit.setText(mqttNotNull.client_id?:"")
            binding.serviceSettingLayout.clientIDEdit.setSelection(binding.serviceSettingLayout.clientIDEdit.text.toString().length)
            binding.serviceSettingLayout.publishTopicEdit.setText(mqttNotNull.publish_topic?:"")
            binding.serviceSettingLayout.publishTopicEdit.setSelection(binding.serviceSettingLayout.publishTopicEdit.text.toString().length)
            binding.serviceSettingLayout.subscribeTopicEdit.setText(mqttNotNull.subscribe_topic?:"" )
            binding.serviceSettingLayout.subscribeTopicEdit.setSelection(binding.serviceSettingLayout.subscribeTopicEdit.text.toString().length)
            binding.serviceSettingLayout.replayTopicEdit.setText(mqttNotNull.response_topic?:"")
            binding.serviceSettingLayout.replayTopicEdit.setSelection(binding.serviceSettingLayout.replayTopicEdit.text.toString().length)


            // Any QoS other than 0, 1 or 2, including null, is shown as QoS 0.
            when(mqttNotNull.qos){
                0   -> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS0_radioBtn)
                1   -> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS1_radioBtn)
                2   -> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS2_radioBtn)
                else-> binding.serviceSettingLayout.qosRadioGroup.check(R.id.QoS0_radioBtn)
            }
            // A missing keepalive is shown as 120.
            binding.serviceSettingLayout.keepAliveEdit.setText((mqttNotNull.keepalive?:"120").toString())
            binding.serviceSettingLayout.keepAliveEdit.setSelection(binding.serviceSettingLayout.keepAliveEdit.text.toString().length)
            binding.serviceSettingLayout.offlineMessageEdit.setText(mqttNotNull.lwt_msg?:"")
            binding.serviceSettingLayout.offlineMessageEdit.setSelection(binding.serviceSettingLayout.offlineMessageEdit.text.toString().length)


        }


    }

    /**
     * http 有数据就进行绑定数据
     */
    private fun bindHttpServiceSettingData(){
        http?.let {httpNotNull ->
            if (httpNotNull.use_ssl != 1) {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = false
            } else {
                binding.serviceSettingLayout.certificateCheckbox.isChecked = true
            }

            /**
             *将http_url 进行scheme 和 url的分割
             */
            if(httpSchemeSave.isEmpty() && httpUrlSave.isEmpty()){
                val splitResult = splitHttpUrl(httpNotNull.http_url)
                httpSchemeSave = splitResult[0]+"://"
                if(splitResult[1].isBlank() || splitResult[2].isBlank()){
                    if(!splitResult[1].isBlank() && splitResult[2].isEmpty()){
                        httpUrlSave = splitResult[1]
                    }
                }else{
                    httpUrlSave = splitResult[1]+":"+splitResult[2]
                }
            }

            val schemeIndex = schemeList.indexOf(httpSchemeSave)
            binding.serviceSettingLayout.spinner.setSelection(schemeIndex)
            binding.serviceSettingLayout.urlEdit.setText(httpUrlSave)
            binding.serviceSettingLayout.urlEdit.setSelection(binding.serviceSettingLayout.urlEdit.text.toString().length)

            // Any auth_type other than "Basic" is shown as None.
            when(httpNotNull.auth_type){
                "None"  -> binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.None_radioBtn)
                "Basic" -> binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.Basic_radioBtn)
                else-> binding.serviceSettingLayout.authenticationRadioGroup.check(R.id.None_radioBtn)
            }

            // The account fields are visible only for "Basic", matching the radio choice above.
            binding.serviceSettingLayout.userAccountInfoLayout.visibility = when(httpNotNull.auth_type){
                "None"  -> View.GONE
                "Basic" -> View.VISIBLE
                else-> View.GONE
            }

            binding.serviceSettingLayout.userNameEdit.setText(httpNotNull.username?:"")
            binding.serviceSettingLayout.userNameEdit.setSelection(binding.serviceSettingLayout.userNameEdit.text.toString().length)
            binding.serviceSettingLayout.passwordEdit.setText(httpNotNull.password?:"")
            binding.serviceSettingLayout.passwordEdit.setSelection(binding.serviceSettingLayout.passwordEdit.text.toString().length)

        }


    }
    /**
     * 将Mqtt url 做格式化，由协议，主机，和端口
     */
    private fun splitMqttUrl(url:String?):  java.util.ArrayList<String>{
        // Always returns exactly three entries: scheme, host and port. A null or empty URL, or one
        // without ":", gives three empty strings. Any scheme other than "mqtts" becomes "tcp". A
        // host part shorter than two characters becomes empty. Anything after a third ":" is
        // ignored.
        val pur = ArrayList<String>(3)
        if(url.isNullOrEmpty()){
            pur.add(0, "");pur.add(1, "");pur.add(2,"")
        }else{
             val helpList = url.split(":")
            if(helpList.size<2){
                pur.add(0, "");pur.add(1, "");pur.add(2,"")
            }else{
                if (helpList[0] == "mqtts"){
                    pur.add(0, "ssl")
                }else{
                    pur.add(0, "tcp")
                }

                if(helpList[1].length<2){
                    pur.add(1, "")
                }else{
                    pur.add(1, helpList[1].replace("//",""))
                }

                if(helpList.size<3){
                    pur.add(2,"")
                }else{
                    pur.add(2, helpList[2])
                }
            }

        }
        return pur
    }

    /**
     * 将http url 做格式化，由协议，主机，和端口
     */
    private fun splitHttpUrl(url:String?):  java.util.ArrayList<String>{
        // Same three-entry layout as splitMqttUrl. Any scheme other than "https" becomes "http".
        val pur = ArrayList<String>(3)
        if(url.isNullOrEmpty()){
            pur.add(0, "");pur.add(1, "");pur.add(2,"")
        }else{
            val helpList = url.split(":")
            if(helpList.size<2){
                pur.add(0, "");pur.add(1, "");pur.add(2,"")
            }else{
                if (helpList[0] == "https"){
                    pur.add(0, "https")
                }else{
                    pur.add(0, "http")
                }

                if(helpList[1].length<2){
                    pur.add(1, "")
                }else{
                    pur.add(1, helpList[1].replace("//",""))
                }

                if(helpList.size<3){
                    pur.add(2,"")
                }else{
                    pur.add(2, helpList[2])
                }
            }

        }
        return pur
    }

    private fun initBottomButton(){
        binding.previousBtn.setOnClickListener(ClickProxy {
            finish()
        })
        binding.configBtn.setOnClickListener(ClickProxy {
            checkOutParameterAndCommit()
        })


    }

    private fun getGatewayConfigParams() {
        lifecycleScope.launch(Dispatchers.Main){
            // The loading dialog is dismissed before the response is checked, so it closes on
            // every result. Only code 200 binds data. Any other result, or a null one, leaves the
            // view unchanged.
            LoadingDialogUtil.showLoadingDialog()
            val responseValue = mHttpViewModel.getConfig(gatewayIp)
            LoadingDialogUtil.dismissLoadingDialog()
            responseValue?.let { it ->
                if (it.code == 200){
                    bindDataWithView(it)
                }

            }


        }

    }

}
