/*
 * Stands in for the BLE devices the app scans, connects to and configures (V3 and NanoLink
 * products), driven through Robolectric's Bluetooth shadows: its advertisement goes to
 * ShadowBluetoothLeScanner.addScanResult, its GATT side is a ShadowBluetoothDevice connection
 * interceptor that wraps the app's BluetoothGattCallback (ShadowBluetoothGatt.getGattCallback /
 * setGattCallback) and connects through notifyConnection (BluetoothConnectionManager).
 *
 * API (for tests, product modules and the app host runner):
 *   val device = BleDevice(mac = "AC:23:3F:A0:00:01", name = "S4",
 *       advertisement = Adv.combination(mapOf(0x25 to byteArrayOf(0x00, 0x12))),
 *       secretKey = "3141592653589793", v3 = true, nanoLink = false)
 *   device.onV3(0x34) { dev, request -> byteArrayOf(0) + dev.settings[0x34]!! }  // V3 command id
 *   device.onSmp(4099, 3) { dev, request -> mapOf("mode" to true) }        // NanoLink group, command
 *   BleStandIns.place(device)          // before the app scans: advert, GATT, bonding all set up
 *   BleStandIns.runUntil { condition } // runs the main looper (and waits for the SDK's workers)
 * The device is advertised to scans started later (addScanResult) and re-advertised every second
 * to running scans, each frame of device.advertisements in turn.
 * State a test can read or preset: device.settings (V3 command id -> stored data),
 * device.smpSettings (group to command -> stored map), device.firmware (last V3 OTA image),
 * device.images (mcumgr image slots), device.files (mcumgr file uploads), device.bonded.
 *
 * A product module adds its frames with Adv (deviceInformation, combination, frame) and its
 * commands with onV3/onSmp handlers; without a handler a V3 write (flag bits 10) stores the data
 * and a read (flag bits 00) returns status 0 + the stored data, and a NanoLink write stores its
 * CBOR map and a read returns it. V3Link and SmpLink hold the two protocols.
 */
package com.melrelix.standin.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** A V3 command as the device received it: command id and its value (flag byte, then data). */
class V3Request(val cmd: Int, val value: ByteArray) {
    val flag: Int get() = if (value.isEmpty()) 0 else value[0].toInt() and 0xFF
    val data: ByteArray get() = if (value.isEmpty()) value else value.copyOfRange(1, value.size)
}

/** A NanoLink/SMP request: op 0 = read, 2 = write; body is the decoded CBOR map. */
class SmpRequest(val op: Int, val group: Int, val command: Int, val body: Map<String, Any?>)

/** An mcumgr image slot as the device reports it. */
class ImageSlot(var image: Int, var slot: Int, var hash: ByteArray, var confirmed: Boolean, var pending: Boolean = false)

class BleDevice(
    val mac: String,
    val name: String,
    advertisement: ByteArray,
    var secretKey: String = "3141592653589793",
    val v3: Boolean = true,
    val nanoLink: Boolean = false,
    val rssi: Int = -60,
) {
    /** The frames the device advertises in turn (add more, e.g. a CA1A after its CA03, before place). */
    val advertisements = mutableListOf(advertisement)
    val settings = HashMap<Int, ByteArray>()
    val smpSettings = HashMap<Pair<Int, Int>, Map<String, Any?>>()
    val files = HashMap<String, ByteArray>()
    val images = mutableListOf(ImageSlot(0, 0, ByteArray(32), confirmed = true))
    var firmware: ByteArray? = null
    var bonded = false
    /** What a read of the V3 characteristic returns (header version as JSON + 1 byte). */
    var v3ReadValue: ByteArray = "{\"dh-version\":2}".toByteArray() + 0
    var bootloader = "MCUboot"
    /** The V3 side of each connection; a product with another reply framing hands in its own V3Link. */
    internal var v3Link: (GattLink) -> V3Link = ::V3Link

    internal val v3Handlers = HashMap<Int, (BleDevice, V3Request) -> ByteArray?>()
    internal val smpHandlers = HashMap<Pair<Int, Int>, (BleDevice, SmpRequest) -> Map<String, Any?>?>()
    internal val links = mutableListOf<GattLink>()

    /** Handles V3 command cmd; the handler returns the reply value (status byte + data) or null for no reply. */
    fun onV3(cmd: Int, handler: (BleDevice, V3Request) -> ByteArray?) = apply { v3Handlers[cmd] = handler }

    /** Handles NanoLink/SMP group/command; the handler returns the reply map or null for no reply. */
    fun onSmp(group: Int, command: Int, handler: (BleDevice, SmpRequest) -> Map<String, Any?>?) =
        apply { smpHandlers[group to command] = handler }

    /** Sends a V3 reply/report the device makes on its own (TLV of cmd) to every authenticated link. */
    fun notifyV3(cmd: Int, value: ByteArray) = links.forEach { it.v3.report(cmd, value) }

    /** Drops every connection (reset, power off). */
    fun disconnectAll() = links.toList().forEach { it.drop() }

    internal fun accept(gatt: BluetoothGatt) {
        val link = GattLink(this, gatt)
        links += link
        BleStandIns.main.post { shadowOf(gatt).notifyConnection(mac) }
    }

    internal fun bond() {
        if (bonded) return
        val remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        for (state in listOf(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED)) {
            BleStandIns.main.post {
                shadowOf(remote).setBondState(state)
                bonded = state == BluetoothDevice.BOND_BONDED
                RuntimeEnvironment.getApplication().sendBroadcast(
                    Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, remote)
                        .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                )
            }
        }
    }
}

