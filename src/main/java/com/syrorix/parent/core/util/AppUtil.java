/*
 * Static helpers with no shared state: a search highlighter, a relative time formatter for circle
 * posts, a status bar height lookup, and a stream-to-file copy that LubanUtil uses.
 */
package com.syrorix.parent.core.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Helpers of the parent module's screens. */
public class AppUtil {
    /** The colour a search filter is marked with in a list's text. */
    public static final int FILTER_COLOR = Color.parseColor("#35B36B");

    /**
     * The text with every occurrence of filter (ignoring case) in colour; a null text is "", an
     * empty filter marks nothing.
     */
    public static CharSequence getCharSequenceStr(Context context, String text, String filter) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // A null text has already become "" above, so both empty cases return the text unmarked.
        if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(text)) {
            return builder;
        }
        // Both sides are lowercased with the root locale so the search ignores case; e.g. "Math
        // class" with filter "MATH" marks 0 to 4.
        String lower = text.toLowerCase(Locale.ROOT);
        String key = filter.toLowerCase(Locale.ROOT);
        int from = lower.indexOf(key);
        while (from >= 0) {
            builder.setSpan(new ForegroundColorSpan(FILTER_COLOR), from, from + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the end of the previous match, so matches never
            // overlap: "aaaa" with "aa" marks 0–2 and 2–4, while "aaa" marks only 0–2.
            from = lower.indexOf(key, from + key.length());
        }
        return builder;
    }

    /**
     * When a circle message was made: the time of day for today, "昨天 HH:mm" for yesterday, the
     * date for this year, and the full date before; "" when unknown.
     */
    public static CharSequence getCircleDateTime(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Within the same year, days are counted by day of year. For example, on 15 March a date
        // of 14 March 08:05 gives days 1 and "昨天 08:05", and one of 2 March 08:05 gives "03-02
        // 08:05".
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return DateFormat.format("HH:mm", date);
            } else if (days == 1) {
                return DateFormat.format("昨天 HH:mm", date);
            }
            return DateFormat.format("MM-dd HH:mm", date);
        }
        return DateFormat.format("yyyy-MM-dd HH:mm", date);
    }

    /** The height of the status bar in pixels, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own dimension by name; getIdentifier returns 0 when it doesn't
        // exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Copies the stream into file (after what it holds when append), then closes the stream. */
    public static void saveToFile(InputStream in, File file, boolean append) throws IOException {
        // try-with-resources closes both the stream and the file, also when reading or writing
        // throws.
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
