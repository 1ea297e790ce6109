/*
 * Tests the MTB06 asset tag scan list under Robolectric, with tags made scannable by BleStandIns.
 * It checks which tags are listed, how an encrypted tag shows before and after a key is entered,
 * how bad keys are refused, the address and RSSI filter with its saved value, and the detail page
 * with its raw data copy. open() places the tags, skips consent and walks Home, Beacons and the
 * MTB06 tile. The key lives in the shared AssetTagSensorBleManager instance, which noKey clears
 * before every test.
 */
package com.valnora.v3.busi_mtb06

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.melrelix.standin.ble.BleStandIns
import com.melrelix.standin.ble.mtb.AssetTagStandIn
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.toast
import com.valnora.v3.mtb06.manager.AssetTagSensorBleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.melrelix.v3.base.platform.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class Mtb06JobsTest {
    /**
     * 32 hex characters, the length the key dialog accepts; 31 characters are refused below.
     */
    private val key = "00112233445566778899AABBCCDDEEFF"
    /**
     * Tag built with the key, so its values stay masked until the key is entered; plain is built
     * without one.
     */
    private val sealed = "AC:23:3F:1B:00:01"
    private val plain = "AC:23:3F:1B:00:02"

    @Before
    fun noKey() = AssetTagSensorBleManager.getInstance().setSecretKey("")

    /** Home, Beacons, the MTB06 tile: the scan list of the tags placed. */
    private fun open(vararg tags: AssetTagStandIn): AppHost {
        BleStandIns.place(*tags.map { it.device }.toTypedArray())
        DataStoreUtil.putData("is_not_first_launch", true)
        return AppHost().launch().settle(3000).click("Beacons").click("MTB06 ASSET TAG", 3000)
    }

    /**
     * Opens the key dialog from its right-hand layout, types the text and confirms, allowing 1500
     * ms for the list to redraw.
     */
    private fun AppHost.enterKey(text: String) =
        click(view<View>(R.id.key_right_layout)).type(CommonR.id.input_edit_text, text).click("OK", 1500)

    private fun AppHost.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun scanListShowsTheTagsOfItsProductAndDecryptsTheEncryptedOneWithTheKey() {
        val host = open(
            AssetTagStandIn(sealed, AssetTagStandIn.MTB06, key, batteryMv = 2950, temperature = -4.5),
            AssetTagStandIn(plain, AssetTagStandIn.MTB06),
            AssetTagStandIn("AC:23:3F:07:00:03", AssetTagStandIn.MTB02),
        ).waitFor("25.5℃")
        // The header counts 2 tags, so the MTB02 tag is left out; the plain tag shows its voltage
        // and 25.5℃, while the encrypted one shows ****.
        assertTrue(host.texts().containsAll(listOf(String.format(host.app.getString(R.string.busi_mtb06_device_list), 2), plain, "3.012V", "****")))
        // Interval and RSSI are matched by a pattern that lets the interval have three or four
        // digits.
        assertTrue(host.texts().toString(), host.texts().any { it.matches(Regex("\\d{3,4} ms <-> -60dBm")) })

        host.enterKey(key).waitFor("-4.5℃")
        // Once decrypted, 2950 mV shows as 2.95V and the temperature as -4.5℃.
        assertTrue(host.texts().containsAll(listOf(sealed, "2.95V", plain, "25.5℃")))
        assertFalse(host.texts().contains("****"))
    }

    @Test
    fun aShortOrNonHexKeyIsRefusedAndAWrongKeyGivesOtherValues() {
        val host = open(AssetTagStandIn(sealed, AssetTagStandIn.MTB06, key, temperature = -4.5)).waitFor("****")
        host.enterKey(key.take(31))
        // A 31-character key gives the length toast.
        assertEquals(host.app.getString(R.string.busi_mtb06_key_length_error_32), toast())
        host.enterKey("G" + key.drop(1))
        // A 32-character key starting with G gives the hex toast.
        assertEquals(host.app.getString(R.string.busi_mtb06_key_ishexadecimal), toast())
        // Neither rejected key was applied, since the temperature is still masked.
        assertEquals("****", host.text(R.id.tv_temperature))

        // The reversed key passes both checks and is used, so the values are unmasked.
        host.enterKey(key.reversed()).until { it.text(R.id.tv_temperature) != "****" }
        // A wrong key yields other values rather than an error: neither the real MAC nor -4.5℃
        // shows.
        assertFalse(host.texts().contains(sealed) || host.texts().contains("-4.5℃"))
    }

    @Test
    fun theFilterDialogFiltersByAddressAndRssi() {
        val host = open(AssetTagStandIn(sealed, AssetTagStandIn.MTB06), AssetTagStandIn(plain, AssetTagStandIn.MTB06, rssi = -80))
            .waitFor(plain)
        host.click(host.view<View>(R.id.filter_left_layout)).type(R.id.address_edit, "1B:00:02").settle(1500)
        assertEquals("1B:00:02", host.text(R.id.show_filter_data_tv))
        // The address filter keeps only the tag whose MAC contains 1B:00:02.
        assertTrue(host.texts().contains(plain) && !host.texts().contains(sealed))

        host.type(R.id.address_edit, "")
        // Progress 40 reads -70 dBm and progress 30 in the next test reads -60 dBm, both fitting
        // -(progress + 30). The -80 dBm tag falls below -70 and is dropped.
        host.view<SeekBar>(R.id.seekbar).progress = 40
        host.settle(1500)
        assertEquals("-70 dBm", host.text(R.id.show_filter_data_tv))
        assertTrue(host.texts().contains(sealed) && !host.texts().contains(plain))
    }

    @Test
    fun theFilterDialogReopensOnTheSavedRssi() {
        val host = open(AssetTagStandIn(plain, AssetTagStandIn.MTB06)).waitFor(plain)
        host.click(host.view<View>(R.id.filter_left_layout))
        host.view<SeekBar>(R.id.seekbar).progress = 30
        host.settle(1500)
        assertEquals("-60 dBm", host.text(R.id.show_filter_data_tv))
        host.click(host.view<View>(R.id.filter_left_layout))
        val labels = host.shown().filter { it.id == R.id.select_rssi_show }.map { (it as TextView).text.toString() }
        // The reopened dialog shows the saved -60 dBm; the last matching view is taken, since more
        // than one view with that id can be among those shown.
        assertEquals("-60 dBm", labels.last())
    }

    @Test
    fun aRowOpensOnItsCteFieldsAndRawDataWhichIsCopied() {
        val host = open(AssetTagStandIn(plain, AssetTagStandIn.MTB06, cteLength = 20)).waitFor(plain)
        host.click(plain)
        // Expected: CTE flag 1, length 20 as built, encryption flag 0 and measured power -59 dBm.
        assertEquals(listOf("1", "20", "0", "-59dBm"), listOf(R.id.cte_flag_tv, R.id.cte_length_tv, R.id.encrypto_flag_tv, R.id.measure_power_tv).map { host.text(it) })
        val raw = host.text(R.id.raw_data_tv)
        assertTrue(raw, raw.startsWith("0x0201061BFF3906CA1B00001B02"))

        host.click(host.view<View>(R.id.copy_raw_data_btn))
        val clipboard = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copy is 62 hex digits (31 bytes) without the 0x prefix, and it must start with the
        // 26 digits that follow 0x in raw.
        assertTrue(copied, copied.length == 62 && copied.startsWith(raw.substring(2, 28)))
        assertEquals(host.app.getString(R.string.busi_mtb06_copy_text_to_clipboard), toast())
    }
}
