/*
 * Extension helpers that run SmpTransaction send, response and failure calls on a given Android
 * Handler, or on the calling thread when none is given.
 */
package io.runtime.mcumgr.ble.callback

import android.os.Handler

/**
 * Equals 255, the largest unsigned byte value.
 */
private val SMP_SEQ_NUM_MAX = UByte.MAX_VALUE.toInt()

/**
 * Posts to the handler when one is given, otherwise calls directly.
 */
internal fun SmpTransaction.send(handler: Handler?, data: ByteArray) {
    if (handler == null) send(data) else handler.post { send(data) }
}

internal fun SmpTransaction.onResponse(handler: Handler?, data: ByteArray) {
    if (handler == null) onResponse(data) else handler.post { onResponse(data) }
}

internal fun SmpTransaction.onFailure(handler: Handler?, e: Throwable) {
    if (handler == null) onFailure(e) else handler.post { onFailure(e) }
}
