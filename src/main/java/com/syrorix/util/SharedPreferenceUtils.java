/*
 * Stores every value in one private preferences file, picking the typed putter from the value's
 * runtime type and the typed getter from the default's type. A key must therefore be read with a
 * default of the type it was written with.
 */
package com.syrorix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small values (strings, numbers, booleans) in the module's preferences file; get answers
 * with the type of the default it is given.
 */
public class SharedPreferenceUtils {
    public static final String FILE_NAME = "syrorix_parent";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Long) {
            // Long, Integer, Boolean and Float get their own putters; anything else, e.g. a Double
            // or an enum, is stored as its toString text.
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply returns at once and writes in the background; the in-memory values are updated
        // first, so a get right after sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default reads back as a String, e.g. a Double default 1.5 is passed as "1.5".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
