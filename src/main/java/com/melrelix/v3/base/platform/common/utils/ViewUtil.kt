package com.melrelix.v3.base.platform.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView

object ViewUtil {

    /** The whole content of the scroll view (all of its height), on white; null when it has no size. */
    @JvmStatic
    fun getBitmapByView(scrollView: NestedScrollView): Bitmap? {
        var height = 0
        // Adds up the children's heights rather than the view's own height, so content scrolled
        // out of sight is captured too.
        for (i in 0 until scrollView.childCount) height += scrollView.getChildAt(i).height
        if (scrollView.width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Fills with white first, because a new ARGB_8888 bitmap starts fully transparent.
        canvas.drawColor(Color.WHITE)
        scrollView.draw(canvas)
        return bitmap
    }

    /** The view as it shows, on white (at least 1 x 1 pixel). */
    @JvmStatic
    fun createViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}
