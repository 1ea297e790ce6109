package com.melrelix.v3.busi_s4

import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.s4.S4Sensor
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.busi_s4.view.activity.S4HistoryDataActivity
import com.melrelix.v3.host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.pm.PackageManager

@RunWith(RobolectricTestRunner::class)
class S4JobsTest {
    private val mac = "AC:23:3F:A0:00:04"
    private val key = "1234567890abcdef"

    private fun history(sensor: S4Sensor = S4Sensor(mac, key)): AppHost {
        org.robolectric.shadows.ShadowLog.stream = System.out
        BleStandIns.place(sensor.device)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        DataStoreUtil.putData("is_not_first_launch", true)
        val host = AppHost().launch().settle(3000).click("S4 DOOR SENSOR", 1000)
        host.waitFor(mac).click(mac)
        host.type(com.melrelix.v3.base.platform.common.R.id.input_edit_text, key).click("OK", 1000)
        BleStandIns.runUntil { host.settle(50); host.isOn(S4HistoryDataActivity::class.java) }
        return host
    }

    @Test
    fun scanKeyConnectOpensTheDoorRecords() {
        val sensor = S4Sensor(mac, key)
        sensor.record(3600, 1); sensor.record(3000, 0)
        val host = history(sensor)
        host.click("Sync data", 1000)
        println(host.texts())
    }
}
