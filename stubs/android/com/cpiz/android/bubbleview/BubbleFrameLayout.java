/*
 * Frames its content on a rounded background with no arrow, unlike the library's
 * BubbleFrameLayout.
 */
package com.cpiz.android.bubbleview;

/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), which no registry serves: only the
 * members the app calls.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A frame drawn as a bubble around its content.
 */
public class BubbleFrameLayout extends FrameLayout implements BubbleStyle {
    private final BubbleDrawable bubble;

    public BubbleFrameLayout(Context context) {
        this(context, null);
    }

    public BubbleFrameLayout(Context context, @Nullable AttributeSet attrs) {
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
