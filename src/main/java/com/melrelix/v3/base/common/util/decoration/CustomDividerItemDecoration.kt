/*
 * Paints solid dividers of a fixed pixel thickness between the visible children of a RecyclerView.
 * `onDraw` runs before the children are drawn, so the dividers sit beneath the items and show only
 * in the gaps the item layout leaves for them. A horizontal LinearLayoutManager gets vertical bars
 * to the right of each child. Any other layout manager, or a vertical one, gets horizontal bars
 * below each child. The bars use the color and thickness passed to the constructor.
 */
package com.melrelix.v3.base.common.util.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomDividerItemDecoration(
    context: Context,
    @ColorInt private val color: Int,
    private val height: Int  // in pixels
): RecyclerView.ItemDecoration() {

    /**
     * Reused for every rectangle drawn, filled with the color given to the constructor.
     */
    private val paint = Paint().apply {
        color = this@CustomDividerItemDecoration.color
        style = Paint.Style.FILL
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        Log.d("CustomDivider", "onDraw called")
        val layoutManager = parent.layoutManager
        // Only a LinearLayoutManager with horizontal orientation takes this branch, and every
        // other layout manager falls through to the row-style branch.
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
            Log.d("CustomDivider", "HORIZONTAL called")
            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom
            val childCount = parent.childCount
            Log.d("CustomDivider", "HORIZONTAL childCount=$childCount")
            // Stops one short of childCount, so no divider follows the last visible child.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Starts the bar just past the child's right margin, so with right 200,
                // rightMargin 8 and height 2 the bar spans x 208 to 210.
                val left = child.right + params.rightMargin
                val right = left + height // add spacing width

                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        } else {
            Log.d("CustomDivider", "vertical called")
            // Bars span the full width inside the parent's padding.
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            Log.d("CustomDivider", "vertical childCount=$childCount")
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Starts the bar just below the child's bottom margin, so with bottom 300,
                // bottomMargin 4 and height 2 it spans y 304 to 306.
                val top = child.bottom + params.bottomMargin
                val bottom = top + height // add spacing height

                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }
}
