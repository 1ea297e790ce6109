/*
 * Tests three wheel pickers: a single option, an hour range and a temperature-humidity range. Each
 * test builds the dialog with its data, initial selection and a listener, and shows it on a
 * ScreenHost activity. It then drags one or both wheels with touch events and taps OK. The
 * listeners record into the shared picked list and dismiss the dialog, and the test compares that
 * list.
 */
package com.melrelix.v3.base.platform.common.widget

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.contrarywind.view.WheelView
import com.melrelix.v3.base.ScreenHost
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.interfaces.OnSelectSingleOptionListener
import com.melrelix.v3.base.platform.common.interfaces.OnSelectValueListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each picker is opened from a screen, a wheel is scrolled as a user does, and OK hands the pick back. */
@RunWith(RobolectricTestRunner::class)
class PickerDialogsTest {
    /**
     * Each test gets a fresh ScreenHost whose plain activity's fragment manager hosts the dialogs.
     */
    private val screen = ScreenHost()
    /**
     * Filled in call order: a single pick adds one value, a range pick adds two.
     */
    private val picked = arrayListOf<Any>()

    private fun show(dialog: DialogFragment): DialogFragment {
        // The show is only committed and laid out once the looper runs, so settling here gives the
        // dialog a view before requireView is used.
        dialog.show(screen.host.supportFragmentManager, "picker")
        screen.settle()
        return dialog
    }

    /** Drags the wheel up by the given number of rows (down when negative). */
    private fun scroll(dialog: DialogFragment, id: Int, rows: Int) {
        val wheel = dialog.requireView().findViewById<WheelView>(id)
        // A row is taken as a fifth of the wheel's height; on a 500 px wheel, rows = 2 lifts the
        // finger 200 px above where it went down.
        val row = wheel.height / 5f
        val x = wheel.width / 2f
        val y = wheel.height / 2f
        val time = SystemClock.uptimeMillis()
        // Only a down and an up 100 ms later are sent. A negative rows puts the up below the down,
        // scrolling the other way.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y - rows * row, 0))
    }

    private fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        // Settling lets the dismissal a listener starts run before the test asserts.
        screen.settle()
    }

    private fun singleListener() = object : OnSelectSingleOptionListener<String> {
        override fun onSelectCancel(dialog: DialogFragment) = dialog.dismiss()
        override fun onSelectValue(dialog: DialogFragment, value: String) {
            picked.add(value)
            dialog.dismiss()
        }
    }

    private fun rangeListener() = object : OnSelectValueListener<Int> {
        override fun onSelectCancel(dialog: DialogFragment) = dialog.dismiss()
        override fun onSelectValue(dialog: DialogFragment, first: Int, second: Int) {
            picked.addAll(listOf(first, second))
            dialog.dismiss()
        }
    }

    @Test
    fun singleOptionHandsBackTheScrolledToItem() {
        val dialog = show(SelectSingleOptionDialogFragment<String>()
            .setInitData("Interval", listOf("1 s", "2 s", "5 s", "10 s"), 1).setOnSelectValueListener(singleListener()))
        // From index 1, two rows on reach index 3, 10 s.
        scroll(dialog, R.id.option_wheelView, 2)
        click(dialog, R.id.tv_ok)
        assertEquals(listOf("10 s"), picked)
        // The listener's dismiss has removed the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun hourTimeHandsBackValuesFromTheMinimums() {
        val dialog = show(SelectHourTimeDialogFragment()
            .setInitData("Working hours", "Start", "h", 1, 24, "End", "h", 1, 24)
            .setInitialSelected(8, 18).setOnSelectValueListener(rangeListener()))
        // From 8, two rows on, the first wheel shows 10; the second stays at 18.
        scroll(dialog, R.id.tv_option1_wheelView, 2)
        assertEquals("10", dialog.requireView().findViewById<TextView>(R.id.tv_select_option1).text.toString())
        click(dialog, R.id.tv_dialog_ok)
        assertEquals(listOf(10, 18), picked)
    }

    @Test
    fun temperatureHumidityHandsBackListValuesNotPositions() {
        val dialog = show(SelectTemperatureHumidityDialogFragment()
            .setInitData("Min", (-30..-1).toList(), "Max", (0..50).toList())
            .setInitialSelected(0, 40).setOnSelectValueListener(rangeListener()))
        // From the first entry, -30, five rows on reach -25: the value at that position, not the
        // position 5.
        scroll(dialog, R.id.tv_option1_wheelView, 5)
        // The second wheel starts at 40 and moves back five rows to 35.
        scroll(dialog, R.id.tv_option2_wheelView, -5)
        click(dialog, R.id.tv_ok)
        assertEquals(listOf(-25, 35), picked)
    }
}
