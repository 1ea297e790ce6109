/*
 * Gives the UI suspend-style access to one PT100 temperature sensor. It remembers the MAC address
 * passed to connect and turns each callback-based call on the BLE manager into a suspend function
 * that resumes with the listener's result. Connection changes come in through connectionListener
 * and are pushed into connStateListenerLiveData for observers. Every query and setting call
 * returns a fallback (0, false or null) while no address is stored, so connect must be called
 * before them. The export helpers render a view, chart or report list to an image, spreadsheet or
 * PDF on the IO dispatcher and return its Uri.
 */
package com.melrelix.v3.mst01.pt100.viewmodel

import android.content.Context
import android.net.Uri

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.LineChart
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.mst01.pt100.bean.AdvParametersConfig
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity
import com.melrelix.ble.mst01.pt100.bean.RangeDetection
import com.melrelix.ble.mst01.pt100.manager.PT100SensorBleManager
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.v3.base.platform.common.utils.ImageExt
import com.melrelix.v3.base.platform.common.utils.ViewUtil
import com.melrelix.v3.mst01.pt100.bean.MST01PT1000ExcelBean
import com.melrelix.v3.mst01.pt100.bean.MST01PT100ExcelBean
import com.melrelix.v3.mst01.pt100.interfaces.IPT100SensorListener
import com.melrelix.v3.mst01.pt100.repository.PT100SensorConnectRepo
import com.melrelix.v3.mst01.pt100.utils.ExcelUtils
import com.melrelix.v3.mst01.pt100.utils.PdfUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Connection, key setup and disconnect go through connectRepo, while every device query, setting
 * change and firmware upgrade goes through manager.
 */
class PT100ConnectViewModel : ViewModel(), IPT100SensorListener.IConn {

    /**
     * Held once per view model and used by every device call below; connecting itself is done by
     * connectRepo, not by this object.
     */
    val manager = PT100SensorBleManager.getInstance()

    /**
     * Timestamp pattern for exported file names: eight date digits, a dash, then six time digits,
     * so names sort by creation time.
     */
    private val timeFormat = "yyyyMMdd-HHmmss"
    /**
     * Target of every device call below. It is set only by connect and stays null until then,
     * which makes those calls return their fallback value.
     */
    var connectMacAddress: String? = null

    private val connectRepo = PT100SensorConnectRepo()

    override fun connect(sensor: PT100SensorEntity) {
        // The address is stored before the repository starts connecting, so calls made while the
        // link is being set up already target this sensor.
        connectMacAddress = sensor.macAddress
        connectRepo.connect(sensor)
    }

    /**
     * Passes the key for the given address to the repository; this class keeps no copy of it.
     */
    override fun setSecretKey(mac: String, secretKey: String) {
        connectRepo.setSecretKey(mac, secretKey)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
    }

    /**
     * Built with null values disallowed, so observers only ever receive a real BleConnectionState.
     */
    var connStateListenerLiveData = MutableResult.Builder<BleConnectionState>().setAllowNullValue(false).create()

