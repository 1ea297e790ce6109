/*
 * Draws a drawable as a divider under each visible RecyclerView child except the last.
 * `onDrawOver` paints after the children, so the divider appears on top of the items. The divider
 * is inset horizontally by the parent's padding plus the optional margins, and its thickness is
 * the drawable's intrinsic height.
 */
package com.melrelix.v3.base.common.util.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    context: Context,
    @DrawableRes drawableId: Int,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once from the resource id. If it resolves to null, nothing is drawn.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableId)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) return
        val left = parent.paddingLeft + marginLeft
        // With width 1080, paddingRight 0 and marginRight 16, the divider ends at x 1064.
        val right = parent.width - parent.paddingRight - marginRight
        val childCount = parent.childCount
        for (i in 0 until childCount - 1) { // skip drawing for the last item
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            // The same drawable is moved to each child's bounds before each draw.
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
