/*
 * Gives every item view of a RecyclerView the same top offset, so the list draws a gap of
 * topMargin pixels above each item.
 */
package com.syrorix.databindingtools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given height above every item of a list.
 */
public class TopMarginItemDecoration extends RecyclerView.ItemDecoration {
    public final int topMargin;

    public TopMarginItemDecoration(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first item gets the gap too, and the left, right and bottom offsets stay zero.
        outRect.set(0, topMargin, 0, 0);
    }
}
