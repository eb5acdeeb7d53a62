/*
 * Paints only a rounded rectangle; the library's bubbles also draw an arrow.
 */
package com.cpiz.android.bubbleview;

/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), which no registry serves: only the
 * members the app calls.
 */

import android.graphics.drawable.GradientDrawable;

/**
 * The rounded background of a bubble: filled, with an optional one-pixel-per-dp border.
 */
final class BubbleDrawable extends GradientDrawable {
    private final float density;
    private int borderColor;

    BubbleDrawable(float density) {
        this.density = density;
        setCornerRadius(8 * density);
    }

    void setBorder(int color) {
        borderColor = color;
        setStroke(color != 0 ? Math.max(1, Math.round(density)) : 0, color);
    }

    int getBorder() {
        return borderColor;
    }
}