object BleStandIns {
    val V3_SERVICE: UUID = UUID.fromString("7F280001-8204-F393-E0A9-E50E24DCCA9E")
    val V3_CHARACTERISTIC: UUID = UUID.fromString("7F280003-8204-F393-E0A9-E50E24DCCA9E")
    val SMP_SERVICE: UUID = UUID.fromString("8D53DC1D-1DB7-4CD3-868B-8A527460AA84")
    val SMP_CHARACTERISTIC: UUID = UUID.fromString("DA2E7828-FBCE-4E01-AE9E-261174997C48")
    val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    internal val main get() = Handler(Looper.getMainLooper())

    /** Turns Bluetooth (with BLE) on, grants the Bluetooth permissions and makes the devices scannable and connectable. */
    fun place(vararg devices: BleDevice) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        for (device in devices) {
            val remote = adapter.getRemoteDevice(device.mac)
            shadowOf(remote).setName(device.name)
            shadowOf(remote).setGattConnectionInterceptor { gatt -> device.accept(gatt) }
            device.scanResults().forEach { shadowOf(adapter.bluetoothLeScanner).addScanResult(it) }
        }
        main.postDelayed(object : Runnable {
            override fun run() {
                val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return
                for (scan in shadowOf(scanner).activeScans) for (result in devices.flatMap { it.scanResults() }) {
                    if (scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) }) {
                        scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
                    }
                }
                main.postDelayed(this, 1000)
            }
        }, 1000)
    }

    private fun BleDevice.scanResults() = advertisements.map {
        ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), ScanRecord.parseFromBytes(it), rssi, SystemClock.elapsedRealtimeNanos())
    }

    /** Runs the main looper in 10 ms steps (the SDKs also work on their own threads) until condition holds. */
    fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "BLE stand-in: condition not met within $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(1)
        }
    }
}

/** Advertisement (scan record) builders: flags AD, then the manufacturer AD of company 0x0639 with a CAxx frame. */
object Adv {
    /** 02 01 06, length, FF, 39 06, frame type (e.g. 0xCA03), body, padded to the 31 bytes of a legacy advert. */
    fun frame(frameType: Int, body: ByteArray): ByteArray {
        val manufacturer = byteArrayOf(0x39, 0x06, (frameType shr 8).toByte(), frameType.toByte()) + body
        val record = byteArrayOf(0x02, 0x01, 0x06, (manufacturer.size + 1).toByte(), 0xFF.toByte()) + manufacturer
        return if (record.size < 31) record + ByteArray(31 - record.size) else record
    }

    /** CA03 combination frame: blocks (type -> value) as length, type, value, then 4 tail bytes. */
    fun combination(blocks: Map<Int, ByteArray>): ByteArray {
        val body = blocks.entries.fold(ByteArray(0)) { acc, (type, value) -> acc + (value.size + 1).toByte() + type.toByte() + value }
        return frame(0xCA03, body + ByteArray(4))
    }

