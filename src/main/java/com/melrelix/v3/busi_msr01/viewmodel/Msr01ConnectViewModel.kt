/*
 * Keeps the address of one radar sensor and wraps the shared BLE manager's listener-based
 * operations as suspend functions that return a Boolean or a nullable configuration. connect
 * records the address and hands the sensor to the repository, and every later query or setting
 * reads that stored address when it is called. Each suspend function moves to Dispatchers.Default
 * and suspends until the manager's listener reports once, then resumes with that result. If no
 * address is set, the function returns false or null and never reaches the manager. State changes
 * reach observers only through connectionListener, which writes each state into
 * connStateListenerLiveData once something invokes it.
 */
package com.melrelix.v3.busi_msr01.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.domain.message.MutableResult
import com.melrelix.radar.bean.DeviceInfoAdvertisingParametersConfiguration
import com.melrelix.radar.bean.MillimeterWaveRadarSensor
import com.melrelix.radar.bean.RadarMonitorAdvertisingParametersConfiguration
import com.melrelix.radar.bean.RadarSensor
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.enums.PeopleCoordinateMonitorCommandKeys
import com.melrelix.radar.enums.PeopleFlowMonitorCommandKeys
import com.melrelix.radar.frames.RadarFirmwareType
import com.melrelix.radar.interfaces.OnConnStateListener
import com.melrelix.radar.interfaces.OnFirmwareUpgradeListener
import com.melrelix.radar.interfaces.OnModifyConfigurationListener
import com.melrelix.radar.interfaces.OnQueryResultListener
import com.melrelix.radar.manager.RadarSensorBleManager
import com.melrelix.v3.busi_msr01.interfaces.IMsr01Listener
import com.melrelix.v3.busi_msr01.repository.Msr01ConnectRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The missing-permission lint check is silenced for the whole class, so the Bluetooth runtime
 * permissions must already be granted before connect, disconnect or any manager call runs.
 */
@SuppressLint("MissingPermission")
class Msr01ConnectViewModel: ViewModel(), IMsr01Listener.IConn {
    /**
     * Only connect sets this. disconnect never clears it, so calls made after a disconnect still
     * target the last connected address.
     */
    var connectMacAddress: String? = null
    /**
     * This is the manager singleton, so any state it holds is shared with every other user of
     * getInstance in the process.
     */
    val manager = RadarSensorBleManager.getInstance()
    private val connectRepo = Msr01ConnectRepo()
    /**
     * The holder is built to reject null values, so only non-null connection states are stored.
     */
    var connStateListenerLiveData: MutableResult<MSensorConnectionState> = MutableResult.Builder<MSensorConnectionState>().setAllowNullValue(false).create()

    /**
     * The listener is created on first access and the same instance is reused after that. The mac
     * argument is ignored, so states from any device land in the same holder.
     */
    val connectionListener: OnConnStateListener by lazy {
        OnConnStateListener { mac, state ->
            connStateListenerLiveData.value = state
        }
    }

    /**
     * This does nothing here because the device connects without a key.
     */
    override fun setSecretKey(password: String) {
        /**仅需要密钥连接的设备需要做出来*/
    }

    // =======================连接相关======================
    @SuppressLint("MissingPermission")
    override fun connect(radarSensor: RadarSensor) {
        // The address is stored before the repository starts connecting, so a query issued right
        // after connect already targets this sensor, even before a connected state is reported.
        connectMacAddress = radarSensor.macAddress
        connectRepo.connect(radarSensor)
    }

    /**
     * This uses the address passed in, not connectMacAddress, and leaves connectMacAddress
     * unchanged.
     */
    override fun disconnect(mac: String) {
        connectRepo.disconnect(mac)
    }

