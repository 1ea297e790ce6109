/*
 * The README's start command: runs the app in its host (Robolectric) from the launcher activity, prints
 * what each screen shows and saves a PNG screenshot of the last one.
 *   -Dapp.clicks="Agree|MST01 ..."  texts to click, one after another, as a user does (optional)
 *   -Dapp.screenshot=FILE           where the PNG goes (default target/app-start.png)
 */
package com.melrelix.v3.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val host = AppHost().launch().settle(3000)
        show(host)
        System.getProperty("app.clicks").orEmpty().split('|').filter { it.isNotBlank() }.forEach {
            println("> click \"$it\"")
            host.click(it.trim(), 3000)
            show(host)
        }
        val png = host.screenshot(File(System.getProperty("app.screenshot", "target/app-start.png")))
        println("screenshot: ${png.absolutePath}")
    }

    private fun show(host: AppHost) {
        println("== ${host.top.javaClass.name}")
        host.texts().forEach { println("  $it") }
    }
}
