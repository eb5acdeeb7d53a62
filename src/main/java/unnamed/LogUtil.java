/*
 * Sends every message to Android's log under the one fixed tag, so a single filter shows all of
 * the app's output.
 */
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

    /** An error that a part of the app (tag) reports. */
    public static void error(String tag, String message) {
        // The caller's tag goes into the text, since the log tag itself stays fixed.
        Log.e(TAG, tag + ": " + message);
    }

    /** An exception that was caught and dropped. */
    public static void error(Throwable throwable) {
        // getMessage can be null; String.valueOf turns it into "null", and the stack trace still
        // goes along with the throwable.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
