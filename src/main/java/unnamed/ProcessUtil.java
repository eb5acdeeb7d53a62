/*
 * Finds a process name by pid, first from the running-process list, then from the kernel's command
 * line, and kills the current process.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Process helpers.
 */
public final class ProcessUtil {
    private ProcessUtil() {
    }

    /** The name of the process with the given pid, or "" when it cannot be found. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // Returns the first entry with this pid; a null manager, a null list or no
                    // match falls through to /proc.
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // The system may hide the list; the kernel still names the process.
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buffer = new byte[256];
            int n = in.read(buffer);
            int end = 0;
            // cmdline holds NUL-separated arguments, so the name is the bytes before the first
            // NUL, at most 256; at end of file read gives -1, the loop is skipped and "" is
            // returned.
            while (end < n && buffer[end] != 0) {
                end++;
            }
            if (end > 0) {
                return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
            }
        } catch (IOException ignored) {
        }
        return "";
    }

    /** Ends this process at once (the system starts a new one for a screen still asked for). */
    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }
}
