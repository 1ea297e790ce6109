// Replaces io.runtime.mcumgr.ble.McuMgrBleTransport of mcumgr-ble (not served): SMP over the
// Android BLE API. It opens its own GATT connection on the first request, finds the SMP
// characteristic, enables its notifications and raises the MTU, then writes each request in
// MTU-sized pieces and reassembles the notified reply (by the header's length) and matches it to
// the request by sequence number. Replies and observers are called on the given handler.
package io.runtime.mcumgr.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import io.runtime.mcumgr.McuMgrCallback
import io.runtime.mcumgr.McuMgrManager
import io.runtime.mcumgr.McuMgrTransport
import io.runtime.mcumgr.ble.callback.SmpTransaction
import io.runtime.mcumgr.ble.callback.onFailure
import io.runtime.mcumgr.ble.callback.onResponse
import io.runtime.mcumgr.ble.callback.send
import io.runtime.mcumgr.exception.McuMgrException
import io.runtime.mcumgr.response.McuMgrResponse
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class McuMgrBleTransport(
    private val context: Context,
    private val device: BluetoothDevice,
    private val handler: Handler,
) : McuMgrTransport {

    companion object {
        val SMP_SERVICE_UUID: UUID = UUID.fromString("8D53DC1D-1DB7-4CD3-868B-8A527460AA84")
        val SMP_CHARACTERISTIC_UUID: UUID = UUID.fromString("DA2E7828-FBCE-4E01-AE9E-261174997C48")
        private val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private const val MTU = 498
    }

    private val observers = CopyOnWriteArrayList<McuMgrTransport.ConnectionObserver>()
    private val waiting = ArrayList<Pair<SmpTransaction, ByteArray>>()
    private val inFlight = HashMap<Int, SmpTransaction>()
    private val writes = ArrayDeque<ByteArray>()
    private val reply = ByteArrayOutputStream()
    private var gatt: BluetoothGatt? = null
    private var smp: BluetoothGattCharacteristic? = null
    private var ready = false
    private var connecting = false
    private var writing = false
    private var mtu = 23
    private var sequence = 0

    fun requestConnPriority(priority: Int) {
        gatt?.requestConnectionPriority(priority)
    }

    override fun <T : McuMgrResponse> send(payload: ByteArray, responseType: Class<T>, callback: McuMgrCallback<T>) {
        val packet = payload.copyOf()
        val transaction = object : SmpTransaction {
            override fun send(data: ByteArray) = write(data)

            override fun onResponse(data: ByteArray) = try {
                callback.onResponse(McuMgrManager.decode(data, responseType))
            } catch (e: McuMgrException) {
                callback.onError(e)
            }

            override fun onFailure(e: Throwable) = callback.onError(e as? McuMgrException ?: McuMgrException(e))
        }
        synchronized(this) {
            val seq = sequence
            sequence = (sequence + 1) and 0xFF
            packet[6] = seq.toByte()
            // No timeout here: a request whose reply never comes waits until the link closes,
            // whereas mcumgr's transport fails it with a timeout error.
            inFlight[seq] = transaction
            if (ready) {
                transaction.send(handler, packet)
            } else {
                waiting.add(transaction to packet)
                if (!connecting) connect()
            }
        }
    }

    private fun connect() {
        connecting = true
        handler.post {
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        }
    }

    override fun release() {
        handler.post {
            gatt?.disconnect()
            closed(McuMgrException("transport released"))
        }
    }

    override fun addObserver(observer: McuMgrTransport.ConnectionObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: McuMgrTransport.ConnectionObserver) {
        observers.remove(observer)
    }

    /** Queues the request in pieces that fit one write each. */
    private fun write(data: ByteArray) = synchronized(this) {
        val piece = mtu - 3
        for (start in data.indices step piece) writes.addLast(data.copyOfRange(start, minOf(data.size, start + piece)))
        if (!writing) writeNext()
    }

    private fun writeNext() {
        val characteristic = smp
        val next = writes.removeFirstOrNull()
        writing = next != null && characteristic != null
        if (!writing) return
        characteristic!!.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        characteristic.value = next
        if (gatt?.writeCharacteristic(characteristic) != true) {
            writing = false
            writes.clear()
        }
    }

    private fun closed(reason: McuMgrException) {
        val failed: List<SmpTransaction>
        synchronized(this) {
            gatt?.close()
            gatt = null
            smp = null
            val wasReady = ready
            ready = false
            connecting = false
            writing = false
            writes.clear()
            reply.reset()
            failed = inFlight.values.toList()
            inFlight.clear()
            waiting.clear()
            if (wasReady) observers.forEach { observer -> handler.post { observer.onDisconnected() } }
        }
        failed.forEach { it.onFailure(handler, reason) }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices()
            } else if (g == gatt) {
                closed(McuMgrException("disconnected (status $status)"))
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            val characteristic = g.getService(SMP_SERVICE_UUID)?.getCharacteristic(SMP_CHARACTERISTIC_UUID)
            val cccd = characteristic?.getDescriptor(CCCD_UUID)
            if (cccd == null) {
                g.disconnect()
                closed(McuMgrException("no SMP service"))
                return
            }
            smp = characteristic
            g.setCharacteristicNotification(characteristic, true)
            cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            g.writeDescriptor(cccd)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            g.requestMtu(MTU)
        }

        override fun onMtuChanged(g: BluetoothGatt, newMtu: Int, status: Int) {
            val queued: List<Pair<SmpTransaction, ByteArray>>
            synchronized(this@McuMgrBleTransport) {
                if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu
                ready = true
                queued = waiting.toList()
                waiting.clear()
            }
            observers.forEach { observer -> handler.post { observer.onConnected() } }
            queued.forEach { (transaction, packet) -> transaction.send(handler, packet) }
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            synchronized(this@McuMgrBleTransport) { writeNext() }
        }

        @Deprecated("the form every API level calls")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val data = characteristic.value ?: return
            val done: Pair<SmpTransaction?, ByteArray>
            synchronized(this@McuMgrBleTransport) {
                reply.write(data)
                val bytes = reply.toByteArray()
                if (bytes.size < 8 || bytes.size < 8 + ((bytes[2].toInt() and 0xFF) shl 8 or (bytes[3].toInt() and 0xFF))) return
                reply.reset()
                done = inFlight.remove(bytes[6].toInt() and 0xFF) to bytes
            }
            done.first?.onResponse(handler, done.second)
        }
    }
}
