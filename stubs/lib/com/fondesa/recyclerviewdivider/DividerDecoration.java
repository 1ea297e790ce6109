/*
 * Replacement for recycler-view-divider (com.fondesa.recyclerviewdivider: in the served 3.x,
 * DividerDecoration is a Kotlin file facade that the Kotlin callers here cannot name): a line of one
 * colour and size between the items of a list (across a vertical one, down a horizontal one), none
 * after the last. Called members only.
 */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends BaseDividerItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    private DividerDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Any layout manager but a horizontal LinearLayoutManager is treated as a vertical list in
     * this stub, so a vertical GridLayoutManager gets lines only under its rows and none between
     * its columns, unlike the library, which also divides the columns of a grid.
     */
    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) return;
        if (horizontal(parent)) outRect.right = size;
        else outRect.bottom = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = horizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            if (horizontal) c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            else c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color = Color.LTGRAY;
        private int size;

        Builder(Context context) {
            this.context = context;
            this.size = 1;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** size in the TypedValue unit (1 = dp). */
        public Builder size(int size, int unit) {
            this.size = Math.round(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(color, size);
        }
    }
}
