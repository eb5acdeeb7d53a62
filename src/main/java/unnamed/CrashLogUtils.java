/*
 * Builds the crash text from the app info, the Build fields, the current time and the throwable's
 * printed stack trace, and finds the newest crash file in a FileUtils folder; both are stateless
 * static helpers.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The text of a crash as the crash screen shows and shares it, and the crash files kept on disk.
 */
public final class CrashLogUtils {
    private CrashLogUtils() {
    }

    /** App version, device, time and the stack trace (with its causes) of throwable. */
    public static String formatCrashInfo(Context context, Throwable throwable) {
        StringBuilder text = new StringBuilder();
        AppInfo info = App.INSTANCE.getAppInfo();
        text.append("App: ").append(context.getPackageName());
        // With no AppInfo, the first line holds only the package name.
        if (info != null) {
            text.append(' ').append(info.versionName).append(" (").append(info.versionCode).append(')');
        }
        text.append("\nDevice: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(')');
        text.append("\nTime: ").append(new SimpleDateFormat(App.DATE_FORMAT, Locale.getDefault()).format(new Date()));
        text.append("\n\n");
        // A null throwable leaves the text ending after the header and its blank line.
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            PrintWriter writer = new PrintWriter(trace);
            // printStackTrace also writes the "Caused by" sections, so the whole cause chain lands
            // in the text.
            throwable.printStackTrace(writer);
            writer.close();
            text.append(trace);
        }
        return text.toString();
    }

    /** The newest file in the app's folder of that type, or null when it holds none. */
    public static File getLogFile(Context context, FileUtils.FolderType type) {
        // The filter drops subfolders; listFiles gives null when the folder is missing or
        // unreadable, and that ends as a null result.
        File[] files = FileUtils.getFolder(context, type).listFiles(File::isFile);
        File newest = null;
        if (files != null) {
            for (File file : files) {
                // Strict greater-than keeps the earlier listed file when two share a modification
                // time.
                if (newest == null || file.lastModified() > newest.lastModified()) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}
