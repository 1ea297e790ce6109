package com.melrelix.v3.busi.mst03

import android.content.pm.PackageManager
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.mst03.Mst03Tag
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.busi.mst03.view.activity.MST03SensorDeviceDetailActivity
import com.melrelix.v3.host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.melrelix.v3.base.platform.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class Mst03Test {
    private val mac = "AC:23:3F:C0:03:01"
    private val key = "MST03key12345678"
    private val tag = Mst03Tag(mac, key)

    /** Home, the MST03 tile, the tag in the scan list, its key entered: the detail screen shows it. */
    private fun connected(): AppHost {
        DataStoreUtil.putData("is_not_first_launch", true)
        BleStandIns.place(tag.device)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val host = AppHost().launch().settle(3000).click("MST03 TEMPERATURE TAG").waitFor(mac).click(mac)
        host.type(CommonR.id.input_edit_text, key).click("OK")
        BleStandIns.runUntil { host.settle(50).isOn(MST03SensorDeviceDetailActivity::class.java) }
        return host.settle(500)
    }

    @Test
    fun scanListConnectsWithTheKeyAndTheDetailShowsTheFirmware() {
        val host = connected()
        println(host.texts())
        assertTrue(host.texts().contains("V1.2.3"))
    }
}