     /**
      * Created lazily once and then reused, so the same listener object is returned on every
      * access and can be registered and later matched again.
      */
     val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { _, connectionState ->
            LogUtil.d("connectionListener", "connectionState=$connectionState")
            // Each state the listener reports is pushed into the result above. The device address
            // argument is ignored, so states from any device this listener is attached to land in
            // the same result.
            connStateListenerLiveData.value = connectionState
        }
    }

    /**
     * Returns 0 when no device is connected, when the query fails and when it succeeds with a null
     * value. A caller therefore cannot tell any of these apart from a real unit code of 0.
     */
    suspend fun queryTemperatureUnit(): Int {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext 0
            }

            // Suspends until the manager calls the listener, then resumes with no cancellation
            // handler. If the listener is never called, the coroutine stays suspended until it is
            // cancelled.
            return@withContext suspendCancellableCoroutine {
                manager.queryTemperatureUnit(connectMacAddress!!, object : OnQueryResultListener<Int> {
                    override fun OnQueryResult(p0: Boolean, p1: Int?) {
                        it.resume(if (p0 && p1 != null) p1 else 0, null)
                    }
                })
            }
        }
    }

    /**
     * Returns false without contacting the device when no address is stored; otherwise it returns
     * the success flag from the manager.
     */
    suspend fun setTemperatureUnit(tempUnit: Int): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            return@withContext suspendCancellableCoroutine {
                manager.setTemperatureUnit(connectMacAddress!!, tempUnit, object : OnModifyConfigurationListener {
                    override fun onModifyResult(p0: Boolean) {
                        it.resume(p0, null)
                    }
                })
            }
        }
    }

    /**
     * Yields null when no address is stored or the device reports failure. A success that carries
     * a null configuration also comes back as null.
     */
    suspend fun queryHTSensorConfiguration(): HtSensorConfiguration? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext null
            }
            return@withContext suspendCancellableCoroutine {
                manager.queryHTSensorConfiguration(
                    connectMacAddress!!,
                    object : OnQueryResultListener<HtSensorConfiguration> {
                        override fun OnQueryResult(p0: Boolean, p1: HtSensorConfiguration?) {
                            it.resume(
                                if (p0) {
                                    p1
                                } else null,
                                null
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The threshold list, sampling interval and record delay are sent in one call to the manager,
     * and one success flag is returned for all of them.
     */
    suspend fun setHTSensorConfiguration(
        htSettingData: List<HTSensorThresholdConfig>,
        samplingInterval: Int,
        delayRecord: Int
    ): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            return@withContext suspendCancellableCoroutine {
                manager.setHTSensorConfiguration(
                    connectMacAddress!!,
                    htSettingData,
                    samplingInterval,
                    delayRecord,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(p0: Boolean) {
                            it.resume(p0, null)
                        }
                    }
                )
            }
        }
    }

    /**
     * Sends a reset command to the stored address and returns the manager's success flag, or false
     * if connect has not been called.
     */
    suspend fun reset(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            return@withContext suspendCancellableCoroutine {
                manager.reset(
                    connectMacAddress!!,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(p0: Boolean) {
                            it.resume(p0, null)
                        }
                    }
                )
            }
        }
    }

    /**
     * Maps to the manager's powerOff command and follows the same false-when-unconnected rule as
     * reset.
     */
    suspend fun shutdown(): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            return@withContext suspendCancellableCoroutine {
                manager.powerOff(
                    connectMacAddress!!,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(p0: Boolean) {
                            it.resume(p0, null)
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns the firmware model only when the query succeeds; a failure or a missing address
     * gives null.
     */
    suspend fun queryFirmwareInfo(): FirmwareVersionModel? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext null
            }
            return@withContext suspendCancellableCoroutine {
                manager.queryDeviceFirmwareInfo(
                    connectMacAddress!!,
                    object : OnQueryResultListener<FirmwareVersionModel> {
                        override fun OnQueryResult(p0: Boolean, p1: FirmwareVersionModel?) {
                            it.resume(
                                if (p0) {
                                    p1
                                } else null,
                                null
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Reads the advertising settings for one slot. Null means there is no stored address or the
     * device reported failure.
     */
    suspend fun queryAdvertisingParametersConfiguration(slot: Int): AdvParametersConfig? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext null
            }
            return@withContext suspendCancellableCoroutine {
                manager.queryAdvParametersConfiguration(
                    connectMacAddress!!,
                    slot,
                    object : OnQueryResultListener<AdvParametersConfig> {
                        override fun OnQueryResult(p0: Boolean, p1: AdvParametersConfig?) {
                            it.resume(
                                if (p0) {
                                    p1
                                } else null,
                                null
                            )
                        }
                    }
                )
            }
        }
    }

    suspend fun setAdvertisingParametersConfiguration(
        slot: Int,
        frameType: String,
        advertisingInterval: Int,
        txPower: Int,
        isAlwaysAdv: Int,
        advertisingName: String?
    ): Boolean {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext false
            }
            return@withContext suspendCancellableCoroutine {
                // The manager expects a different argument order than this method's parameters:
                // frameType comes before slot, and isAlwaysAdv comes before txPower.
                manager.setAdvParametersConfiguration(
                    connectMacAddress!!,
                    frameType,
                    slot,
                    advertisingInterval,
                    isAlwaysAdv,
                    txPower,
                    advertisingName,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(p0: Boolean) {
                            it.resume(p0, null)
                        }
                    }
                )
            }
        }
    }

    /**
     * A direct, non-suspending check done by the manager on the file at the given path; no device
     * address is needed.
     */
    fun verifyOtaFile(zipFilePath: String): Boolean {
        return manager.verifyOtaFile(zipFilePath)
    }

    /**
     * Unlike the other device calls, this one does not check the address first. Calling it before
     * connect throws on the !! below. The callbacks run on whatever thread the manager uses to
     * report progress and results.
     */
    fun firmwareUpgrade(
        dfuTarget: Int,
        fileByte: ByteArray,
        progressCallBack: (progress: Int) -> Unit,
        successCallBack: () -> Unit,
        failCallBack: () -> Unit,
    ) {
        manager.firmwareUpgrade(
            connectMacAddress!!,
            false,
            dfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                override fun updateProgress(p0: Int) {
                    progressCallBack.invoke(p0)
                }

                override fun upgradeSuccess() {
                    successCallBack.invoke()
                }

                override fun upgradeFailed() {
                    failCallBack.invoke()
                }
            }
        )
    }

    /**
     * Renders the scroll view to a bitmap and saves it as a PNG named with the current timestamp.
     * Returns null if the bitmap cannot be created.
     */
    suspend fun saveToAlbum(context: Context, view: NestedScrollView): Uri? {
        return withContext(Dispatchers.IO) {
            ViewUtil.getBitmapByView(view)?.let {
                ImageExt.saveToAlbum(
                    it,
                    context,
                    "Temperature-data(${TimeUtils.millis2String(System.currentTimeMillis(), timeFormat)}).png",
                    null,
                )
            }
        }
    }

    /**
     * Unlike the other queries, this one resumes with the returned data whatever the success flag
     * says. A failed read therefore gives null only if the manager also passes a null result.
     */
    suspend fun readHistoryData(startTime: Long, endTime: Long, systemTime: Long): HistoryHtData? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext null
            }
            return@withContext suspendCancellableCoroutine {
                manager.queryHistoryData(
                    connectMacAddress!!,
                    startTime,
                    endTime,
                    systemTime,
                    object : OnQueryResultListener<HistoryHtData> {
                        override fun OnQueryResult(p0: Boolean, p1: HistoryHtData?) {
                            it.resume(p1, null)
                        }
                    }
                )
            }
        }
    }

    /**
     * The colons in the MAC address are removed before it goes into the file name, so "12:34:56"
     * becomes "123456".
     */
    suspend fun exportHistoryData(
        context: Context,
        macAddress: String,
        reportList: List<MST01PT100ExcelBean>,
    ): Uri {
        return withContext(Dispatchers.IO) {
            val fileName = "Temperature-${macAddress.replace(":", "")}(${TimeUtils.millis2String(System.currentTimeMillis(), timeFormat)}).xls"
            return@withContext ExcelUtils.writeMst01Pt100Excel(
                context,
                reportList,
                fileName,
            )
        }
    }


    /**
     * The manager returns a mutable list, which is handed back as a read-only List. Null means
     * there is no stored address or the device reported failure.
     */
    suspend fun queryRangeDetection(): List<RangeDetection>? {
        return withContext(Dispatchers.Default) {
            if (connectMacAddress == null) {
                return@withContext null
            }
            return@withContext suspendCancellableCoroutine {
                manager.queryRangeDetection(
                    connectMacAddress!!,
                    object : OnQueryResultListener<MutableList<RangeDetection>> {
                        override fun OnQueryResult(p0: Boolean, p1: MutableList<RangeDetection>?) {
                            it.resume(
                                if (p0) {
                                    p1
                                } else null,
                                null
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * This overload writes the PT1000 report and temperature lists with the chosen unit. Its file
     * name holds only the timestamp, not the device address.
     */
    suspend fun exportHistoryData(
        context: Context,
        macAddress: String,
        tempUnit: Int,
        reportList: List<MST01PT1000ExcelBean>,
        tempList: List<MST01PT1000ExcelBean>,
    ): Uri {
        return withContext(Dispatchers.IO) {
            val fileName = "Temperature-data(${
                TimeUtils.millis2String(
                    System.currentTimeMillis(),
                    "yyyyMMdd-HHmmss"
                )
            }).xls"
            return@withContext ExcelUtils.writePT100Excel(
                context,
                tempUnit,
                reportList,
                tempList,
                fileName
            )
        }
    }

    /**
     * Draws the line chart to a bitmap and combines it with both report lists and the temperature
     * unit into PDF data. The file is named with the current timestamp.
     */
    suspend fun saveToPDF(
        context: Context,
        view: LineChart,
        macAddress: String,
        reportList: List<MST01PT1000ExcelBean>,
        tempList: List<MST01PT1000ExcelBean>,
        htSensorConfiguration: HtSensorConfiguration,
        temperatureUnit: Int,
    ): Uri? {
        return withContext(Dispatchers.IO) {
            // The chart image is created inside the IO context, so the bitmap is made off the main
            // dispatcher together with the PDF data.
            val bitmap = ViewUtil.createViewBitmap(view)
            val data2 = PdfUtils.createMST01PT100PdfData2(
                context,
                reportList,
                bitmap,
                tempList,
                temperatureUnit,
            )
            val fileName = "Temperature-data(${
                TimeUtils.millis2String(
                    System.currentTimeMillis(),
                    "yyyyMMdd-HHmmss"
                )
            }).pdf"

            htSensorConfiguration.htSettingData
            // Returns whatever Uri PdfUtils reports for the written file, which may be null.
            return@withContext PdfUtils.createPdfFile(context, fileName, data2)
        }
    }


}
