/*
 * The app's host for runs and tests: Robolectric stands in for the Android device. AppHost starts the app
 * from its launcher activity, opens each activity the app starts (DRouter, Intents, result launchers) as the
 * system would, hands results back when an activity finishes, and reads the screen: its visible texts, a
 * click on a text, typing into an edit field, a PNG screenshot. Tests and the README's start command (AppStart)
 * drive the app through it.
 */
package com.melrelix.v3.host

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PermissionGroupInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrelix.v3.busi_policy.view.activity.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.time.Duration
import java.util.Queue

class AppHost {
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** Every activity intent the app has started, in order (also those whose class is not in the build). */
    val started = ArrayList<Intent>()

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** How many activities are open; 0 once the app has closed. */
    val count: Int get() = stack.size

    /** The activity on top, the one the user sees. */
    val top: Activity get() = stack.last().get()

    init {
        clearBleRequestQueues()
        // The system's runtime permission groups with their labels, as a device has them (a permission
        // request's reason dialog shows them).
        for ((group, label) in mapOf("CALENDAR" to "calendar", "CALL_LOG" to "calllog", "CAMERA" to "camera",
                "CONTACTS" to "contacts", "LOCATION" to "location", "MICROPHONE" to "microphone", "NEARBY_DEVICES" to "nearby_devices",
                "NOTIFICATIONS" to "notifications", "PHONE" to "phone", "READ_MEDIA_AURAL" to "readMediaAural",
                "READ_MEDIA_VISUAL" to "readMediaVisual", "SENSORS" to "sensors", "SMS" to "sms", "STORAGE" to "storage")) {
            shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
                name = "android.permission-group.$group"
                packageName = "android"
                labelRes = Resources.getSystem().getIdentifier("permgrouplab_$label", "string", "android")
            })
        }
    }

    /** The phone is on Wi-Fi "office" (its address 127.0.0.1) with location on and allowed, as the Wi-Fi gateway screens need. */
    fun onOfficeWifi(): AppHost {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            setSSID("office")
            setBSSID("11:22:33:44:55:66")
            setNetworkId(1)
            setInetAddress(InetAddress.getByName("127.0.0.1"))
        }
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(info)
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return this
    }

    /** Starts the app from its launcher activity, as the launcher icon does. */
    fun launch(): AppHost {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        open(intent)
        return settle()
    }

    /** Starts the activity of an intent on top of the stack. */
    fun open(intent: Intent): Activity {
        // Intent flags and launch modes are not applied here, so every intent adds a new activity
        // on top; Android would instead, for FLAG_ACTIVITY_CLEAR_TOP, finish the activities above
        // an existing instance.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The old activity is paused and stopped before the new one is created; on Android it is
        // stopped only after the new one has resumed.
        stack.lastOrNull()?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(controller)
        return controller.get()
    }

    /**
     * Lets the app run for the given time: the main looper's clock moves on, background work has time to
     * post its results, the activities the app starts are opened, and finished ones are closed.
     */
    fun settle(millis: Long = 300): AppHost {
        var left = millis
        do {
            val step = minOf(left, 50L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(5)
            left -= step
            while (followStarted() || closeFinished()) {
                shadowOf(Looper.getMainLooper()).idle()
            }
        } while (left > 0)
        return this
    }

    private fun followStarted(): Boolean {
        val intent = shadowOf(app).nextStartedActivity ?: return false
        started.add(intent)
        val target = intent.component?.className ?: return true
        if (runCatching { Class.forName(target) }.isFailure) return true
        open(intent)
        return true
    }

    private fun closeFinished(): Boolean {
        val index = stack.indexOfLast { it.get().isFinishing }
        if (index < 0) return false
        val closed = stack.removeAt(index)
        val activity = closed.get()
        val result = shadowOf(activity)
        if (index > 0 && index == stack.size) {
            val caller = stack[index - 1]
            shadowOf(caller.get()).receiveResult(activity.intent, result.resultCode, result.resultIntent)
        }
        closed.pause().stop().destroy()
        // The closed activity is destroyed before the one below starts and resumes; on Android the
        // one below resumes first and the closed one is stopped and destroyed after.
        if (index == stack.size && stack.isNotEmpty()) stack.last().start().resume()
        return true
    }

    /** True when the top activity is of this class. */
    fun isOn(cls: Class<out Activity>) = stack.isNotEmpty() && cls.isInstance(top)

    /** The texts the user sees on the top activity's window (dialogs included), top to bottom. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        collect(top.window.decorView, out)
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty().ifEmpty { if (view is EditText) view.hint?.toString().orEmpty() else "" }
            if (text.isNotBlank()) out.add(text.trim())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /**
     * Lets the app run until a shown view has this text (lists are scrolled to find it), up to the given
     * time; fails with what the screen shows instead.
     */
    fun waitFor(text: String, millis: Long = 5000): AppHost {
        findText(text, millis)
        return this
    }

    /** Lets the app run until the condition holds, up to the given time; fails with what the screen shows. */
    fun until(millis: Long = 5000, condition: (AppHost) -> Boolean): AppHost {
        var left = millis
        while (!condition(this)) {
            if (left <= 0) throw AssertionError("condition not met on ${top.javaClass.simpleName}: ${texts()}")
            settle(100)
            Thread.sleep(20)
            left -= 100
        }
        return this
    }

    /** Clicks the shown view whose text is this (or its nearest clickable parent), then lets the app run. */
    fun click(text: String, millis: Long = 300): AppHost = click(findText(text, 5000), millis)

    private fun findText(text: String, millis: Long): View {
        var left = millis
        while (true) {
            val root = top.window.decorView
            val view = find(root) { it is TextView && it.text?.toString()?.trim() == text }
                ?: find(root) { it is TextView && it.text?.toString()?.contains(text) == true }
                ?: scrollTo(root, text)
            if (view != null) return view
            if (left <= 0) throw AssertionError("no \"$text\" on ${top.javaClass.simpleName}: ${texts()}")
            settle(100)
            Thread.sleep(20)
            left -= 100
        }
    }

    /** Scrolls each shown list from its start until a view with the text is laid out. */
    private fun scrollTo(root: View, text: String): View? {
        val lists = ArrayList<RecyclerView>()
        find(root) { if (it is RecyclerView) lists.add(it); false }
        for (list in lists) {
            while (list.canScrollVertically(-1) || list.canScrollHorizontally(-1)) list.scrollBy(-list.width, -list.height)
            while (true) {
                find(list) { it is TextView && it.text?.toString()?.trim() == text }?.let { return it }
                if (!list.canScrollVertically(1) && !list.canScrollHorizontally(1)) break
                list.scrollBy(list.width / 2, list.height / 2)
            }
        }
        return null
    }

    /** Clicks this view, or its nearest clickable parent, then lets the app run. */
    fun click(view: View, millis: Long = 300): AppHost {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        return settle(millis)
    }

    /** The shown view with this id on the top activity's window. */
    fun <T : View> view(id: Int): T = top.window.decorView.findViewById<T>(id) ?: throw AssertionError("no view $id")

    /** Types into the shown edit field with this id. */
    fun type(id: Int, text: String): AppHost {
        val edit = top.window.decorView.findViewById<EditText>(id) ?: throw AssertionError("no field $id")
        edit.setText(text)
        return settle()
    }

    /** Types into the shown edit field whose hint (or, where it has none, the text just before it) is this. */
    fun type(hint: String, text: String): AppHost {
        val edit = fields().firstOrNull { label(it) == hint } ?: throw AssertionError("no field \"$hint\" on ${top.javaClass.simpleName}: ${texts()}")
        edit.setText(text)
        return settle()
    }

    /** The shown views on the top activity's window (dialogs included), top to bottom. */
    fun shown(): List<View> = ArrayList<View>().also { list -> find(top.window.decorView) { list.add(it); false } }

    /** The shown edit fields. */
    fun fields(): List<EditText> = shown().filterIsInstance<EditText>()

    /** An edit field's hint, or the text of the view just before it. */
    fun label(edit: EditText): String? = edit.hint?.toString()?.trim() ?: (edit.parent as? ViewGroup)?.let { parent ->
        (parent.getChildAt(parent.indexOfChild(edit) - 1) as? TextView)?.text?.toString()?.trim()
    }

    /** Presses the system back button. */
    fun back(millis: Long = 300): AppHost {
        top.onBackPressed()
        return settle(millis)
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Draws the top activity's window (dialogs included) into a PNG file. */
    fun screenshot(file: File, width: Int = 1080, minHeight: Int = 1920): File {
        val root = top.window.decorView
        val exactWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // A screen whose content runs on below the window is drawn whole, as a taller picture.
        root.measure(exactWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val height = maxOf(minHeight, root.measuredHeight)
        root.measure(exactWidth, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        // As a frame does before it draws: edit fields scroll their text into the new size (one that the window
        // had cut short keeps it scrolled out of sight), and check marks end the tick animation no frame ran.
        root.viewTreeObserver.dispatchOnPreDraw()
        root.jumpDrawablesToCurrentState()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/**
 * The text of the latest toast: the first text in its view (ToastUtils shows it in a view of its own), or its
 * plain text where it has no view; null before any toast.
 */
fun toast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    @Suppress("DEPRECATION") val view = toast.view ?: return ShadowToast.getTextOfLatestToast()
    return firstText(view)
}

private fun firstText(view: View): String? = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstText(group.getChildAt(it)) } }

/** Clears the dialogs and the top activity that DialogX keeps in static fields, which outlive an earlier test. */
fun resetDialogX() {
    val base = Class.forName("com.kongzue.dialogx.interfaces.BaseDialog")
    for (name in listOf("uiThread", "activityWeakReference", "runningDialogList", "waitRunDialogX", "mMainHandler")) {
        base.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/**
 * The BLE SDKs keep one request queue per process, whose head is the request in flight until its answer
 * comes. An app that an earlier test left with a request in flight would keep it there and send nothing
 * more; a new app process starts with the queues empty.
 */
private fun clearBleRequestQueues() {
    for (name in listOf("com.melrelix.ble.combine.base.manager", "com.melrelix.ble.v3.manager", "com.melrelix.radar.manager",
            "com.rennotia.industry.manager", "com.valnora.mtb02.manager", "com.valnora.v3.mtb06.manager")) {
        val manager = runCatching { Class.forName("$name.BaseBleManager") }.getOrNull() ?: continue
        val instance = manager.declaredFields.firstOrNull { Modifier.isStatic(it.modifiers) && it.type == manager }
            ?.apply { isAccessible = true }?.get(null) ?: continue
        manager.declaredFields.filter { !Modifier.isStatic(it.modifiers) && Queue::class.java.isAssignableFrom(it.type) }
            .forEach { (it.apply { isAccessible = true }.get(instance) as Queue<*>).clear() }
    }
}
