/*
 * Declares just the colour setters.
 */
package com.cpiz.android.bubbleview;

/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), which no registry serves: only the
 * members the app calls.
 */

/**
 * A view drawn as a speech bubble with a fill and a border colour.
 */
public interface BubbleStyle {
    void setFillColor(int color);

    void setBorderColor(int color);
}
