/*
 * Runs a timed Bluetooth scan for industrial sensors, keeps the latest batch of results and
 * publishes a text-filtered view of it to observers. A scan job marks scanning as on, feeds each
 * repository batch into the filter, then stops the scan after a fixed delay unless stopScanJob
 * ends it first. Changing filterText re-filters the last batch on a background dispatcher. The
 * connected sensor is remembered so that reset and shutdown can address it by MAC, and each one
 * suspends until the manager's callback returns a result.
 */
package com.melrelix.v3.busi_mst01.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.v3.busi_mst01.interfaces.IMst01Listener
import com.melrelix.v3.busi_mst01.repository.Mst01ConnectRepo
import com.melrelix.v3.busi_mst01.repository.Mst01ScanRepo
import com.rennotia.industry.bean.IndustrialHtSensor
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.interfaces.OnConnStateListener
import com.rennotia.industry.manager.IndustrySensorBleManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class Mst01ScanViewModel : ViewModel(), IMst01Listener.IScanVm, IMst01Listener.IConn {

    /**
     * A single shared manager instance, used for scan state, the connection listener, the secret
     * key, reset and power-off.
     */
    val manager = IndustrySensorBleManager.getInstance()
    private var scanJob : Job? = null
    private var filterJob : Job? = null
    @Volatile
    var isScan = AtomicBoolean(false)
        private set

    // 当前过滤的文本
    @Volatile
    var filterText = ""
        set(value) {
            field = value
            // Every assignment re-runs filtering against the last scan batch, even if the text has
            // not changed.
            filterDevices()
        }
    // 当前扫描到的所有设备
    @Volatile
    private var allDeviceList = ArrayList<IndustrialHtSensor>()
    // 扫描状态
    var scanStateLiveData = MutableResult.Builder<Boolean>().setAllowNullValue(false).create()
    // 需要更新对外显示的设备列表时通知
    var filterResultsLiveData = MutableResult.Builder<List<IndustrialHtSensor>>().setAllowNullValue(false).create()
    // 连接状态
    var connStateListenerLiveData = MutableResult.Builder<MSensorConnectionState>().setAllowNullValue(false).create()

    private val scanRepo = Mst01ScanRepo()
    private val connectRepo = Mst01ConnectRepo()
    var connectDevice : IndustrialHtSensor? = null
    // 持续扫描的时间长度
    private val DELAY = 5 * 60 * 1000L;

    /**
     * Lazy, so each call to initBleManagerListener registers the same instance; it forwards only
     * the state and ignores the MAC.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { macAddress, state ->
            connStateListenerLiveData.value = state
        }
    }

    /**
     * 开始扫描
     */
    override fun startScanJob() {
        // Cancelling first keeps only one scan timer alive, so a restart begins a fresh window of
        // 5 × 60 × 1000 = 300000 ms, or five minutes.
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            // 在主线程改变扫描状态
            isScan.set(true)
            scanStateLiveData.setValue(true)

            // Each batch replaces allDeviceList with a new copy of the repository's list before it
            // is filtered.
            scanRepo.startScan {
                allDeviceList = ArrayList(it)
                // 每次扫描结果更新后用所有数据重新过滤（频繁调用，影响性能）
                filter(allDeviceList)
            }
            // 延时
            delay(DELAY)
            // 结束扫描
            stopScan()
        }
    }

    /**
     * 过滤设备，在后台线程执行，防止信号源数据波动过大，卡主线程
     */
    private fun filterDevices() {
        filterJob?.cancel()
        // filter has no suspension points, so cancelling the previous job only stops one that has
        // not yet begun running.
        filterJob = viewModelScope.launch(Dispatchers.Default) {
            filter(allDeviceList)
        }
    }

    /**
     * 过滤设备
     */
    private fun filter(list : ArrayList<IndustrialHtSensor>) {
        // Matching ignores case, and colons are removed from the MAC first: for
        // "A1:B2:C3:D4:E5:F6" the text "b2c3" matches because the address becomes "a1b2c3d4e5f6".
        if (filterText.isNotEmpty()) {
            val filteredData = list.filter { device ->
                device.name.lowercase().contains(filterText.lowercase()) ||
                        device.macAddress.replace(":", "").lowercase().contains(filterText.lowercase())
            }
            // 通知UI
            filterResultsLiveData.postValue(filteredData)
        } else {
            // 通知UI
            filterResultsLiveData.postValue(allDeviceList)
        }
    }

    /**
     * Reads the manager's own flag, which is separate from isScan.
     */
    fun isScanning(): Boolean{
        return manager.isScanning
    }

    /**
     * 关闭扫描
     */
    override fun stopScanJob() {
        // 如果任务开启，则结束
        if (isScan.get()) {
            // Cancelling the job keeps its delayed stopScan from firing later, during a scan
            // started after this one.
            scanJob?.cancel()
        }
        // 立即停止扫描
        stopScan()
    }

    /**
     * 立即关闭扫描，方便比扫描任务早释放
     */
    private fun stopScan(){
        scanRepo.stopScan()
        // 统一在主线程通知扫描状态
        isScan.set(false)
        // postValue lets this run from any thread.
        scanStateLiveData.postValue(false)
    }

    override fun connect(industrialHtSensor: IndustrialHtSensor) {
        // Stored so that reset and shutdown can find the MAC address.
        connectDevice = industrialHtSensor
        connectRepo.connect(industrialHtSensor)
    }

    override fun setSecretKey(password: String) {
        manager.setSecretKey(password)
    }

    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
        connectDevice = null;
    }

    fun initBleManagerListener(){
        manager.setOnConnStateListener(connectionListener)
    }

    /**
     * 恢复出厂
     */
    suspend fun reset() : Boolean {
        return withContext(Dispatchers.Default) {
            // With no connected device this returns false and does not call the manager.
            val mac = connectDevice?.macAddress ?: return@withContext false

            // Suspends until the manager's callback passes its Boolean result, which becomes the
            // return value.
            suspendCancellableCoroutine { continuation ->
                manager.reset(mac) { result ->
                    continuation.resume(result, null)
                }
            }
        }
    }

    /**
     * 设备关机
     */
    suspend fun shutdown(): Boolean {
        return withContext(Dispatchers.Default) {
            val mac = connectDevice?.macAddress ?: return@withContext false

            suspendCancellableCoroutine { continuation ->
                manager.powerOff(mac) { result ->
                    continuation.resume(result, null)
                }
            }
        }
    }
}
