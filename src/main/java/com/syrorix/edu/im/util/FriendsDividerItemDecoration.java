/*
 * Reserves space around the rows of a RecyclerView and draws into it. getItemOffsets leaves one
 * pixel below every row and a band of tagHeight above each row whose item has a tag. onDraw fills
 * those spaces with a line and the tag text. Both read the tag through tagAt, which looks it up by
 * adapter position in a BaseBindAdapter's items.
 */
package com.syrorix.edu.im.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.BaseBindAdapter;

import java.util.List;

import unnamed.Taggable;

/**
 * Divider lines between the rows of a vertical list, and above each row whose item is Taggable
 * with a tag, a band with that tag as a label (e.g. the type of the discussions below it).
 */
public class FriendsDividerItemDecoration extends DividerItemDecoration {
    /**
     * The four resource ids given to the constructor are resolved once, into these paints and
     * pixel sizes.
     */
    public final Paint linePaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int padding;
    public final int tagHeight;

    public FriendsDividerItemDecoration(Context context, int orientation, int dividerColorRes, int textColorRes, int textSizeRes,
                                        int paddingRes, int tagHeightRes) {
        super(context, orientation);
        linePaint.setColor(ContextCompat.getColor(context, dividerColorRes));
        textPaint.setColor(ContextCompat.getColor(context, textColorRes));
        textPaint.setTextSize(context.getResources().getDimension(textSizeRes));
        padding = context.getResources().getDimensionPixelSize(paddingRes);
        tagHeight = context.getResources().getDimensionPixelSize(tagHeightRes);
    }

    /** The tag of the item shown at the adapter position, or null. */
    public static String tagAt(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof BaseBindAdapter) {
            List<?> items = ((BaseBindAdapter) adapter).getItems();
            // The range check also covers NO_POSITION (-1) for a view being removed. Other
            // adapters and untagged items give null.
            if (position >= 0 && position < items.size() && items.get(position) instanceof Taggable) {
                Object tag = ((Taggable) items.get(position)).getTag();
                // A null tag means the row gets no band.
                return tag != null ? tag.toString() : null;
            }
        }
        return null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The top gets tagHeight when the row is tagged, and the bottom always gets 1px for the
        // line drawn in onDraw. Left and right stay 0.
        outRect.set(0, tagAt(parent, position) != null ? tagHeight : 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line fills the 1px reserved under the child and spans the parent's width inside
            // its padding.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, linePaint);
            String tag = tagAt(parent, parent.getChildAdapterPosition(child));
            if (tag != null) {
                // The baseline sits above the child's top by half the spare height. A tagHeight of
                // 40 and a text size of 20 put it 10px above the top, so the text spans roughly
                // 30px to 10px above the row, centred in the band.
                float baseline = child.getTop() - (tagHeight - textPaint.getTextSize()) / 2f;
                c.drawText(tag, parent.getPaddingLeft() + padding, baseline, textPaint);
            }
        }
    }
}
