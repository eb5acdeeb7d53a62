/*
 * Stores an unread count in preferences and broadcasts it with the package and class of the
 * launcher activity, so launchers that support badges can show it on the app icon. clear sets the
 * count to zero.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the app's launcher icon. Launchers that show counts listen for the
 * BADGE_COUNT_UPDATE broadcast; the last count is also kept in the preferences "launcher_badge".
 */
public class LauncherBadge {

    public static void setCount(Context context, int count) {
        // The count is saved before any early return, so it is kept even when no broadcast can be
        // sent.
        context.getSharedPreferences("launcher_badge", Context.MODE_PRIVATE).edit().putInt("count", count).apply();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        // Without a launcher activity there is no icon to badge, so no broadcast is sent.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * Clearing is the same as setting 0; the stored value becomes 0 as well.
     */
    public static void clear(Context context) {
        setCount(context, 0);
    }
}
