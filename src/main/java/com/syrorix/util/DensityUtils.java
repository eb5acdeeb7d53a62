/*
 * Multiplies dp by the display density and rounds to the nearest pixel, e.g. 10 dp at density 2.75
 * is 27.5 + 0.5, giving 28 px.
 */
package com.syrorix.util;

import android.content.Context;

/** Converts density-independent pixels to the screen's pixels. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
