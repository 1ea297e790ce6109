/*
 * Shows each dialog from DialogUtil and LoadingDialogUtil on a ScreenHost and drives it through
 * its views. The tests then check the action results gathered in done, the texts left on screen,
 * the clipboard and toasts. Every show is followed by settle(), so the dialog's views exist before
 * they are read or clicked.
 */
package com.melrelix.v3.base.platform.common.utils

import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.view.KeyEvent
import android.widget.EditText
import com.melrelix.v3.base.ScreenHost
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.host.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared dialogs, shown on a screen as the product screens show them. */
@RunWith(RobolectricTestRunner::class)
class DialogUtilTest {
    private val screen = ScreenHost()
    /**
     * Gathers, in order, what each dialog's actions report, so one assertion checks both which
     * actions ran and in what order.
     */
    private val done = arrayListOf<String>()

    @Test
    fun inputDialogKeepsOnlyWhatItsFiltersAllowAndHandsTheTextBack() {
        // the filters of the secret-key dialogs: letters and digits only, at most 16
        DialogUtil.showCommonInputButtonDialog(screen.host, "Secret key", null, "Enter the key", arrayOf(
            RegexUtil.emojiFilter, RegexUtil.spaceFilter, RegexUtil.specEnCharfilter,
            RegexUtil.specCnCharfilter, RegexUtil.cnCharFilter, InputFilter.LengthFilter(16)
        ), false, positiveAction = { text, _ -> done.add(text) })
        screen.settle()
        // Through the filters, the space, the surrogate-pair emoji, the Chinese character, the
        // full-width mark, '-' and '_' are dropped, leaving "abcdef1234567890123". The
        // 16-character limit then cuts that to "abcdef1234567890".
        screen.view<EditText>(R.id.input_edit_text).setText("ab c\uD83D\uDE00d中！e-f_1234567890123")
        screen.click(R.id.common_dialog_confirm_btn)
        assertEquals(listOf("abcdef1234567890"), done)
        // Confirming also closes the dialog, so its title is gone from the screen.
        assertFalse(screen.texts().contains("Secret key"))
    }

    @Test
    fun twoButtonDialogRunsTheActionOfTheButtonPressed() {
        // Either button closes the dialog, so it is shown a second time to press the other button.
        val show = {
            DialogUtil.showCommonTwoBtDialog(screen.host, "Reset", "Reset the device?", okText = "Reset",
                positiveAction = { label, _ -> done.add(label) }, negativeAction = { done.add("cancelled") })
            screen.settle()
        }
        show()
        assertTrue(screen.texts().containsAll(listOf("Reset the device?", "Cancel")))
        screen.click(R.id.common_dialog_cancel_btn)
        show()
        screen.click(R.id.common_dialog_confirm_btn)
        // The negative action gets no label, so it records "cancelled". The positive action gets
        // the okText label "Reset".
        assertEquals(listOf("cancelled", "Reset"), done)
        assertFalse(screen.texts().contains("Reset the device?"))
    }

    @Test
    fun oneButtonDialogFallsBackToOk() {
        // With a null title and a null buttonText, only the message and the default "OK" are
        // shown, and "OK" is the label passed to the action.
        DialogUtil.showCommonOneBtDialog(screen.host, null, "Firmware updated", buttonText = null) { label, _ -> done.add(label) }
        screen.settle()
        assertEquals(listOf("Firmware updated", "OK"), screen.texts())
        screen.click(R.id.common_dialog_confirm_btn)
        assertEquals(listOf("OK"), done)
    }

    @Test
    fun gnssDialogShowsHemispheresAndCopiesThePosition() {
        DialogUtil.showGNSSDialog(screen.host, 22.5, -113.25, 35.0)
        screen.settle()
        // Latitude 22.5 gets N. Longitude -113.25 is shown as 113.25 with W, so the sign becomes
        // the hemisphere letter. Altitude is shown as given.
        assertTrue(screen.texts().containsAll(listOf("22.5N", "113.25W", "35.0")))
        screen.click(R.id.copy_iccid_iv)
        val clipboard = screen.host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Latitude:22.5N \nLongitude:113.25W \nAltitude:35.0", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.melrelix.v3.base.platform.common.R.string.common_copy_success), toast())
        // Copying the position also closes the dialog.
        assertFalse(screen.texts().contains("22.5N"))
    }

    @Test
    fun loadingDialogChangesItsMessageAndBackGoesToTheListener() {
        LoadingDialogUtil.showLoadingDialog()
        screen.settle()
        assertTrue(screen.texts().contains("Loading"))
        // The open loading dialog takes the new message in place of "Loading".
        LoadingDialogUtil.showLoadingDialogForChangedMessage("Reading the ICCID")
        screen.settle()
        assertTrue(screen.texts().contains("Reading the ICCID"))
        // The listener is set on LoadingDialogUtil rather than on this screen. A back key down and
        // up reach it, and it returns true. It is cleared afterwards so it does not remain set
        // after the test.
        LoadingDialogUtil.setOnBackPressedListener { done.add("disconnect"); true }
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) screen.host.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        screen.settle()
        LoadingDialogUtil.setOnBackPressedListener(null)
        assertEquals(listOf("disconnect"), done)
        // The back press also closes the loading dialog.
        assertFalse(screen.texts().contains("Reading the ICCID"))
    }
}
