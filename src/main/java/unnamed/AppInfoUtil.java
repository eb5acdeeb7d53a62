/*
 * Reads the installed package's version name from the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app package.
 */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    /** The version name of the installed package, or "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details. Only the version name is read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Both a missing version name and an unknown package give "", so callers never receive
            // null.
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
