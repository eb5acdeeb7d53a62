/*
 * Reserves size pixels below each qualifying row in getItemOffsets and paints a rectangle in the
 * paint's colour into that gap in onDraw; both decide per row through hasDivider. The left and
 * right ends come from the list's padding plus margin, so every line has the same width whatever
 * the row. Builder collects colour, thickness, margin and the last-row choice, and the decoration
 * copies them once at build.
 */
package com.syrorix.base.view.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list, inset by a margin on both sides; under the last row
 * only when showLastDivider was asked.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int margin;
    private final boolean showLastDivider;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        margin = builder.margin;
        showLastDivider = builder.showLastDivider;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Rows being removed have no adapter position and get no divider, and with no adapter
        // every row has one. With 5 items and showLastDivider unset, positions 0 to 3 qualify and
        // 4 does not.
        return position != RecyclerView.NO_POSITION
                && (showLastDivider || adapter == null || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is offset, and that is the space onDraw fills.
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // Adding the translation keeps the line under the row while an item animation
                // moves it.
                int top = child.getBottom() + (int) child.getTranslationY();
                c.drawRect(left, top, right, top + size, paint);
            }
        }
    }

    public static class Builder {
        private int color = Color.LTGRAY;
        /**
         * Defaults to a light grey line one pixel thick.
         */
        private int size = 1;
        private int margin;
        private boolean showLastDivider;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** The line's thickness in pixels. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /** The inset in pixels on the left and the right. */
        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder showLastDivider() {
            showLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
