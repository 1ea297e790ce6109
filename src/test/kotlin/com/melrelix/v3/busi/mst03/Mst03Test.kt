/*
 * Runs each MST03 job from Home against an Mst03Tag: connecting with the key, reset and power off,
 * sensor and advertising settings, the temperature history with its Excel and PDF exports, and the
 * firmware upgrade. temperatures() fills the tag's records relative to now, and chart() reads them
 * through the Historical data page. The assertions compare what the pages show, what the tag
 * stored and what the shared files contain. The tag and now are fixed per test instance, so the
 * record times and the read windows stay consistent within one test.
 */
package com.melrelix.v3.busi.mst03

import android.widget.SeekBar
import com.blankj.utilcode.util.TimeUtils
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.mst03.Mst03Tag
import com.github.mikephil.charting.charts.LineChart
import android.widget.TextView
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.busi.mst03.HtSensorTests.home
import com.melrelix.v3.busi.mst03.HtSensorTests.mediaStore
import com.melrelix.v3.busi.mst03.HtSensorTests.pick
import com.melrelix.v3.busi.mst03.HtSensorTests.share
import com.melrelix.v3.busi.mst03.HtSensorTests.shared
import com.melrelix.v3.busi.mst03.HtSensorTests.awaitToast
import com.melrelix.v3.busi.mst03.HtSensorTests.upgradeFirmware
import com.melrelix.v3.busi.mst03.HtSensorTests.until
import com.melrelix.v3.busi.mst03.view.activity.AdvertisingParametersConfigurationActivity
import com.melrelix.v3.busi.mst03.view.activity.FirmwareUpgradeActivity
import com.melrelix.v3.busi.mst03.view.activity.MST03SensorConfigurationActivity
import com.melrelix.v3.busi.mst03.view.activity.MST03SensorDeviceDetailActivity
import com.melrelix.v3.busi.mst03.view.activity.Mst03ScanDeviceListActivity
import com.melrelix.v3.busi.mst03.view.activity.TemperatureHumidityHistoryDataChartActivity
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import jxl.Workbook
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.melrelix.v3.base.platform.common.R as CommonR

/** Each MST03 job from Home and the MST03 tile, against the stand-in tag. */
@RunWith(RobolectricTestRunner::class)
class Mst03Test {
    private val mac = "AC:23:3F:C0:03:01"
    private val key = "MST03key12345678"
    private val tag = Mst03Tag(mac, key)
    /**
     * now is in seconds, the unit of the record times. time() multiplies by 1000 before
     * formatting.
     */
    private val now = System.currentTimeMillis() / 1000

    /** Home, the MST03 tile (in °F when asked), the tag in the scan list, its key entered. */
    private fun scanAndConnect(key: String = this.key, fahrenheit: Boolean = false): AppHost {
        val host = home(tag.device).click("MST03 TEMPERATURE TAG").waitFor(mac)
        // Tapping Temperature unit on the scan list switches the display to °F before the
        // connection is made.
        if (fahrenheit) host.click("Temperature unit")
        host.click(mac).type(CommonR.id.input_edit_text, key).click("OK")
        return host
    }

    private fun connected(fahrenheit: Boolean = false) = scanAndConnect(fahrenheit = fahrenheit).until(MST03SensorDeviceDetailActivity::class.java)

