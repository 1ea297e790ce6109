package com.melrelix.ble.v3

import com.melrelix.ble.v3.jni.LZOjni
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LzoTest {

    /** History records arrive LZO1X-compressed; decompress must size its output itself. */
    @Test
    fun decompressRoundTripsWhatLiblzo2Compressed() {
        val records = ByteArray(5000) { (it / 7 % 13).toByte() }
        val packed = LZOjni.compress(records)
        assertTrue(packed.size < records.size)
        assertArrayEquals(records, LZOjni.decompress(packed))
    }
}
