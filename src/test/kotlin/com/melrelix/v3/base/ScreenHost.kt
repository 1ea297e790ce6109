package com.melrelix.v3.base

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.melrelix.v3.host.AppHost
import com.melrelix.v3.host.resetDialogX

/**
 * A plain screen that hosts the shared dialogs and opens the screens it starts, as a product screen
 * does: the app's host opens the activity it started and, when that one finishes, hands its result back.
 */
class ScreenHost {
    private val app = AppHost()
    val host: AppCompatActivity

    init {
        // Resets the shared dialog state before the screen is opened.
        resetDialogX()
        // A bare AppCompatActivity is enough to host the shared dialogs.
        host = app.open(Intent(app.app, AppCompatActivity::class.java)) as AppCompatActivity
        // Lets the screen finish opening before a test shows anything on it.
        settle()
    }

    val top: Activity get() = app.top

    /** Lets the main looper run for the given time; opens a started activity, closes a finished one. */
    fun settle(millis: Long = 500): ScreenHost = apply { app.settle(millis) }

    /** The texts shown on the top window (dialogs included), top to bottom. */
    fun texts(): List<String> = app.texts()

    fun <T : View> view(id: Int): T = app.view(id)

    /** Clicks the shown view with this id, then lets the app run. */
    fun click(id: Int): ScreenHost = apply { app.click(view<View>(id), 500) }
}
