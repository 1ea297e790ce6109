/*
 * A view model that remembers the address of the sensor last passed to connect and turns the
 * callback-style calls of the shared BLE manager into suspending functions. Connection and
 * disconnection go through a repository, while states reported to connectionListener are logged
 * and pushed into an observable result that does not allow null values. The suspending query and
 * setting functions all read connectMacAddress, so connect must run first; without it they return
 * false, null or 0 and never reach the manager. Otherwise each one suspends on a cancellable
 * coroutine until the manager's callback resumes it. History export writes a spreadsheet on the IO
 * dispatcher and returns its Uri.
 */
package com.melrelix.v3.busi_mst01.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.TimeUtils
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.v3.busi_mst01.bean.MST01ExcelBean
import com.melrelix.v3.busi_mst01.interfaces.IMst01Listener
import com.melrelix.v3.busi_mst01.repository.Mst01ConnectRepo
import com.melrelix.v3.busi_mst01.utils.ExcelUtils
import com.valnora.sensor.ble.bean.HtHistoryData
import com.melrelix.ble.mst01.pt100.interfaces.OnReceiveDataListener
import com.rennotia.industry.bean.DeviceInfoAdvertisingParametersConfiguration
import com.rennotia.industry.bean.HTSensorSettingData
import com.rennotia.industry.bean.IndustrialHtSensor
import com.rennotia.industry.bean.IndustryHtParametersConfiguration
import com.rennotia.industry.bean.IndustryHtSensorConfiguration
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.interfaces.OnConnStateListener
import com.rennotia.industry.interfaces.OnFirmwareUpgradeListener
import com.rennotia.industry.manager.IndustrySensorBleManager
import com.rennotia.industry.utils.LogUtil

