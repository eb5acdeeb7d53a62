/*
 * Keeps one static timestamp shared by every caller in the process, so a tap on any control counts
 * against the last accepted tap anywhere.
 */
package com.syrorix.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a new one: a tap within the interval after the last accepted tap is
 * a repeat, which the caller ignores.
 */
public class DoubleClickUtils {
    public static final long DEFAULT_INTERVAL = 800;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last tap (a restarted clock) starts afresh.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
