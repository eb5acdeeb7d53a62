/*
 * Draws a timeline behind a RecyclerView: a vertical center line from the middle of the first
 * visible child down to the bottom padding, plus, for each visible child, a dot on that line and a
 * short connector to the child. getItemOffsets narrows one side gap on alternating positions, and
 * onDraw draws the line first so the dots and connectors paint over it. The three drawables and
 * spacing are public fields that must be set before the list draws.
 */
package cn.com.syrorix.edu.parent.ui.timeline;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TimeLineItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable dotDrawable;

    public Drawable lineDrawable;

    public Drawable connectorDrawable;

    public int spacing;

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int width = parent.getMeasuredWidth();

        int start = top;

        if (parent.getChildCount() > 0) {
            View view = parent.getChildAt(0);
            start = view.getTop() + (view.getBottom() - view.getTop()) / 2;
        }
        // A 2-pixel-wide strip centered on the parent's width.
        lineDrawable.setBounds(width / 2 - 1, start, width / 2 + 1, bottom);
        lineDrawable.draw(c);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int width = parent.getMeasuredWidth();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // The dot is centered vertically on the child, and the connector below is a 2-pixel
            // strip at the child's middle.
            final int top = view.getTop() + (view.getBottom() - view.getTop()) / 2 - dotDrawable.getIntrinsicHeight() / 2;
            final int bottom = top + dotDrawable.getIntrinsicHeight();
            final int left = view.getRight();
            final int right = width / 2;
            final int top2 = view.getTop() + (view.getBottom() - view.getTop()) / 2;
            final int bottom2 = top2 + 2;

            // connect the item's near edge to the center line
            if (view.getLeft() > right) {
                connectorDrawable.setBounds(right, top2, view.getLeft(), bottom2);
            } else {
                connectorDrawable.setBounds(left, top2, right, bottom2);
            }
            connectorDrawable.draw(c);

            final int left2 = width / 2 - dotDrawable.getIntrinsicWidth() / 2;
            final int right2 = width / 2 + dotDrawable.getIntrinsicWidth() / 2;
            dotDrawable.setBounds(left2, top, right2, bottom);

            dotDrawable.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        outRect.bottom = spacing;
        // Every side starts at spacing, position 1 gets 3.5 times spacing on top, and one side
        // drops to a quarter: with spacing 16, even positions get left 4, odd positions get right
        // 4, and position 1 gets top 56.
        int position = parent.getChildAdapterPosition(view);
        if (position == 1) {
            outRect.top = (int) (spacing * 3.5);
        } else {
            parent.getChildCount();
        }

        int spacing = this.spacing / 4;
        if (position % 2 == 0) {
            outRect.left = spacing;
        } else {
            outRect.right = spacing;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line is drawn first, so each dot and connector paints over it.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