    // ===============================下面为连接后的数据交互时=================================
    suspend fun reset(): Boolean = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                // The second argument is the onCancellation handler, and null means no extra
                // cleanup. If the coroutine was already cancelled, kotlinx ignores this resume.
                continuation.resume(false, null)
                return@suspendCancellableCoroutine
            }
            // The listener must report exactly once. A second resume on the same continuation
            // throws, and a missing report leaves the caller suspended until it is cancelled.
            manager.reset(mac, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    continuation.resume(result, null)
                }
            })
        }
    }

    /**
     * This works like reset, except the firmware type is forwarded so the manager resets that
     * firmware on the connected address.
     */
    suspend fun resetRadar(radarType: RadarFirmwareType): Boolean = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                continuation.resume(false, null)
                return@suspendCancellableCoroutine
            }
            manager.resetRadarFirmware(mac, radarType, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    continuation.resume(result, null)
                }
            })
        }
    }

    /**
     * The result is true only when the manager's listener reports true. Having no address gives
     * false.
     */
    suspend fun settingRadarSensor(): Boolean = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                continuation.resume(false, null)
                return@suspendCancellableCoroutine
            }
            manager.settingRadarSensor(mac, object : OnModifyConfigurationListener {
                override fun onModifyResult(result: Boolean) {
                    continuation.resume(result, null)
                }
            })
        }
    }

    /**
     * This returns null in two cases: when there is no stored address, and when the manager
     * reports failure.
     */
    suspend fun queryDeviceInfoFrameAdvertisingParametersConfiguration(): DeviceInfoAdvertisingParametersConfiguration? = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                continuation.resume(null, null)
                return@suspendCancellableCoroutine
            }
            manager.queryDeviceInfoFrameAdvertisingParametersConfiguration(
                mac,
                object : OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> {
                    override fun OnQueryResult(
                        value: Boolean,
                        msr01DeviceInfoBroConfiguration: DeviceInfoAdvertisingParametersConfiguration?,
                    ) {
                        // The success flag takes priority. For example, value=false with a
                        // non-null configuration still yields null, and value=true with a null
                        // configuration also yields null.
                        continuation.resume(if (value) msr01DeviceInfoBroConfiguration else null, null)
                    }
                },
            )
        }
    }

    /**
     * The interval and txPower go to the manager unchanged. No range check happens in this method.
     */
    suspend fun setDeviceInfoFrameAdvertisingParametersConfiguration(
        advertisingInterval: Int,
        txPower: Int
    ): Boolean = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                continuation.resume(false, null)
                return@suspendCancellableCoroutine
            }
            manager.setDeviceInfoFrameAdvertisingParametersConfiguration(
                mac,
                advertisingInterval,
                txPower,
                object : OnModifyConfigurationListener {
                    override fun onModifyResult(result: Boolean) {
                        continuation.resume(result, null)
                    }
                },
            )
        }
    }

    /**
     * This uses the same success-flag rule as the device-info query: the sensor type is returned
     * only when value is true, otherwise null.
     */
    suspend fun queryRadarFirmwareSensorType(): MillimeterWaveRadarSensor? = withContext(Dispatchers.Default) {
            return@withContext suspendCancellableCoroutine { continuation ->
                @Suppress("NAME_SHADOWING")
                val mac = connectMacAddress
                if (mac == null) {
                    continuation.resume(null, null)
                    return@suspendCancellableCoroutine
                }
                manager.queryMillimeterWaveRadarSensorType(
                    mac,
                    object : OnQueryResultListener<MillimeterWaveRadarSensor> {
                        override fun OnQueryResult(
                            value: Boolean,
                            sensorType: MillimeterWaveRadarSensor?,
                        ) {
                            continuation.resume(if (value) sensorType else null, null)
                        }
                    },
                )
            }
        }

    /**
     * This reads the radar-frame advertising settings, as opposed to the device-info frame. It
     * returns null when there is no address or when the flag is false.
     */
    suspend fun queryRadarFrameAdvertisingParametersConfiguration(): RadarMonitorAdvertisingParametersConfiguration? = withContext(Dispatchers.Default) {
            return@withContext suspendCancellableCoroutine { continuation ->
                @Suppress("NAME_SHADOWING")
                val mac = connectMacAddress
                if (mac == null) {
                    continuation.resume(null, null)
                    return@suspendCancellableCoroutine
                }
                manager.queryRadarFrameAdvertisingParametersConfiguration(
                    mac,
                    object : OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration> {
                        override fun OnQueryResult(
                            value: Boolean,
                            msr01RadarMonitorConfiguration: RadarMonitorAdvertisingParametersConfiguration?
                        ) {
                            continuation.resume(if (value) msr01RadarMonitorConfiguration else null, null)
                        }
                    },
                )
            }
        }


    /**
     * This mirrors the device-info setter, but for the radar frame. Both numbers are forwarded as
     * given, and the Boolean comes straight from the listener.
     */
    suspend fun setRadarFrameAdvertisingParametersConfiguration(
        advertisingInterval: Int,
        txPower: Int
    ): Boolean = withContext(Dispatchers.Default) {
            return@withContext suspendCancellableCoroutine { continuation ->
                @Suppress("NAME_SHADOWING")
                val mac = connectMacAddress
                if (mac == null) {
                    continuation.resume(false, null)
                    return@suspendCancellableCoroutine
                }
                manager.setRadarFrameAdvertisingParametersConfiguration(
                    mac,
                    advertisingInterval,
                    txPower,
                    object : OnModifyConfigurationListener {
                        override fun onModifyResult(result: Boolean) {
                            continuation.resume(result, null)
                        }
                    },
                )
            }
        }


    /**
     * The map goes to the manager as it is given. The values are typed Any, so any checking of
     * each value against its PeopleFlowMonitorCommandKeys key is left to the manager.
     */
    suspend fun setRadarPeopleFlowMonitorConfiguration(
        configurationParams: MutableMap<PeopleFlowMonitorCommandKeys, Any>
    ): Boolean = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                continuation.resume(false, null)
                return@suspendCancellableCoroutine
            }
            manager.setRadarPeopleFlowMonitorConfiguration(
                mac,
                configurationParams,
                object : OnModifyConfigurationListener {
                    override fun onModifyResult(result: Boolean) {
                        continuation.resume(result, null)
                    }
                }
            )
        }
    }

    /**
     * This is the coordinate-monitor counterpart of the people-flow setter, with the same
     * null-address and single-callback rules.
     */
    suspend fun setRadarPeopleCoordinateMonitorConfiguration(
        configurationParams: MutableMap<PeopleCoordinateMonitorCommandKeys, Any>
    ): Boolean = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                continuation.resume(false, null)
                return@suspendCancellableCoroutine
            }
            manager.setRadarPeopleCoordinateMonitorConfiguration(
                mac,
                configurationParams,
                object : OnModifyConfigurationListener {
                    override fun onModifyResult(result: Boolean) {
                        continuation.resume(result, null)
                    }
                }
            )
        }
    }

    /**
     * The Boolean only reports whether the manager accepted the request. This class keeps no
     * record that self-learning is on.
     */
    suspend fun openRadarSelfLearning():Boolean = withContext(Dispatchers.Default) {
        return@withContext suspendCancellableCoroutine { continuation ->
            @Suppress("NAME_SHADOWING")
            val mac = connectMacAddress
            if (mac == null) {
                continuation.resume(false, null)
                return@suspendCancellableCoroutine
            }
            manager.openRadarSelfLearning(
                mac,
                object : OnModifyConfigurationListener {
                    override fun onModifyResult(result: Boolean) {
                        continuation.resume(result, null)
                    }
                }
            )
        }
    }

    /**
     * This is not a suspend function. The upgrade reports through the three callbacks instead of a
     * return value. The address must have been set by connect first, otherwise the !! throws
     * NullPointerException before the manager is called.
     */
    fun firmwareUpgrade(isLinkUpgrade:Boolean,dfuTarget:Int,fileByte:ByteArray,progressCallBack:(Int)->Unit,successCallBack:()->Unit,failCallBack:()->Unit) {
        // isLinkUpgrade, dfuTarget and the file bytes are forwarded unchanged. The callbacks run
        // on whatever thread the manager calls its listener from.
        manager.firmwareUpgrade(connectMacAddress!!,isLinkUpgrade,dfuTarget,fileByte,object : OnFirmwareUpgradeListener {
            override fun updateProgress(progress: Int) {
                // Each progress value is passed on as received, with no scaling or filtering.
                progressCallBack(progress)
            }

            override fun upgradeSuccess() {
                // Success and failure are forwarded separately, and the listener carries no error
                // detail to pass along.
                successCallBack()
            }

            override fun upgradeFailed() {
                failCallBack()
            }
        })
    }

}
