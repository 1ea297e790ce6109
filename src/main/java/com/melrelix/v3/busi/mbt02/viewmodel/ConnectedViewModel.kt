/*
 * Bridges a UI layer to one BLE repeater device: connect stores the target MAC address and hands
 * the entity to a repository, and every later device call reads that stored address. Each suspend
 * method moves to the Default dispatcher and returns false or null at once when no address is
 * stored. Otherwise it suspends until the manager's callback resumes it with a success flag or a
 * result object. Connection state changes reach observers by pushing each state into
 * connStateListenerLiveData from connectionListener. connect must run before any other device
 * call, or setters return false, queries return null and firmwareUpgrade throws.
 */
package com.melrelix.v3.busi.mbt02.viewmodel

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.v3.bean.ScanUsageParamsModel
import com.melrelix.ble.v3.bean.TriggerConfigBean
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.mbt02_repeater.bean.AccConfig
import com.melrelix.mbt02_repeater.bean.AdvParametersConfiguration
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity
import com.melrelix.mbt02_repeater.bean.OptionSwitchConfig
import com.melrelix.mbt02_repeater.manager.MBT02RepeaterBleManager
import com.melrelix.v3.busi.mbt02.interfaces.IMBT02Listener
import com.melrelix.v3.busi.mbt02.repository.ConnectRepo
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Acts as the IMBT02Listener.IConn implementation, so connect and disconnect requests from that
 * interface land here while configuration calls go straight to the manager.
 */
class ConnectedViewModel : ViewModel(), IMBT02Listener.IConn {

    /**
     * Held for the view model's lifetime; every read, write, reset, power-off and upgrade call
     * goes through this object with the stored address.
     */
    val manager = MBT02RepeaterBleManager.getInstance()
    /**
     * Only connect and disconnect pass through the repository, and no configuration call uses it.
     */
    private val connectRepo = ConnectRepo()
    //当前连接设备的mac地址
    var connectMacAddress: String? = null
    //连接状态监听
    var connStateListenerLiveData = MutableResult.Builder<BleConnectionState>()
        .setAllowNullValue(false)
        .create()

