/*
 * Restarts the app at its welcome screen, either on top of the current screens or in place of
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.com.syrorix.edu.parent.ui.WelcomeActivity;

/**
 * Starts the app from its launcher screen.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    /**
     * Opens the launcher screen in a new task; unless keepTask, the screens open now are closed.
     */
    public static void launch(Context context, boolean keepTask) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        // NEW_TASK is required when context is not an Activity, for example an Application or
        // Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!keepTask) {
            // Together with NEW_TASK, CLEAR_TASK removes every screen of the existing task before
            // the welcome screen opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
}
