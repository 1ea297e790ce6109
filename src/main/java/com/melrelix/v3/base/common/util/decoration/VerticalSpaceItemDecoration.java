/*
 * Adds a fixed gap below every RecyclerView item by setting only the bottom offset, leaving the
 * other sides of outRect untouched.
 */
package com.melrelix.v3.base.common.util.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap is in pixels, as item offsets are, and the last item gets it too.
     */
    private int space;

    public VerticalSpaceItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
