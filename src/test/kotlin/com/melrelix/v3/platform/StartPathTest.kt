/*
 * Checks the app's start path and home screen under Robolectric. It covers the consent dialog on a
 * first launch, the splash wait on later ones, the policy link, product tiles and their labels,
 * search, the Mine pages, the tips page and the module grid reached only by route. The stored flag
 * is_not_first_launch decides whether consent is asked; home() sets it and waits past the splash.
 * Results are read from the host's visible texts, its top activity and the intents it has recorded
 * as started.
 */
package com.melrelix.v3.platform

import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.busi_policy.view.activity.AboutUsActivity
import com.melrelix.v3.busi_policy.view.activity.SensorTipActivity
import com.melrelix.v3.busi_policy.view.activity.WebViewActivity
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.platform.views.activity.HomeActivity
import com.melrelix.v3.platform.views.activity.SearchProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * Label of the consent button, also waited for as the sign that the dialog is up.
     */
    private val consent = "Agree and continue"

    /** The app started before: the consent is stored, Home opens after the splash wait. */
    private fun home(): AppHost {
        DataStoreUtil.putData("is_not_first_launch", true)
        // 3000 ms outlasts the splash wait: a later test finds Home absent at 1000 ms and present
        // after 3000 ms.
        return AppHost().launch().settle(3000)
    }

    @Test
    fun firstLaunchAsksConsentAndAgreeOpensHomeWithTheProducts() {
        val host = AppHost().launch().waitFor(consent)
        host.click(consent)
        // Agreeing opens Home at once, and the flag is stored so the next launch skips consent.
        assertTrue(host.isOn(HomeActivity::class.java))
        host.waitFor("MST01 INDUSTRIAL T/H SENSOR")
        assertTrue(DataStoreUtil.getBoolData("is_not_first_launch"))
    }

    @Test
    fun refusingClosesTheAppAndKeepsAsking() {
        val host = AppHost().launch().click("Refuse")
        // Refusing leaves no activity running, and the flag stays false so consent is asked again.
        assertEquals(0, host.count)
        assertFalse(DataStoreUtil.getBoolData("is_not_first_launch"))
    }

    @Test
    fun laterLaunchOpensHomeAfterTheWaitWithoutConsent() {
        DataStoreUtil.putData("is_not_first_launch", true)
        val host = AppHost().launch().settle(1000)
        assertFalse(host.isOn(HomeActivity::class.java))
        // At 1000 ms neither Home nor the consent dialog is showing yet.
        assertFalse(host.texts().contains(consent))
        host.settle(2000)
        assertTrue(host.isOn(HomeActivity::class.java))
    }

    @Test
    fun policyLinkOpensThePolicyPage() {
        val host = AppHost().launch().waitFor(consent)
        val message = host.view<TextView>(com.melrelix.v3.busi_policy.R.id.tv_dialog_message)
        val spans = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
        // The message must hold exactly one link span, since single() throws on none or several;
        // calling its onClick stands for tapping the link.
        spans.single().onClick(message)
        host.settle()
        assertTrue(host.isOn(WebViewActivity::class.java))
        // The page opens on the policy address passed under url_key.
        assertEquals("https://app.vendor.example/app-static/LinkApp/en/index.html", host.top.intent.getStringExtra("url_key"))
    }

    @Test
    fun productTilesOpenTheirRoutesOncePerSecond() {
        val host = home()
        val before = host.started.size
        // findViewsWithText fills the list with the views showing that text; the first one is
        // taken as the tile.
        val tile = ArrayList<View>().also { host.waitFor("S4 DOOR SENSOR").top.window.decorView.findViewsWithText(it, "S4 DOOR SENSOR", View.FIND_VIEWS_WITH_TEXT) }.first()
        host.click(tile, 100).click(tile, 100)
        // Two taps 100 ms apart start the scan list only once; started.drop(before) keeps only the
        // starts made by these taps.
        assertEquals(listOf("com.melrelix.v3.busi_s4.view.activity.S4ScanDevicesListActivity"), host.started.drop(before).map { it.component!!.className })
        Thread.sleep(1000) // the debounce counts wall-clock time
        host.back().click("Gateways").click("MG4 WI-FI GATEWAY")
        // The MG4 tile is told apart by its key_extrance_type extra rather than by the class it
        // starts.
        assertEquals("mg4", host.started.last().getStringExtra("key_extrance_type"))
    }

    @Test
    fun labelsFilterTheProductGrid() {
        val host = home().click("Radar")
        // With Radar picked, only these two sensor names remain, in this order.
        assertEquals(listOf("MSR01 RADAR SENSOR", "MSR01 WI-FI/4G RADAR SENSOR"), host.texts().filter { it.endsWith("SENSOR") })
        host.click("Gateways")
        host.waitFor("MG7 WI-FI GATEWAY").waitFor("MG5 CELLULAR GATEWAY")
        // Picking Gateways replaces the grid, so the radar tile is gone.
        assertFalse(host.texts().contains("MSR01 RADAR SENSOR"))
    }

    @Test
    fun searchFindsProductsByNameAndAnEmptyQueryListsThemAll() {
        val host = home()
        host.click(host.view(R.id.iv_home_search))
        assertTrue(host.isOn(SearchProductActivity::class.java))
        host.waitFor("S4 DOOR SENSOR").type(com.melrelix.v3.base.platform.common.R.id.search_edit, "mg7")
        // The query narrows the texts beginning with MG to exactly these two.
        host.until { it.texts().filter { t -> t.startsWith("MG") } == listOf("MG7 WI-FI GATEWAY", "MG7") }
        host.type(com.melrelix.v3.base.platform.common.R.id.search_edit, "")
        // An empty query lists every product again, the T/H sensor included.
        host.waitFor("MST01 INDUSTRIAL T/H SENSOR")
        host.type(com.melrelix.v3.base.platform.common.R.id.search_edit, "mg7")
        host.until { !it.texts().contains("MST01 INDUSTRIAL T/H SENSOR") }.click("MG7 WI-FI GATEWAY")
        assertEquals("com.melrelix.gateway.mg7.view.activity.ScanDevicesListActivity", host.started.last().component!!.className)
    }

    @Test
    fun searchIgnoresTheCaseOfTheKey() {
        val host = home()
        host.click(host.view(R.id.iv_home_search))
        host.waitFor("S4 DOOR SENSOR").type(com.melrelix.v3.base.platform.common.R.id.search_edit, "wifi4g")
        // Even ignoring case, wifi4g is not part of the shown name WI-FI/4G, so the row is matched
        // on some text other than its title.
        host.until { !it.texts().contains("S4 DOOR SENSOR") }.waitFor("MSR01 WI-FI/4G RADAR SENSOR")
    }

    @Test
    fun mineOpensAboutAndTheContactDialog() {
        val host = home().click("Mine").click("About us")
        assertTrue(host.isOn(AboutUsActivity::class.java))
        host.waitFor("V1.0.0")
        host.back().click("Contact us")
        // The Contact us dialog shows the support address.
        host.waitFor("Contact us at support@vendor.example")
    }

    @Test
    fun questionMarkOpensTheTipsWhoseKeyCanBeCopied() {
        val host = home()
        host.click(host.view(R.id.iv_home_question))
        assertTrue(host.isOn(SensorTipActivity::class.java))
        host.click(host.view(com.melrelix.v3.busi_policy.R.id.copy_key_btn))
        val clipboard = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the key shown on the tips page on the clipboard.
        assertEquals("3141592653589793", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Only the router reaches the module grid (the splash's launchResult is launched by nothing). */
    @Test
    fun moduleGridShowsThisPackagesModulesAndOpensTheirScanLists() {
        val host = home()
        DRouter.build("/app/main_activity").start(host.top)
        host.settle()
        assertTrue(host.isOn(MainActivity::class.java))
        assertTrue(host.texts().containsAll(listOf("MWC01", "MBT02")))
        // Only this package's modules are listed: MWC01 and MBT02 appear, MG5 does not.
        assertFalse(host.texts().contains("MG5"))
        host.click("MBT02")
        assertEquals("com.melrelix.v3.busi.mbt02.view.activity.MBT02ScanDeviceListActivity", host.started.last().component!!.className)
    }
}
