package com.melrelix.v3.base.common.util.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of space pixels between the items of a list, along its orientation; none before the first.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // <= 0 skips both the first item and NO_POSITION (-1).
        if (parent.getChildAdapterPosition(view) <= 0) return
        // Any layout manager other than a horizontal LinearLayoutManager (GridLayoutManager
        // included) gets the gap on top.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = space else outRect.top = space
    }
}
