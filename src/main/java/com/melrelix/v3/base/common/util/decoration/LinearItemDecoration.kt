/*
 * getItemOffsets reserves height pixels below each item but the last. onDraw then paints a filled
 * rect of the resolved colour into that space for each child on screen, spanning the list's width
 * between its paddings. Both methods skip the last adapter position and views with no position, so
 * lines are drawn exactly where space was reserved.
 */
package com.melrelix.v3.base.common.util.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of height pixels, in the colour resource color, under every item of a vertical list but
 * the last.
 */
class LinearItemDecoration(
    context: Context,
    private val height: Int = 1,
    @ColorRes color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The colour resource is resolved once, here, so the paint keeps that colour for the life of
     * this decoration.
     */
    private val paint = Paint().apply {
        this.color = ContextCompat.getColor(context, color)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // state.itemCount - 1 is the last position: with 5 items, positions 0 to 3 get the gap and
        // 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The line starts below the child's bottom margin, so it sits in the offset just
            // reserved rather than over the margin.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left, top.toFloat(), right, (top + height).toFloat(), paint)
        }
    }
}
