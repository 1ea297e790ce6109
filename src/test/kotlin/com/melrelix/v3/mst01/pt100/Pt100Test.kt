/*
 * Exercises each MST01-PT100 probe job from the home tile under Robolectric: connecting with the
 * key, renaming, unit switching, reset and power-off, alarm ranges and intervals, advertising,
 * history and firmware upgrade. `connected()` chains the shared helpers from the MST03 tests to
 * reach the detail page. Each test then drives the UI and checks both the screen's texts and the
 * state recorded by the probe. History tests seed `probe.records` relative to `now` before
 * connecting, so the read covers a known set of records.
 */
package com.melrelix.v3.mst01.pt100

import android.graphics.BitmapFactory
import android.widget.SeekBar
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.LineChart
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.melrelix.standin.ble.pt100.Pt100Probe
import com.melrelix.v3.busi.mst03.HtSensorTests.home
import com.melrelix.v3.busi.mst03.HtSensorTests.mediaStore
import com.melrelix.v3.busi.mst03.HtSensorTests.pick
import com.melrelix.v3.busi.mst03.HtSensorTests.share
import com.melrelix.v3.busi.mst03.HtSensorTests.awaitToast
import com.melrelix.v3.busi.mst03.HtSensorTests.upgradeFirmware
import com.melrelix.v3.busi.mst03.HtSensorTests.until
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import com.melrelix.v3.mst01.pt100.view.activity.AdvertisingParametersConfigurationActivity
import com.melrelix.v3.mst01.pt100.view.activity.FirmwareUpgradeActivity
import com.melrelix.v3.mst01.pt100.view.activity.Mst01Pt100ScanDevicesListActivity
import com.melrelix.v3.mst01.pt100.view.activity.PT100DeviceDetailActivity
import com.melrelix.v3.mst01.pt100.view.activity.PT100SensorConfigurationActivity
import com.melrelix.v3.mst01.pt100.view.activity.PT100TemperatureHistoryDataActivity
import com.melrelix.v3.mst01.pt100.view.activity.TemperatureHumidityHistoryDataChartActivity
import jxl.Workbook
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.melrelix.v3.base.platform.common.R as CommonR

/** Each MST01-PT100 job from Home and the PT100 tile, against the stand-in probe. */
@RunWith(RobolectricTestRunner::class)
class Pt100Test {
    private val mac = "AC:23:3F:B0:01:0B"
    private val key = "PT100key12345678"
    /**
     * Created fresh for each test instance, so names, units, settings and records never carry over
     * between tests.
     */
    private val probe = Pt100Probe(mac, key)
    /**
     * Taken in seconds once per test instance; record times are built from it so they fall inside
     * or outside the last 24 hours.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * Waits for the MAC to appear before clicking it, and for the detail activity to be on top
     * before settling 500 ms, so callers can read its texts at once.
     */
    private fun connected(): AppHost = home(probe.device).click("MST01 PT100 TEMPERATURE PROBE").waitFor(mac).click(mac)
        .type(CommonR.id.input_edit_text, key).click("OK").until(PT100DeviceDetailActivity::class.java).settle(500)

    /**
     * Formats epoch seconds the way the export and the PDF show timestamps, so expected strings
     * can be built from the record times.
     */
    private fun time(seconds: Long) = TimeUtils.millis2String(seconds * 1000, "yyyy/MM/dd HH:mm:ss")

    @Test
    fun detailShowsTheProbeThenRenamesItAndSwitchesItToFahrenheit() {
        val host = connected()
        assertTrue(host.texts().containsAll(listOf(mac, "PT100", "°C", "V2.1.0")))
        host.click("PT100").type(CommonR.id.input_edit_text, "Tank 2b").click("OK").settle(500)
        host.awaitToast("The name is set")
        assertEquals("Tank2b", probe.name) // the name field takes no spaces
        assertTrue(host.texts().contains("Tank2b"))
        host.click("°C").click("°F").settle(500)
        // Choosing °F must set the probe's unit to 1.
        assertEquals(1, probe.unit)
        assertTrue(host.texts().contains("°F"))
    }

