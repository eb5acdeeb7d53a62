/*
 * Reserves a gap after every item but the last and paints the divider drawable in it, along the
 * list's orientation. getItemOffsets and onDraw both take the size from thickness: the drawable's
 * own size in that direction, or the given size when it has none. The painted band therefore
 * always fills the gap that was reserved.
 */
package com.syrorix.databindingtools;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawn between items (none after the last), in the list's orientation. A drawable
 * without an intrinsic size (a ColorDrawable) is drawn height pixels thick.
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int size;
    private int orientation = RecyclerView.VERTICAL;

    public CustomDividerItemDecoration(Drawable divider, int size) {
        this.divider = divider;
        this.size = size;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private int thickness() {
        int intrinsic = orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A ColorDrawable reports -1 as its size, so it falls back to size; a drawable 2 px high
        // gives 2 whatever size is.
        return intrinsic > 0 ? intrinsic : size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Compared with the adapter's count, so the last item has no gap and the list ends flush.
        boolean last = position == state.getItemCount() - 1;
        if (last) {
            // setEmpty matters because outRect may still hold values from an earlier call.
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int thickness = thickness();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Skipped so nothing is painted into the space after the last item, which has no gap.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the divider attached to an item that is animating.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + thickness);
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + thickness, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
