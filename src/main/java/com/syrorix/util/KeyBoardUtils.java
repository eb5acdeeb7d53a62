/*
 * Wraps InputMethodManager: opening focuses the field and then asks for the keyboard, and closing
 * hides it through the window token of the given view.
 */
package com.syrorix.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Opens the soft keyboard for a text field, or closes it. */
public class KeyBoardUtils {

    public static void openKeyboard(Context context, EditText editText) {
        // Focus comes first, since showSoftInput acts on the view that holds input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A null view (nothing focused) leaves the keyboard as it is. */
    public static void closeKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token names the window, so any view attached to that window closes the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
