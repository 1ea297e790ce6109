package com.melrelix.v3.busi.mbt02

import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.mbt02.Mbt02Devices
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.busi.mbt02.view.activity.MBT02DeviceDetailActivity
import com.melrelix.v3.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.pm.PackageManager
import com.melrelix.v3.base.platform.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class Mbt02JobsTest {
    private val mac = "AC:23:3F:B0:00:01"
    private val key = "1234567890abcdef"
    private val device = Mbt02Devices.mbt02(mac, key)

    /** Home, the Beacons label, the MBT02 tile, the device in the list, its key: the detail page. */
    private fun detail(): AppHost {
        DataStoreUtil.putData("is_not_first_launch", true)
        BleStandIns.place(device)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val host = AppHost().launch().settle(3000).click("Beacons").click("MBT02 REPEATER TAG", 1000)
        host.settle(3000)
        val rv = host.view<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        System.err.println("DBG items=" + rv.adapter?.itemCount + " scanning=" + com.melrelix.mbt02_repeater.manager.MBT02RepeaterBleManager.getInstance().isScanning + " started=" + host.started)
        host.waitFor("Mac:$mac").click("Mac:$mac").type(CommonR.id.input_edit_text, key).click("OK")
        host.waitFor("V1.2.3", 10000)
        return host
    }

    @Test
    fun scanListConnectsWithTheKeyAndShowsTheDetail() {
        val host = detail()
        assertTrue(host.isOn(MBT02DeviceDetailActivity::class.java))
        assertEquals(key, DataStoreUtil.getStringData(mac + "device_secret_key"))
        host.settle(3000)
        System.err.println("DBG " + host.texts())
    }
}
