/*
 * Drives one MST03 sensor connection. Connect and disconnect go to a repository, while device
 * commands go to the shared manager singleton and target connectMacAddress. Each suspend command
 * switches to Dispatchers.Default and wraps the manager's callback in suspendCancellableCoroutine.
 * It resumes with the callback's result, or returns false or null when no address has been set, so
 * connect must come first. Connection states reach observers through connectionListener, which
 * writes into connStateListenerLiveData. The export methods render a view or chart and write it as
 * a PNG, PDF or XLS file on Dispatchers.IO, returning the resulting Uri.
 */
package com.melrelix.v3.busi.mst03.viewmodel

import android.content.Context
import android.net.Uri
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.LineChart
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.ble.mst03.bean.AdvParametersConfiguration
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData
import com.melrelix.ble.mst03.bean.HtSensorConfiguration
import com.melrelix.ble.mst03.bean.MST03Entity
import com.melrelix.ble.mst03.manager.MST03SensorBleManager
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.v3.base.platform.common.utils.ImageExt
import com.melrelix.v3.base.platform.common.utils.ViewUtil
import com.melrelix.v3.busi.mst03.bean.MST03ExcelBean
import com.melrelix.v3.busi.mst03.interfaces.IMST03Listener
import com.melrelix.v3.busi.mst03.repository.MST03SensorConnectRepo
import com.melrelix.v3.busi.mst03.utils.ExcelUtils
import com.melrelix.v3.busi.mst03.utils.PdfUtils
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MST03ConnectViewModel : ViewModel(), IMST03Listener.IConn {
    /**
     * Only connect sets this, and disconnect does not clear it. Every device command reads it, and
     * firmwareUpgrade dereferences it with !!, so calling that before connect throws
     * NullPointerException.
     */
    var connectMacAddress: String? = null
    val manager = MST03SensorBleManager.getInstance()
    private val connectRepo: MST03SensorConnectRepo = MST03SensorConnectRepo()

    override fun connect(sensor: MST03Entity) {
        // The address is stored before the repository call, so commands issued right after connect
        // already target this sensor.
        connectMacAddress = sensor.macAddress
        connectRepo.connect(sensor)
    }

    override fun setSecretKey(mac: String, secretKey: String) =
        connectRepo.setSecretKey(mac, secretKey)

    override fun disconnect(mac: String) = connectRepo.disconnect(mac)
    /**
     * The holder is built with null values disallowed, so observers only see real
     * BleConnectionState values.
     */
    var connStateListenerLiveData: MutableResult<BleConnectionState> =
        MutableResult.Builder<BleConnectionState>().setAllowNullValue(false)
            .create()
    //连接状态监听
    val connectionListener by lazy {
        // The mac argument is not used, so states from every connection this listener is
        // registered on land in the same holder.
        OnConnStateListener { mac, connectionState ->
            LogUtil.d("connectionListener", "connectionState=$connectionState")
            connStateListenerLiveData.value = connectionState
        }
    }

    /**
     * Resumes with the manager's boolean result. Without a stored address it returns false and
     * sends nothing.
     */
    suspend fun reset(): Boolean {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.reset(mac) {
                        // The null second argument means no extra cleanup runs if the coroutine
                        // was cancelled. The manager must call back at most once, because resuming
                        // the same continuation twice throws IllegalStateException.
                        continuation.resume(it, null)
                    }
                }
            } ?: false
        }

    }

    suspend fun shutdown(): Boolean {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.powerOff(mac) {
                        continuation.resume(it, null)
                    }
                }
            } ?: false
        }
    }

    /**
     * There is no ?: fallback here. A missing address and a failed query (isSuccess false) both
     * come back as null, and callers cannot tell them apart.
     */
    suspend fun queryFirmwareInfo(): FirmwareVersionModel? {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.queryDeviceFirmwareInfo(mac) { isSuccess, firmwareInfoModel ->
                        continuation.resume(if (isSuccess) firmwareInfoModel else null, null)
                    }
                }
            }

        }
    }

    /**
     * Runs synchronously on the caller's thread and needs no connection address.
     */
    fun verifyOtaFile(zipFilePath: String): Boolean = manager.verifyOtaFile(zipFilePath)


    /**
     * Asks the sensor for the configuration of one advertising slot. As with the firmware query,
     * null covers both no address and failure.
     */
    suspend fun queryAdvertisingParametersConfiguration(slot: Int): AdvParametersConfiguration? {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.queryAdvParametersConfiguration(mac, slot) { isSuccess, advParametersConfiguration ->
                        continuation.resume(if (isSuccess) advParametersConfiguration else null, null)
                    }
                }
            }

        }
    }

    suspend fun setAdvertisingParametersConfiguration(
        slot: Int, frameType: String, advertisingInterval: Int, txPower: Int
    ): Boolean {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.setAdvParametersConfiguration(
                        mac,
                        frameType,
                        slot, advertisingInterval, txPower
                    ) { isSuccess ->
                        continuation.resume(isSuccess, null)
                    }
                }
            } ?: false
        }


    }

    suspend fun queryHTSensorConfiguration(): HtSensorConfiguration? {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.queryHTSensorConfiguration(mac) { isSuccess, htSensorConfiguration ->
                        continuation.resume(if (isSuccess) htSensorConfiguration else null, null)
                    }
                }
            }

        }

    }

    /**
     * Resumes with isSuccess from the manager, or false when no address is stored.
     */
    suspend fun setHTSensorConfiguration(configuration: HtSensorConfiguration): Boolean {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.setHTSensorConfiguration(mac, configuration) { isSuccess ->
                        continuation.resume(isSuccess, null)
                    }
                }
            } ?: false
        }
    }

    /**
     * Not a suspend function. Progress, success and failure are forwarded unchanged to the
     * caller's lambdas, on whatever thread the manager invokes the listener.
     */
    fun firmwareUpgrade(
        dfuTarget: Int,
        fileByte: ByteArray,
        progressCallBack: (Int) -> Unit,
        successCallBack: () -> Unit,
        failCallBack: () -> Unit,
    ) {
        // The device must already be connected, because connectMacAddress is force-unwrapped here.
        this.manager.firmwareUpgrade(
            connectMacAddress!!,
            false,
            dfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                override fun updateProgress(progress: Int) {
                    progressCallBack.invoke(progress)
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
     * rules, the time range and systemTime are passed through to the manager as is.
     */
    suspend fun readHtHistoryData(
        rules: Int,
        startTime: Long,
        endTime: Long,
        systemTime: Long,
    ): HistoryHtData? {
        return withContext(Dispatchers.Default) {
            connectMacAddress?.let { mac ->
                suspendCancellableCoroutine { continuation ->
                    manager.queryHistoryData(
                        mac, rules, startTime, endTime, systemTime
                    ) { s: Boolean, data: HistoryHtData? ->
                        continuation.resume(data, null)
                    }
                }
            }

        }
    }

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


    /**
     * Runs on Dispatchers.IO. If the view cannot be turned into a bitmap, it returns null and
     * nothing is saved.
     */
    suspend fun saveToAlbum(context: Context, view: NestedScrollView): Uri? {
        return withContext(Dispatchers.IO) {
            val shotBitmap = ViewUtil.getBitmapByView(view)
            shotBitmap?.let {
                // The name is built from the current time with second precision. Two saves within
                // the same second therefore produce the same file name.
                val fileName = "Temperature-data(${
                    TimeUtils.millis2String(
                        System.currentTimeMillis(),
                        "yyyyMMdd-HHmmss"
                    )
                }).png"
                ImageExt.saveToAlbum(
                    it,
                    context,
                    fileName,
                    null,
                    0
                )
            }

        }


    }


    /**
     * The chart is rendered into a bitmap and passed with both lists to the PDF builder. The
     * builder's bytes are then written by createPdfFile, which supplies the returned Uri.
     */
    suspend fun saveToPDF(
        context: Context,
        view: LineChart,
        macAddress: String,
        reportList: List<MST03ExcelBean>,
        tempList: List<MST03ExcelBean>,
        htSensorConfiguration: HtSensorConfiguration
    ): Uri? {
        return withContext(Dispatchers.IO) {
            val viewBitmap = ViewUtil.createViewBitmap(view)
            val allPlanDatas = htSensorConfiguration.htSettingData
            val pdfByte =
                PdfUtils.createMST03PdfData2(context, reportList, viewBitmap, tempList)
            val fileName = "Temperature-data(${
                TimeUtils.millis2String(
                    System.currentTimeMillis(),
                    "yyyyMMdd-HHmmss"
                )
            }).pdf"
            // The file name uses the same timestamp pattern as the PNG export, with a .pdf
            // extension.
            PdfUtils.createPdfFile(context, fileName, pdfByte)

        }
    }


    /**
     * Unlike the other exports, this one declares a non-null Uri, taken directly from what
     * ExcelUtils.writeMST03Excel returns.
     */
    suspend fun exportHistoryData(
        context: Context,
        macAddress: String,
        tempUnit: Int,
        reportList: List<MST03ExcelBean>,
        tempList: List<MST03ExcelBean>
    ): Uri {
        return withContext(Dispatchers.IO) {
            val fileName = "Temperature-data(${
                TimeUtils.millis2String(
                    System.currentTimeMillis(),
                    "yyyyMMdd-HHmmss"
                )
            }).xls"
            // tempUnit goes only to the Excel writer. The lists are written as given, with no
            // sorting or filtering here.
            ExcelUtils.writeMST03Excel(context, tempUnit, reportList, tempList, fileName)

        }

    }

}