    /** The history chart after reading all records (rules 0) or those of the last 24 hours (rules 1). */
    private fun chart(all: Boolean): AppHost = connected().click("Historical data").click(if (all) org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_get_all_data) else "Obtain")
        .click("OK").until(TemperatureHumidityHistoryDataChartActivity::class.java).settle(1000)

    /**
     * Appends count records, oldest first, spaced step seconds apart; the last one is one step
     * before now. The pattern values repeat in turn. With count 300 and step 600, the first record
     * is at now − 180000 s (50 hours back) and the last at now − 600. Five values over 300 records
     * means each value appears 60 times.
     */
    private fun temperatures(vararg pattern: Float, count: Int = pattern.size, step: Long = 600) {
        for (i in 0 until count) tag.records += (now - (count - i) * step) to pattern[i % pattern.size]
    }

    /**
     * Formats record times in local time, as the exports do. start_time_tv shows the same text
     * with dashes.
     */
    private fun time(seconds: Long) = TimeUtils.millis2String(seconds * 1000, "yyyy/MM/dd HH:mm:ss")

    @Test
    fun scanListConnectsWithTheKeyAndTheDetailShowsTheFirmware() {
        val host = connected()
        assertTrue(host.texts().containsAll(listOf(mac, "V1.2.3")))
        assertEquals(key, DataStoreUtil.getStringData(mac + "device_secret_key"))
    }

    @Test
    fun aWrongKeyIsRefusedAndForgotten() {
        val host = scanAndConnect("0000000000000000")
        host.waitFor(mac)
        // Runs until the wrong-key toast appears. The app then stays on the scan list and keeps no
        // key.
        BleStandIns.runUntil { toast() == org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_input_secret_key_error) }
        assertTrue(host.isOn(Mst03ScanDeviceListActivity::class.java))
        assertEquals("", DataStoreUtil.getStringData(mac + "device_secret_key"))
    }

    @Test
    fun detailResetsThenPowersOffAndEachLeavesForTheList() {
        val host = connected().click("Reset").click("OK").until(Mst03ScanDeviceListActivity::class.java)
        // Reset clears every setting the tag held.
        assertTrue(tag.device.settings.isEmpty())
        // the key is kept: the dialog offers it again
        host.click(mac).click("OK").until(MST03SensorDeviceDetailActivity::class.java)
        host.click("Power off").click("OK").until(Mst03ScanDeviceListActivity::class.java)
        assertTrue(tag.poweredOff)
    }

    @Test
    fun theDetailKeepsItsConnectionWhenItIsRecreated() {
        val host = connected()
        // recreate() rebuilds the detail activity. The connection must survive, which the sensor
        // page shows by reading the range from the tag.
        host.top.recreate()
        host.settle(1000)
        assertTrue(host.isOn(MST03SensorDeviceDetailActivity::class.java))
        host.click("Sensor configuration").until(MST03SensorConfigurationActivity::class.java).settle(1000)
        assertTrue(host.texts().contains("5.0°C ~ 40.0°C"))
    }

    @Test
    fun sensorConfigurationShowsFahrenheitAndWritesCelsius() {
        val host = connected(fahrenheit = true).click("Sensor configuration").until(MST03SensorConfigurationActivity::class.java)
        // The range 5 °C to 40 °C shows as 41.0°F ~ 104.0°F, since F = C × 9/5 + 32. The interval
        // of 60 s shows as 0h1m0s.
        assertTrue(host.texts().containsAll(listOf("41.0°F ~ 104.0°F", "-13.0°F ~ 23.0°F", "0h1m0s")))
        host.click("41.0°F ~ 104.0°F")
        // the same bound twice is refused and the picker stays
        host.pick("temperature select alarm", CommonR.id.tv_ok, CommonR.id.tv_option1_wheelView to 10, CommonR.id.tv_option2_wheelView to 10)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_equare_upper_limit), toast())
        Thread.sleep(1000) // a button takes one tap a second
        host.pick("temperature select alarm", CommonR.id.tv_ok, CommonR.id.tv_option2_wheelView to 30)
        // The range now reads 50.0°F ~ 86.0°F, which is 10 °C to 30 °C, the bounds written below.
        assertTrue(host.texts().contains("50.0°F ~ 86.0°F"))
        host.click("0h1m0s").pick("data_collection_interval_dialog", CommonR.id.tv_dialog_ok,
            CommonR.id.tv_option1_wheelView to 0, CommonR.id.tv_option2_wheelView to 5, CommonR.id.tv_option3_wheelView to 0)
        host.click("5minutes").pick("delay_record_dialog", CommonR.id.tv_ok, CommonR.id.option_wheelView to 10)
        // The interval picked as 0 h 5 m 0 s is written as 300 s.
        assertTrue(host.texts().containsAll(listOf("0 h5 m0 s", "10minutes")))
        host.click("Configuration").click("OK").settle(1000)
        host.awaitToast(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        val written = tag.device.settings.getValue(0x35)
        // Values are written in Celsius whatever unit is shown, so °F on screen still gives 10 to
        // 30 °C in the tag.
        assertArrayEquals(tag.sensorConfig(300, 10f to 30f, -25f to -5f), written)
    }

    @Test
    fun advertisingParametersReadAndWriteTheDeviceInfoFrame() {
        val host = connected().click("Advertising parameter configuration").until(AdvertisingParametersConfigurationActivity::class.java).settle(1500)
        assertTrue(host.texts().containsAll(listOf("Device info frame", "Combination frame", "1000", "0 dBm")))
        // Setting progress directly moves the sliders as a drag would. Progress 24 must give 2500
        // ms and progress 7 must give 4 dBm.
        host.view<SeekBar>(R.id.adv_interval_seekbar).progress = 24
        host.view<SeekBar>(R.id.adv_tx_power_seekbar).progress = 7
        host.click("Config").click("OK").settle(1000)
        host.awaitToast(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        val frame = tag.adv.getValue(0)
        // Bytes 3 and 4 of frame 0 hold the interval, low byte first.
        assertEquals(2500, (frame[3].toInt() and 0xFF) or (frame[4].toInt() and 0xFF shl 8))
        assertEquals(4, frame[7].toInt())
    }

    @Test
    fun historyReadsAllRecordsIntoTheChartAndExportsThemToExcelAndPdf() {
        temperatures(22.5f, 41.25f, -3.5f, -26f, 18.75f, count = 300)
        val media = mediaStore()
        val host = chart(all = true)
        // 41.25 is above the normal range; below 0 °C only the low range counts, and is taken back
        assertTrue(host.texts().containsAll(listOf("60", "41.25°C", "-26.0°C", "[5.0°C,40.0°C]", "[-25.0°C,-5.0°C]", "0h1m0s")))
        // The start time shown is the oldest record's time, with dashes in place of slashes.
        assertEquals(time(tag.records.first().first).replace('/', '-'), host.view<TextView>(R.id.start_time_tv).text.toString())
        val chart = host.view<LineChart>(R.id.ht_chart)
        assertEquals(300, chart.data.entryCount)
        // The limit lines mark both ranges: normal 5 to 40 and low -25 to -5.
        assertEquals(listOf(5f, 40f, -25f, -5f), chart.axisLeft.limitLines.map { it.limit })

        val sheet = Workbook.getWorkbook(host.share("Send Excel", media)).getSheet(0)
        // Data rows begin just after the header row whose first cell reads "Temperature
        // measurement time".
        val first = (0 until sheet.rows).first { sheet.getCell(0, it).contents == "Temperature measurement time" } + 1
        val rows = (first until sheet.rows).map { sheet.getCell(0, it).contents to sheet.getCell(1, it).contents }
        // Each row pairs a record time with its temperature to two decimals, in record order.
        assertEquals(tag.records.map { time(it.first) to String.format("%.2f°C", it.second) }, rows)

        val pdf = PdfReader(host.share("Send PDF", media).readBytes())
        val text = (1..pdf.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(pdf, it) }
        tag.records.forEach { assertTrue(text.contains(time(it.first))) }
        // 41.25 appears 60 times among the 300 records, plus once as the highest temperature.
        assertEquals(60 + 1, Regex("41\\.25°C").findAll(text).count()) // the records and the highest temperature
    }

    @Test
    fun anUnsetNormalRangeLeavesTheLowRangeAlarmsCounted() {
        // -128 for both normal bounds leaves the normal range unset. Of -26, -10 and 20, only -26
        // is outside the low range [-25, -5], so one alarm is counted.
        tag.device.settings[0x35] = tag.sensorConfig(60, -128f to -128f, -25f to -5f)
        temperatures(-26f, -10f, 20f)
        val host = chart(all = true)
        assertEquals("1", host.view<TextView>(R.id.temperature_alarm_count_tv).text.toString())
    }

    @Test
    fun historyOfTheLast24HoursReadsOnlyThoseAndAnEmptyRangeExportsNothing() {
        // Two records, 6 and 3 days back, both outside the last 24 hours.
        temperatures(30f, 12f, step = 3 * 86400)
        // Three records within the last half hour, which the 24-hour read must return.
        temperatures(21f, 19.5f, 20f)
        mediaStore()
        // a start picked at the end time (now) is refused, the last 24 hours stay
        val history = connected().click("Historical data")
        history.click(history.view<TextView>(R.id.start_time_tv))
        // Finishing the picker without moving it makes the start equal to the end time, and that
        // is refused.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_finish).performClick()
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_start_time_small_then_end_time), toast())
        val host = history.click("Obtain").click("OK").until(TemperatureHumidityHistoryDataChartActivity::class.java).settle(1000)
        assertTrue(host.texts().containsAll(listOf("0", "21.0°C", "19.5°C")))
        // The two older records stay out of the 24-hour read.
        assertTrue(host.texts().none { it.contains("30.0") || it.contains("12.0") })

        // Removes every record of the last 24 hours, leaving only the two old ones, so the same
        // read comes back empty.
        tag.records.removeAll { it.first > now - 86400 }
        Thread.sleep(1000) // a button takes one tap a second
        host.back().click("Obtain").click("OK").until(TemperatureHumidityHistoryDataChartActivity::class.java).settle(1000)
        assertEquals("0", host.view<TextView>(R.id.temperature_alarm_count_tv).text.toString())
        assertEquals("No history temperature data", host.view<LineChart>(R.id.ht_chart).noDataText)
        host.click("Send Excel").click("Send PDF").settle(1000)
        assertEquals("No history temperature data", toast())
        // Neither export shares a file when there is no data.
        assertNull(host.shared())
    }

    @Test
    fun firmwareUpgradeRefusesAnUnsignedPackageAndSendsTheImageFromItsScreen() {
        // Goes through the shared upgrade steps on this route: an unsigned package is refused, and
        // the image is then sent from the upgrade screen to the tag.
        connected().upgradeFirmware("/mst03/firmware_upgrade_activity", mac, "MST03-001-DT00", tag.device, FirmwareUpgradeActivity::class.java)
    }
}