    @Test
    fun detailResetsThenPowersOff() {
        // Reset returns to the scan list, and the probe's settings map must then be empty.
        val host = connected().click("Reset").click("OK").until(Mst01Pt100ScanDevicesListActivity::class.java)
        assertTrue(probe.device.settings.isEmpty())
        // Reconnecting here clicks OK without typing the key again.
        host.click(mac).click("OK").until(PT100DeviceDetailActivity::class.java)
        host.click("Power off").click("OK").until(Mst01Pt100ScanDevicesListActivity::class.java)
        assertTrue(probe.poweredOff)
    }

    @Test
    fun sensorConfigurationKeepsTheRangesIntersectingWithinTheMeasuringRange() {
        val host = connected().click("Sensor configuration").until(PT100SensorConfigurationActivity::class.java).settle(500)
        assertTrue(host.texts().containsAll(listOf("2.0°C--20.0°C", "15.0°C--30.0°C", "0h1m0s", "0h5m0s")))
        // the wheels list the probe's measuring range, -50 to 150 °C: index 0 is -50
        host.click("2.0°C--20.0°C").pick("temperature select alarm", CommonR.id.tv_ok,
            CommonR.id.tv_option1_wheelView to 50, CommonR.id.tv_option2_wheelView to 60)
        assertEquals("The two alarm ranges must overlap", toast())
        Thread.sleep(1000) // a button takes one tap a second
        // Items 55 and 75 give 5 to 25 °C, which overlaps 15 to 30 °C, so it is accepted and
        // shown.
        host.pick("temperature select alarm", CommonR.id.tv_ok, CommonR.id.tv_option1_wheelView to 55, CommonR.id.tv_option2_wheelView to 75)
        assertTrue(host.texts().contains("5.0°C ~ 25.0°C"))
        // Wheels 0, 2 and 0 give 0h2m0s, or 120 s; the next picker's 0, 10 and 0 give 10 minutes,
        // or 600 s. Both appear in the expected write below.
        host.click("0h1m0s").pick("data_collection_interval_dialog", CommonR.id.tv_dialog_ok,
            CommonR.id.tv_option1_wheelView to 0, CommonR.id.tv_option2_wheelView to 2, CommonR.id.tv_option3_wheelView to 0)
        host.click("0h5m0s").pick("delay_timestamp_dialog", CommonR.id.tv_dialog_ok,
            CommonR.id.tv_option1_wheelView to 0, CommonR.id.tv_option2_wheelView to 10, CommonR.id.tv_option3_wheelView to 0)
        host.click("Configuration").click("OK").settle(1000)
        host.awaitToast(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        // The expected bytes come from the probe's own encoder: the new intervals, the new first
        // range and the unchanged second range.
        assertArrayEquals(probe.sensorConfig(120, 600, 5f to 25f, 15f to 30f), probe.device.settings[0x35])
    }

    @Test
    fun sensorConfigurationLoadsAProbeThatHoldsNoRangeEntries() {
        // Answers the 0x6A request with two zero bytes. The page must still finish loading and
        // show the first range.
        probe.device.onV3(0x6A) { _, _ -> byteArrayOf(0, 0) }
        val host = connected().click("Sensor configuration").until(PT100SensorConfigurationActivity::class.java).settle(1000)
        assertTrue(host.texts().contains("2.0°C--20.0°C"))
        assertFalse(host.texts().contains("Loading"))
    }

    @Test
    fun advertisingParametersWriteTheTemperatureFrame() {
        val host = connected().click("Advertising parameter configuration").until(AdvertisingParametersConfigurationActivity::class.java)
        host.click("Sensor frame").settle(1500)
        assertTrue(host.texts().containsAll(listOf("2", "s", "4 dBm"))) // 2000 ms
        // Progress p means p + 1 seconds here, so 29 gives 30 s, checked as 30000 in the frame
        // below.
        host.view<SeekBar>(R.id.adv_interval_seekbar).progress = 29
        host.click("Config").click("OK").settle(1000)
        host.awaitToast(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
        val frame = probe.adv.getValue(1)
        // Bytes 3 and 4 of frame 1 are read little-endian; masking with 0xFF keeps a byte above
        // 127 from turning negative.
        assertEquals(30_000, (frame[3].toInt() and 0xFF) or (frame[4].toInt() and 0xFF shl 8))
        assertEquals("PT100", probe.name) // the name goes along unchanged
    }

    @Test
    fun historyReadsTheRangeIntoTheChartAndSavesPdfExcelAndImage() {
        // 150 records 300 s apart, the last at now − 41400, all inside the last day, cycling
        // −12.5, 18 and 35.25 °C, 50 of each.
        for (i in 0 until 150) probe.records += (now - 86400 + 300 + i * 300L) to listOf(-12.5f, 18f, 35.25f)[i % 3]
        // Inserted at index 0, three days old, so `drop(1)` below leaves exactly the in-range
        // records.
        probe.records.add(0, (now - 3 * 86400) to 99f)
        val media = mediaStore()
        val host = connected().click("Historical data").until(PT100TemperatureHistoryDataActivity::class.java)
        host.click("Obtain").click("OK").until(TemperatureHumidityHistoryDataChartActivity::class.java).settle(1000)
        // the chart reads the chosen range (the last 24 hours), not the record of three days ago;
        // outside either range (normal within both, 15 to 20 °C) is an alarm
        val inRange = probe.records.drop(1)
        // Only 18 °C lies inside both ranges, so the 50 records at −12.5 and the 50 at 35.25 give
        // 100 alarms out of 150.
        assertTrue(host.texts().containsAll(listOf("150", "100", "35.25°C", "-12.5°C", "[2.0°C,20.0°C]", "[15.0°C,30.0°C]", "0h1m0s", "0h5m0s")))
        assertFalse(host.texts().contains("99.0°C"))
        // The chart's limit lines are the bounds of both ranges, the first range's pair before the
        // second's.
        assertEquals(listOf(2f, 20f, 15f, 30f), host.view<LineChart>(R.id.ht_chart).axisLeft.limitLines.map { it.limit })

        val sheet = Workbook.getWorkbook(host.share("Send Excel", media)).getSheet(0)
        // Data rows start on the row after the "Temperature timestamp" header, wherever the sheet
        // places that header.
        val first = (0 until sheet.rows).first { sheet.getCell(0, it).contents == "Temperature timestamp" } + 1
        assertEquals(inRange.map { time(it.first) to String.format("%.2f°C", it.second) },
            (first until sheet.rows).map { sheet.getCell(0, it).contents to sheet.getCell(1, it).contents })

        val pdf = PdfReader(host.share("Send PDF", media).readBytes())
        val text = (1..pdf.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(pdf, it) }
        inRange.forEach { assertTrue(text.contains(time(it.first))) }
        // The three-day-old record must appear nowhere in the PDF.
        assertFalse(text.contains(time(probe.records[0].first)))

        // `decodeFile` returns null for a file that is not an image, so this checks that "Save"
        // wrote a readable bitmap.
        assertNotNull(BitmapFactory.decodeFile(host.share("Save", media).path))
    }

    @Test
    fun anEmptyRangeSaysThereIsNoDataAndStays() {
        // The only record lies outside the last 24 hours, so the read finds nothing and the page
        // stays open.
        probe.records += (now - 3 * 86400) to 20f
        val host = connected().click("Historical data").until(PT100TemperatureHistoryDataActivity::class.java)
        host.click("Obtain").click("OK").settle(1000)
        assertTrue(host.texts().contains("No history T/H data"))
        assertTrue(host.isOn(PT100TemperatureHistoryDataActivity::class.java))
    }

    @Test
    fun firmwareUpgradeRefusesAnUnsignedPackageAndSendsTheImageFromItsScreen() {
        // Uses the shared upgrade helper with this probe's route, MAC, device and activity,
        // covering both the refused unsigned package and the image delivered from the upgrade
        // screen.
        connected().upgradeFirmware("/mst01_pt100/firmware_upgrade_activity", mac, "MST01-002-DT00", probe.device, FirmwareUpgradeActivity::class.java)
    }
}
