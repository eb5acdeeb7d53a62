/*
 * Sets the window's status bar to transparent and sets its icon tint, one activity at a time.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Makes the status bar transparent over the screen's own top, with dark or light icons.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** darkIcons: dark status-bar icons for a light screen top; false for light icons. */
    public static void apply(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // A light status bar means dark icons, so darkIcons maps straight across.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
