package com.melrelix.v3.base

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A plain screen that hosts the shared dialogs and opens the screens it starts, as a product screen
 * does: it opens the activity it started and, when that one finishes, hands its result back.
 */
class ScreenHost {
    private val stack = arrayListOf<ActivityController<out Activity>>()

    init {
        // DialogX keeps its dialogs and its top activity in static fields, which outlive an earlier test.
        val base = Class.forName("com.kongzue.dialogx.interfaces.BaseDialog")
        for (name in listOf("uiThread", "activityWeakReference", "runningDialogList", "waitRunDialogX", "mMainHandler")) {
            base.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        stack.add(Robolectric.buildActivity(AppCompatActivity::class.java).setup())
        settle()
    }

    val host: AppCompatActivity get() = stack.first().get() as AppCompatActivity
    val top: Activity get() = stack.last().get()

    /** Lets the main looper run for the given time; opens a started activity, closes a finished one. */
    fun settle(millis: Long = 500): ScreenHost {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { intent ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            stack.add(Robolectric.buildActivity(cls, intent).setup())
            settle()
        }
        if (stack.size > 1 && top.isFinishing) {
            val closed = stack.removeAt(stack.size - 1)
            val result = shadowOf(closed.get())
            shadowOf(top).receiveResult(closed.get().intent, result.resultCode, result.resultIntent)
            closed.pause().stop().destroy()
            settle()
        }
        return this
    }

    /** The texts shown on the top window (dialogs included), top to bottom. */
    fun texts(): List<String> = arrayListOf<String>().also { collect(top.window.decorView, it, true) }

    private fun collect(view: View, out: MutableList<String>, shownOnly: Boolean) {
        if (shownOnly && !view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out, shownOnly)
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { arrayListOf<String>().also { out -> collect(it, out, false) } }?.firstOrNull()

    fun <T : View> view(id: Int): T = top.window.decorView.findViewById(id) ?: throw AssertionError("no view $id")

    /** Clicks the shown view with this id, then lets the app run. */
    fun click(id: Int): ScreenHost {
        view<View>(id).performClick()
        return settle()
    }
}
