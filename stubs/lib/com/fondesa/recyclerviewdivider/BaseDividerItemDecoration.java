/*
 * Replacement for recycler-view-divider (com.fondesa.recyclerviewdivider: in the served 3.x,
 * DividerDecoration is a Kotlin file facade that the Kotlin callers here cannot name): a decoration
 * that a list adds to itself. Called members only.
 */
package com.fondesa.recyclerviewdivider;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {

    /** Adds this decoration to the list once. */
    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }
}
