/*
 * Wraps Toast.makeText with checks for a null context and an empty message. It always passes the
 * application context, so the toast keeps no reference to an activity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from any context; empty messages are not shown.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int messageRes) {
        if (context == null) {
            return;
        }
        // getString throws when the resource id does not exist.
        show(context, context.getString(messageRes));
    }
}
