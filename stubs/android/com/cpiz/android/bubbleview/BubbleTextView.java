/*
 * Shows text on a rounded background with no arrow, unlike the library's BubbleTextView.
 */
package com.cpiz.android.bubbleview;

/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), which no registry serves: only the
 * members the app calls.
 */

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text drawn in a bubble.
 */
public class BubbleTextView extends AppCompatTextView implements BubbleStyle {
    private final BubbleDrawable bubble;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bubble = new BubbleDrawable(getResources().getDisplayMetrics().density);
        if (getBackground() == null) {
            setBackground(bubble);
        }
    }

    @Override
    public void setFillColor(int color) {
        bubble.setColor(color);
        setBackground(bubble);
    }

    @Override
    public void setBorderColor(int color) {
        bubble.setBorder(color);
        setBackground(bubble);
    }
}
