package com.melrelix.v3.mst01.lorawan

import com.melrelix.standin.ble.lorawan.LoRaWanSensor
import com.melrelix.v3.busi.mst03.HtSensorTests.home
import com.melrelix.v3.busi.mst03.HtSensorTests.pick
import com.melrelix.v3.busi.mst03.HtSensorTests.awaitToast
import com.melrelix.v3.busi.mst03.HtSensorTests.upgradeFirmware
import com.melrelix.v3.busi.mst03.HtSensorTests.until
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import com.melrelix.v3.mst01.lorawan.view.activity.FirmwareUpgradeActivity
import com.melrelix.v3.mst01.lorawan.view.activity.LoRaWANDeviceDetailActivity
import com.melrelix.v3.mst01.lorawan.view.activity.MST01LoRaWanSensorConfigurationActivity
import com.melrelix.v3.mst01.lorawan.view.activity.Mst01LoRaWANScanDevicesListActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.melrelix.v3.base.platform.common.R as CommonR

/** Each MST01 LoRaWAN job from Home and the LoRaWAN tiles, against the stand-in sensor. */
@RunWith(RobolectricTestRunner::class)
class LoRaWanTest {
    private val mac = "AC:23:3F:A1:0A:01"
    private val key = "LoRaWANkey123456"

    /**
     * Connects from Home through the 915 tile by default, with the key, and waits until the detail
     * screen shows.
     */
    private fun connected(sensor: LoRaWanSensor, tile: String = "MST01 LORAWAN T/H SENSOR 915"): AppHost =
        home(sensor.device).click(tile).waitFor(mac).click(mac)
            .type(CommonR.id.input_edit_text, key).click("OK").until(LoRaWANDeviceDetailActivity::class.java).settle(500)

    @Test
    fun scanListShowsTheBandAndTheDetailRenamesAndPowersOff() {
        // band868 makes the sensor show under the 868 tile and report 868MHz.
        val sensor = LoRaWanSensor(mac, key, band868 = true)
        var host = home(sensor.device).click("MST01 LORAWAN T/H SENSOR 868").waitFor(mac)
        assertTrue(host.texts().containsAll(listOf("LoRa01", "868MHz", "48.25%")))
        host = host.click(mac).type(CommonR.id.input_edit_text, key).click("OK").until(LoRaWANDeviceDetailActivity::class.java).settle(500)
        assertTrue(host.texts().containsAll(listOf(mac, "LoRa01", "V1.3.2")))
        assertFalse(host.texts().contains("Historical data")) // the screen hides it
        host.click("LoRa01").type(CommonR.id.input_edit_text, "Field7").click("OK").settle(500)
        host.awaitToast("The name is set")
        // The name is written to the sensor, not only shown.
        assertEquals("Field7", sensor.name)
        host.click("Power off").click("OK").until(Mst01LoRaWANScanDevicesListActivity::class.java)
        // Power off returns to the scan list and leaves the sensor powered off.
        assertTrue(sensor.poweredOff)
    }

    @Test
    fun sensorConfigurationWritesTheAlarmsTheSamplingAndTheReportCycle() {
        val sensor = LoRaWanSensor(mac, key)
        val host = connected(sensor).click("Sensor configuration").until(MST01LoRaWanSensorConfigurationActivity::class.java).settle(500)
        assertTrue(host.texts().containsAll(listOf("5.0°C ~ 40.0°C", "20% ~ 80%", "0 h 1 m 0 s", "0 h 5 m 0 s")))
        // the temperature wheels run from -30 °C, the humidity wheels from 0 %
        host.click("5.0°C ~ 40.0°C").pick("temperature select alarm", CommonR.id.tv_ok,
            CommonR.id.tv_option1_wheelView to 20, CommonR.id.tv_option2_wheelView to 60)
        host.click("20% ~ 80%").pick("humidity select alarm", CommonR.id.tv_ok,
            CommonR.id.tv_option1_wheelView to 30, CommonR.id.tv_option2_wheelView to 70)
        // The wheels are hours, minutes and seconds, so 0, 2, 0 is 120 s, the interval expected in
        // the config.
        host.click("0 h 1 m 0 s").pick("data_collection_interval_dialog", CommonR.id.tv_dialog_ok,
            CommonR.id.tv_option1_wheelView to 0, CommonR.id.tv_option2_wheelView to 2, CommonR.id.tv_option3_wheelView to 0)
        // a report cycle under 5 s is refused
        host.click("0 h 5 m 0 s").pick("data_data_reporting_cycle_dialog", CommonR.id.tv_dialog_ok,
            CommonR.id.tv_option1_wheelView to 0, CommonR.id.tv_option2_wheelView to 0, CommonR.id.tv_option3_wheelView to 3)
        assertEquals("The report cycle must be between 5 s and 23:59:59", toast())
        Thread.sleep(1000) // a button takes one tap a second
        // The dialog stays open after the refusal, so it is picked again: 1, 0, 0 is 3600 s.
        host.pick("data_data_reporting_cycle_dialog", CommonR.id.tv_dialog_ok,
            CommonR.id.tv_option1_wheelView to 1, CommonR.id.tv_option2_wheelView to 0, CommonR.id.tv_option3_wheelView to 0)
        assertTrue(host.texts().containsAll(listOf("-10.0°C ~ 30.0°C", "30% ~ 70%", "0 h 2 m 0 s", "1 h 0 m 0 s")))
        host.click("Configuration").click("OK").settle(1500)
        host.awaitToast(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // Index 20 is -10 °C and 60 is 30 °C, and humidity indexes equal percent.
        assertArrayEquals(sensor.sensorConfig(120, -10f to 30f, 30f to 70f), sensor.device.settings[0x35])
        // 3600 is 0x0E10, written low byte first and followed by three zero bytes.
        assertArrayEquals(byteArrayOf(0x10, 0x0E, 0, 0, 0), sensor.device.settings[0x4C]) // 3600 s
    }

    @Test
    fun firmwareUpgradeRefusesAnUnsignedPackageAndSendsTheImageFromItsScreen() {
        val sensor = LoRaWanSensor(mac, key)
        // Same shared upgrade flow as the other sensors, with this sensor's route and package
        // name.
        connected(sensor).upgradeFirmware("/mst01_lorawan/firmware_upgrade_activity", mac, "MST01-003-DT00", sensor.device, FirmwareUpgradeActivity::class.java)
    }
}
