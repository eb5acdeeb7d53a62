/*
 * Static helpers only; getScreenWidth reads the display metrics on each call, so the value follows
 * rotation.
 */
package unnamed;

import android.content.Context;

/**
 * Screen measures.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** The width of the screen in pixels, in its current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