    /**
     * CA00 device information frame: MAC (reversed) at 9, battery at 15, firmware major.minor.patch
     * (3.6.7 bits) at 16, peripheral support bits at 18..25 with the 16-bit product id at bits 20..35.
     */
    fun deviceInformation(mac: String, productId: Int, battery: Int = 100, firmware: Triple<Int, Int, Int> = Triple(1, 0, 0)): ByteArray {
        val body = ByteArray(22)
        mac.split(":").map { it.toInt(16).toByte() }.reversed().toByteArray().copyInto(body, 0)
        body[6] = battery.toByte()
        val version = (firmware.first shl 13) or (firmware.second shl 7) or firmware.third
        body[7] = (version shr 8).toByte(); body[8] = version.toByte()
        val support = productId.toLong() shl (64 - 36)
        for (i in 0 until 8) body[9 + i] = (support shr (56 - 8 * i)).toByte()
        return frame(0xCA00, body)
    }
}

/** One GATT connection of the app to a device: its services, and the app callback wrapped. */
internal class GattLink(val device: BleDevice, val gatt: BluetoothGatt) {
    private val app: BluetoothGattCallback = shadowOf(gatt).gattCallback
    var mtu = 23
    val v3 = device.v3Link(this)
    val smp = SmpLink(this)
    private val chars = HashMap<UUID, BluetoothGattCharacteristic>()

    init {
        val shadow = shadowOf(gatt)
        if (device.v3) shadow.addDiscoverableService(service(BleStandIns.V3_SERVICE, BleStandIns.V3_CHARACTERISTIC))
        if (device.nanoLink) shadow.addDiscoverableService(service(BleStandIns.SMP_SERVICE, BleStandIns.SMP_CHARACTERISTIC))
        chars.values.forEach { shadow.allowCharacteristicNotification(it) }
        shadow.setGattCallback(Wrapper())
    }

    private fun service(service: UUID, characteristic: UUID) = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        val c = BluetoothGattCharacteristic(
            characteristic,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
        )
        c.addDescriptor(BluetoothGattDescriptor(BleStandIns.CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        c.value = device.v3ReadValue
        addCharacteristic(c)
        chars[characteristic] = c
    }

    /** Notifies value on the characteristic, as the device would (posted, like a radio event). */
    fun notify(characteristic: UUID, value: ByteArray) {
        val c = chars.getValue(characteristic)
        BleStandIns.main.post {
            if (device.links.contains(this)) {
                c.value = value
                app.onCharacteristicChanged(gatt, c, value)
            }
        }
    }

    fun drop() = BleStandIns.main.post { if (device.links.contains(this)) shadowOf(gatt).notifyDisconnection(device.mac) }

    private inner class Wrapper : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (newState != BluetoothProfile.STATE_DISCONNECTED) return app.onConnectionStateChange(g, status, newState)
            device.links.remove(this@GattLink)
            // As on a phone the disconnection arrives later, and not at all once the app has closed the GATT.
            BleStandIns.main.post { if (!shadowOf(g).isClosed) app.onConnectionStateChange(g, status, newState) }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)

        override fun onMtuChanged(g: BluetoothGatt, newMtu: Int, status: Int) {
            mtu = minOf(newMtu, 517)
            app.onMtuChanged(g, mtu, status)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            app.onDescriptorWrite(g, descriptor, status)
            if (descriptor.characteristic.uuid == BleStandIns.SMP_CHARACTERISTIC) device.bond()
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value.copyOf()
            app.onCharacteristicWrite(g, characteristic, status)
            when (characteristic.uuid) {
                BleStandIns.V3_CHARACTERISTIC -> v3.received(value)
                BleStandIns.SMP_CHARACTERISTIC -> smp.received(value)
            }
        }

        override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            // Every characteristic read here, the SMP one too, is answered with
            // device.v3ReadValue, and the value passed in is dropped. A real GATT read, by
            // contrast, returns the value of the characteristic that was read.
            characteristic.value = device.v3ReadValue
            app.onCharacteristicRead(g, characteristic, device.v3ReadValue, status)
        }

        override fun onDescriptorRead(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) =
            app.onDescriptorRead(g, descriptor, status, value)

        override fun onPhyUpdate(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyUpdate(g, txPhy, rxPhy, status)

        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(g, rssi, status)
    }
}
