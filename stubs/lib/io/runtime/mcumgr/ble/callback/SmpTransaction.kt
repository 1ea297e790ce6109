// Replaces io.runtime.mcumgr.ble.callback.SmpTransaction of mcumgr-ble (not served): one SMP
// request in flight; the tree's SmpProtocolSession.kt adds the handler-posting forms.
package io.runtime.mcumgr.ble.callback

interface SmpTransaction {
    /** Writes the request to the device. */
    fun send(data: ByteArray)

    /** The whole reply packet (header and CBOR body) arrived. */
    fun onResponse(data: ByteArray)

    fun onFailure(e: Throwable)
}
