package unnamed;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class LogUtil {
    public static final String TAG = "ParentApp";

    private LogUtil() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
