/*
 * Each public method picks one of three opaque ARGB colours and passes it to show, which builds a
 * short Snackbar on that background with white text.
 */
package com.syrorix.util;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Short messages at the bottom of the screen, coloured by kind: error, info or success. */
public class SnackBarUtils {
    public static final int COLOR_ERROR = 0xffe65b5b;
    public static final int COLOR_INFO = 0xff3a8ee6;
    public static final int COLOR_SUCCESS = 0xff35b36b;

    public static void errorShort(View view, String message) {
        show(view, message, COLOR_ERROR);
    }

    public static void infoShort(View view, String message) {
        show(view, message, COLOR_INFO);
    }

    public static void successShort(View view, String message) {
        show(view, message, COLOR_SUCCESS);
    }

    private static void show(View view, String message, int color) {
        if (view == null || message == null) {
            return;
        }
        // Snackbar.make searches up from view for a suitable parent, so any view on the screen
        // will do.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(color);
        snackbar.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