import java.text.SimpleDateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class Mst01ConnectViewModel : ViewModel(), IMst01Listener.IConn {
    /**
     * Obtained through getInstance, so every command here goes through that one manager object,
     * with each call naming its target sensor by address.
     */
    val manager: IndustrySensorBleManager = IndustrySensorBleManager.getInstance()
    private val connectRepo = Mst01ConnectRepo()

    /**
     * Set by connect and not cleared by disconnect, so later commands still target the last
     * connected sensor.
     */
    var connectMacAddress: String? = null

    var connStateListenerLiveData: MutableResult<MSensorConnectionState> =
        MutableResult.Builder<MSensorConnectionState>().setAllowNullValue(false).create()

    /**
     * Built on first access and reused after that, so every caller gets the same listener
     * instance. Each reported state is logged and then written to connStateListenerLiveData.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { _, connectionState ->
            LogUtil.d("connectionListener", "connectionState=$connectionState")
            connStateListenerLiveData.value = connectionState
        }
    }

    override fun connect(industrialHtSensor: IndustrialHtSensor) {
        // The address is stored before the repository call, so commands issued while the link is
        // still being set up already target this sensor.
        connectMacAddress = industrialHtSensor.macAddress
        connectRepo.connect(industrialHtSensor)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
    }

    override fun setSecretKey(password: String) {
    }

    /**
     * Runs on the Default dispatcher. With no stored address it returns false at once without
     * suspending. Otherwise it waits until the manager's reset callback delivers its Boolean, and
     * cancelling the coroutine needs no cleanup because onCancellation is null. The other
     * suspending commands below use this same shape.
     */
    suspend fun reset(): Boolean {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine {
                manager.reset(
                    mac,
                ) { resultBoolean -> it.resume(resultBoolean, null) }
            }
        }
    }

    suspend fun shutdown(): Boolean {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine {
                manager.powerOff(mac) { resultBoolean ->
                    it.resume(resultBoolean, null)
                }
            }
        }
    }

    /**
     * Returns 0 when no address is stored. The callback ignores resultBoolean and force-unwraps
     * the result object, so a null object throws inside the callback instead of resuming.
     */
    suspend fun queryTemperatureUnit(): Int {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext 0
            return@withContext suspendCancellableCoroutine {
                manager.queryTemperatureUnit(mac) { resultBoolean, resultObject ->
                    it.resume(resultObject!!, null)
                }
            }
        }
    }

    suspend fun setTemperatureUnit(isCelsius: Boolean): Boolean {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine {
                manager.setTemperatureUnit(mac, isCelsius) { resultBoolean -> it.resume(resultBoolean, null) }
            }
        }
    }

    /**
     * Yields null both when no address is stored and when the manager reports failure. The object
     * is cast with a nullable cast, so a null object passes through, but an object of another type
     * throws ClassCastException.
     */
    suspend fun queryDeviceInfoFrameAdvertisingParametersConfiguration(): DeviceInfoAdvertisingParametersConfiguration? {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext null
            return@withContext suspendCancellableCoroutine {
                manager.queryDeviceInfoFrameAdvertisingParametersConfiguration(
                    mac
                ) { resultBoolean, resultObject ->
                    val ret = if (resultBoolean) {
                        resultObject as DeviceInfoAdvertisingParametersConfiguration?
                    } else {
                        null
                    }
                    it.resume(ret, null)
                }
            }
        }
    }

    /**
     * Both values go to the manager unchanged; no range check is done here.
     */
    suspend fun setDeviceInfoFrameAdvertisingParametersConfiguration(
        advertisingInterval: Int,
        txPower: Int
    ): Boolean {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine {
                manager.setDeviceInfoFrameAdvertisingParametersConfiguration(
                    mac, advertisingInterval, txPower
                ) { resultBoolean -> it.resume(resultBoolean, null) }
            }
        }
    }

    /**
     * Follows the same rules as the device-info query: null on a missing address or a failed
     * callback, and a nullable cast of the returned object.
     */
    suspend fun queryIndustryHTFrameAdvertisingParametersConfiguration(): IndustryHtParametersConfiguration? {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext null
            return@withContext suspendCancellableCoroutine {
                manager.queryIndustryHTFrameAdvertisingParametersConfiguration(mac) { resultBoolean, resultObject ->
                    val ret = if (resultBoolean) {
                        resultObject as IndustryHtParametersConfiguration?
                    } else {
                        null
                    }
                    it.resume(ret, null)
                }
            }
        }
    }

    /**
     * The advertising name is passed through as given, together with the interval and transmit
     * power.
     */
    suspend fun setIndustryHTFrameAdvertisingParametersConfiguration(
        advertisingInterval: Int,
        txPower: Int, advertisingName: String
    ): Boolean {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine {
                manager.setIndustryHTFrameAdvertisingParametersConfiguration(
                    mac,
                    advertisingInterval,
                    txPower,
                    advertisingName
                ) { resultBoolean -> it.resume(resultBoolean, null) }
            }
        }
    }

    /**
     * Returns the sensor configuration only when the callback reports success; otherwise, or with
     * no stored address, it returns null.
     */
    suspend fun queryIndustryHTSensorConfiguration(): IndustryHtSensorConfiguration? {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext null
            return@withContext suspendCancellableCoroutine {
                manager.queryIndustryHTSensorConfiguration(mac) { resultBoolean, resultObject ->
                    val ret = if (resultBoolean) {
                        resultObject as IndustryHtSensorConfiguration?
                    } else {
                        null
                    }
                    it.resume(ret, null)
                }
            }
        }
    }

    /**
     * The setting list and sampling interval are handed over as-is, and the result is the
     * manager's success flag.
     */
    suspend fun setIndustryHTSensorConfiguration(
        htSettingData: List<HTSensorSettingData>,
        samplingInterval: Int
    ): Boolean {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext false
            return@withContext suspendCancellableCoroutine {
                manager.setIndustryHTSensorConfiguration(
                    mac,
                    htSettingData,
                    samplingInterval
                ) { resultBoolean -> it.resume(resultBoolean, null) }
            }
        }
    }

    /**
     * Not suspending: it returns as soon as the upgrade is handed to the manager, and the result
     * arrives later through the three callbacks. It force-unwraps connectMacAddress, so calling it
     * before connect throws NullPointerException.
     */
    fun firmwareUpgrade(fileByte:ByteArray,progressCallBack: (Int) -> Unit,successCallBack : () ->Unit,failCallBack : () ->Unit){
        manager.firmwareUpgrade(connectMacAddress!!,fileByte,object : OnFirmwareUpgradeListener{
            override fun updateProgress(progress: Int) {
                progressCallBack.invoke(progress)
            }

            override fun upgradeSuccess() {
                successCallBack.invoke()
            }

            override fun upgradeFailed() {
                failCallBack.invoke()
            }

        })
    }

    /**
     * The start time, end time and system time are passed straight to the manager. With no stored
     * address it returns null without starting a read.
     */
    suspend fun readHtHistoryData(startTime: Long, endTime: Long,systemTime : Long): List<HtHistoryData>? {
        return withContext(Dispatchers.Default) {
            val mac = connectMacAddress ?: return@withContext null
            return@withContext suspendCancellableCoroutine {
                manager.readHtHistoryData(mac, startTime, endTime,systemTime, object : OnReceiveDataListener<HtHistoryData> {
                    override fun receiverData(address: String?, dataList: MutableList<HtHistoryData>?) {
                        // The listener is resumed on its first delivery only, so the whole
                        // requested range must arrive in one callback; a null list throws here.
                        it.resume(dataList!!, null)
                    }

                })
            }
        }
    }



    /**
     * Uses the macAddress argument rather than connectMacAddress, so data for any device can be
     * exported.
     */
    suspend fun exportHistoryData(
        context: Context,
        macAddress: String,
        htHistoryDataList: List<MST01ExcelBean>?,
    ): Uri {
        return withContext(Dispatchers.IO) {
            // Colons are stripped from the address, and the current time is added in
            // yyyyMMdd-HHmmss form. For example, 12:34:56:78:9A:BC becomes
            // Industry-HT--123456789ABC followed by the timestamp in parentheses and .xls.
            val fileName = "Industry-HT--${macAddress.replace(":", "")}(${TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd-HHmmss")}).xls"
            // The Uri returned by the Excel writer is the result of the block, and so of
            // exportHistoryData.
            ExcelUtils.writeMst01Excel(context, htHistoryDataList, fileName)
        }
    }



    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

}