    /**
     * lazy returns the same listener instance on every access, so the object a caller registers
     * and the object it later removes are identical.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { _, state ->
            LogUtils.d("ConnectedViewModel", "$state")
            // Each reported state overwrites the previous value, so observers see the latest state
            // and the device argument is ignored.
            connStateListenerLiveData.value = state
        }
    }

    override fun connect(repeaterEntity: MBTRepeaterEntity) {
        // Stored before the repository call, so the address is set even if the connection later
        // fails, and it is not cleared by disconnect.
        connectMacAddress = repeaterEntity.macAddress
        connectRepo.connect(repeaterEntity)
    }

    override fun disconnect(mac: String) {
        // Uses the passed address rather than connectMacAddress, which stays set after this call.
        connectRepo.disconnect(mac)
    }

    /**
     * 重启设备
     */
    suspend fun reset(): Boolean = withContext(Default) {
        // With no stored address the device is never contacted and the caller gets false.
        val address = connectMacAddress ?: return@withContext false
        // Suspends the coroutine until the manager's callback fires, then returns its Boolean as
        // the function result.
        suspendCancellableCoroutine {
            manager.reset(address, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }

    /**
     * 关闭设备
     */
    suspend fun shutdown(): Boolean = withContext(Default) {
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            manager.powerOff(address, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }


    /**
     * LED灯配置
     *
     * @param color                    传RGB三色转成十六进制字符串eg:0xFF0000表示红色
     * @param workTotalTime            表示设备的总工作时间，大于0小于0xFFFF，单位是秒
     * @param singleCycleLightingTime  表示灯闪烁的总时间，表示单个周期灯亮的时间。如果传0，则不会闪烁。大于等于0，小于0xFFFF,单位是毫秒
     * @param singleCycleLightOffTime  表示单个周期灯灭的时间,大于等于0，小于0xFFFF,单位是毫秒
     * @param brightness               表示单个周期内灯的亮度。0-灭，100-最亮
     */
    suspend fun setLEDConfig(color: Int,
                             workTotalTime: Int,
                             singleCycleLightingTime: Int,
                             singleCycleLightOffTime: Int,
                             brightness: Int): Boolean = withContext(Default) {
        // The same null-address guard is repeated in every suspend method, so each one can be
        // called safely before connect and simply fails.
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            // Arguments go to the manager in the declared order. For example, 0xFF0000 with 60,
            // 500, 500 and 100 gives red light for 60 seconds, blinking 500 ms on and 500 ms off,
            // at full brightness.
            manager.setLEDConfiguration(address, color, workTotalTime, singleCycleLightingTime, singleCycleLightOffTime, brightness, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }

    /**
     * 蜂鸣器配置
     *
     * @param gear             0~4
     *                         0：关闭
     *                         1：位档1
     *                         2：位档2
     *                         3：位档3
     *                         4：位档4
     * @param workingCyclesTime 表示设备的总工作时间，单位是秒，大于0小于0xFFFF
     * @param singleCycleWorkTime 表示蜂鸣器的总工作时间，表示单个周期蜂鸣器响的时间。如果传0，则整个过程不响。最大不能超过0xFFFF，单位毫秒，
     * @param singleCycleIdleTime 表示单个周期蜂鸣器不响的时间间隔，如果传0，则会连续蜂鸣，不会停歇。最大不能超过0xFFFF，单位毫秒
     */
    suspend fun setBuzzerConfig(workingCyclesTime: Int,
                                singleCycleWorkTime: Int,
                                singleCycleIdleTime: Int,
                                gear: Int): Boolean = withContext(Default) {
        // gear is last in both this signature and the manager call. For example, (10, 500, 500, 2)
        // gives 10 seconds of work with 500 ms beeps and 500 ms pauses at level 2.
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            manager.setBuzzerConfiguration(address, workingCyclesTime, singleCycleWorkTime, singleCycleIdleTime, gear, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }


    /**
     * 检查OTA 升级包是否合法
     * @param zipFilePath    ota升级包路径
     */
    fun verifyOtaFile(zipFilePath: String): Boolean {
        // Runs synchronously and needs no connected address, so it can check a package before any
        // connection exists.
        return manager.verifyOtaFile(zipFilePath)
    }


    /**
     * 获取防拆开关
     */
    suspend fun queryTamperProofOptionSwitch(): OptionSwitchConfig? = withContext(Default) {
        // Returns null instead of false here because the result is an object rather than a flag.
        val address = connectMacAddress ?: return@withContext null
        suspendCancellableCoroutine {
            manager.queryTamperProofSwitch(address, object : OnQueryResultListener<OptionSwitchConfig> {
                override fun OnQueryResult(result: Boolean, responseObject: OptionSwitchConfig?) {
                    // A failed query and a successful query with a null payload both come back as
                    // null, so callers cannot tell the two apart.
                    it.resume(
                        if (result) responseObject
                        else null
                    )
                }
            })
        }
    }


    /**
     * 设置防拆开关
     * @param optionValue     bit0置位表示防拆开关打开，清零表示防拆开关关闭
     *                        bit1置位表示防拆期间开蜂鸣，清零表示防拆期间不开蜂鸣
     *                        bit2置位表示防拆期间开灯，清零表示防拆期间关灯
     *                        bit3置位表示防拆期间开加速度和角度，清零表示防拆期间不开加速度和角度
     */
    suspend fun setTamperProofOptionSwitchConfiguration(
        optionValue: Int
    ): Boolean = withContext(Default) {
        // For example, optionValue 3 (binary 0011) turns the tamper switch on and sounds the
        // buzzer during tamper, with the light and acceleration left off.
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            manager.setTamperProofSwitch(address, optionValue, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }


    /**
     * 获得指定通道通用参数配置
     *@param slot                        广播通道[可读、可写、可连接有效性]，范围0~7
     */
    suspend fun queryAdvertisingParametersConfiguration(slot: Int): AdvParametersConfiguration? = withContext(Default) {
        // slot is forwarded unchanged, and no range check is done here.
        val address = connectMacAddress ?: return@withContext null
        suspendCancellableCoroutine {
            manager.queryAdvParametersConfiguration(address, slot, object : OnQueryResultListener<AdvParametersConfiguration> {
                override fun OnQueryResult(result: Boolean, responseObject: AdvParametersConfiguration?) {
                    it.resume(
                        if (result) responseObject
                        else null
                    )
                }
            })
        }
    }


    /**
     * 设置指定通道通用广播参数
     * @param frameType                   "ibeacon" 选ibeacon格式
     *                                    "uid" 选uid格式
     * @param slot                        广播通道[可读、可写、可连接有效性]，范围0~7
     * @param advertisingInterval         广播间隔，固定1信道使用3倍的该广播间隔，单位ms。范围100~10000
     * @param txPower                     发射功率 value:-40、-20、-16、-12、-8、-4、0、4
     */
    suspend fun setAdvertisingParametersConfiguration(
        slot: Int,
        frameType: String,
        advertisingInterval: Int,
        txPower: Int
    ): Boolean = withContext(Default) {
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            // frameType is passed before slot, the reverse of this function's parameter order, so
            // the manager receives them in its own order.
            manager.setAdvParametersConfiguration(
                address,
                frameType,
                slot,
                advertisingInterval,
                txPower,
                object : OnModifyConfigurationListener {
                    override fun onModifyResult(result: Boolean) {
                        it.resume(result)
                    }
                })
        }
    }


    /**
     * 获取触发配置
     */
    suspend fun queryTriggerConfiguration(): List<TriggerConfigBean>? = withContext(Default) {
        // The whole trigger list comes back in one callback, and a failure collapses to null.
        val address = connectMacAddress ?: return@withContext null
        suspendCancellableCoroutine {
            manager.queryTriggerConfiguration(address, object : OnQueryResultListener<List<TriggerConfigBean>> {
                override fun OnQueryResult(result: Boolean, responseObject: List<TriggerConfigBean>?) {
                    it.resume(
                        if (result) responseObject
                        else null
                    )
                }
            })
        }
    }


    /**
     * 设置触发配置
     *
     * @param triggerList             TriggerConfigBean 对象列表
     */
    suspend fun setTriggerConfiguration(
        triggerList: List<TriggerConfigBean>
    ): Boolean = withContext(Default) {
        // The full list is sent in one request, and success or failure is reported for the list as
        // a whole.
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            manager.setTriggerConfiguration(address, triggerList, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }


    /**
     * 获取加速度参数配置
     */
    suspend fun queryAccConfiguration(): AccConfig? = withContext(Default) {
        // Follows the same pattern as the other queries: a failure flag yields null even if a
        // payload was delivered.
        val address = connectMacAddress ?: return@withContext null
        suspendCancellableCoroutine {
            manager.queryAccConfiguration(address, object : OnQueryResultListener<AccConfig> {
                override fun OnQueryResult(result: Boolean, responseObject: AccConfig?) {
                    it.resume(
                        if (result) responseObject
                        else null
                    )
                }
            })
        }
    }


    /**
     * 设置加速度参数配置
     * @param accConfig             加速度参数配置实体类
     */
    suspend fun setAccConfiguration(accConfig: AccConfig): Boolean = withContext(Default) {
        // The AccConfig object is forwarded as given, and no fields are validated here.
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            manager.setAccConfiguration(address, accConfig, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }


    /**
     * 获取固件版本信息
     */
    suspend fun queryFirmwareInfo(): FirmwareVersionModel? = withContext(Default) {
        // Delegates to getFirmwareVersion, and a failed read yields null.
        val address = connectMacAddress ?: return@withContext null
        suspendCancellableCoroutine {
            manager.getFirmwareVersion(address, object : OnQueryResultListener<FirmwareVersionModel> {
                override fun OnQueryResult(result: Boolean, responseObject: FirmwareVersionModel?) {
                    it.resume(
                        if (result) responseObject
                        else null
                    )
                }
            })
        }
    }


    /**
     * 获取扫描配置
     */
    suspend fun queryScanConfiguration(): List<ScanUsageParamsModel>? = withContext(Default) {
        // A failed read yields null rather than an empty list, so callers must handle null
        // separately.
        val address = connectMacAddress ?: return@withContext null
        suspendCancellableCoroutine {
            manager.queryScanConfiguration(address, object : OnQueryResultListener<List<ScanUsageParamsModel>> {
                override fun OnQueryResult(result: Boolean, responseObject: List<ScanUsageParamsModel>?) {
                    it.resume(
                        if (result) responseObject
                        else null
                    )
                }
            })
        }
    }


    /**
     * 设置扫描配置
     * @param scanUsageParamsModelList        ScanUsageParamsModel 对象列表
     */
    suspend fun setScanConfiguration(
        scanUsageParamsModelList: List<ScanUsageParamsModel>
    ): Boolean = withContext(Default) {
        // Delegates to setScanParameters with the list as given, and returns the manager's success
        // flag.
        val address = connectMacAddress ?: return@withContext false
        suspendCancellableCoroutine {
            manager.setScanParameters(address, scanUsageParamsModelList, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    it.resume(result)
                }
            })
        }
    }



    /**
     * OTA升级，通过回调返回升级进度和结果。
     *
     * @param isLinkUpgrade    是否连续升级
     * @param dfuTarget        升级类型,支持DFU_TARGET_MODULE，DFU_TARGET_SOFTDEVICE，DFU_TARGET_BOOTLOADER，DFU_TARGET_SOFTDEVICE_AND_BOOTLOADER
     * @param fileByte        升级文件
     */
    fun firmwareUpgrade(isLinkUpgrade: Boolean,
                        dfuTarget: Int,
                        fileByte: ByteArray,
                        progressCallBack: (Int) -> Unit,
                        successCallBack: () -> Unit,
                        failCallBack: () -> Unit) {
        // This is not a suspend function and has no address guard, so the !! throws
        // NullPointerException when connect was never called. The three callbacks run on whatever
        // thread the manager uses, because no dispatcher switch happens here.
        manager.firmwareUpgrade(
            connectMacAddress!!,
            isLinkUpgrade,
            dfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                override fun updateProgress(progress: Int) {
                    // Progress values pass straight through to the caller without scaling or
                    // filtering.
                    progressCallBack(progress)
                }

                override fun upgradeSuccess() {
                    successCallBack()
                }

                override fun upgradeFailed() {
                    failCallBack()
                }
            })
    }

    override fun setSecretKey(mac: String, key: String) {

    }

}
