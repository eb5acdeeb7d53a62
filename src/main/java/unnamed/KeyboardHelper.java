/*
 * Manages the switch between the soft keyboard and a replacement panel for one text field. The
 * constructor sets the window's input mode and wires three listeners: a layout listener records
 * the keyboard height, a touch on the field hides the panel, and the toggle switches between the
 * two. showPanel gives the panel the recorded height before hiding the keyboard.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Switches a comment box between the soft keyboard and a panel (e.g. emoji) that takes the
 * keyboard's place: the toggle image swaps them, a tap on the text field brings the keyboard back.
 * The panel gets the height the keyboard last had, so the content above does not jump.
 */
public class KeyboardHelper {
    public final Window window;
    public final View content;
    public final View panel;
    public final EditText editText;
    public final ImageView toggle;
    /**
     * The last measured keyboard height in pixels; 0 until the keyboard has been seen.
     */
    private int keyboardHeight;

    public KeyboardHelper(Window window, View content, View panel, EditText editText, ImageView toggle) {
        this.window = window;
        this.content = content;
        this.panel = panel;
        this.editText = editText;
        this.toggle = toggle;
        // ADJUST_RESIZE shrinks the window above the keyboard, which lets the layout listener
        // measure the keyboard. STATE_VISIBLE opens the keyboard when the window shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            // The hidden height is the root view's height minus the bottom of the visible frame.
            int height = content.getRootView().getHeight() - visible.bottom;
            // Gaps up to a fifth of the root height are not taken as a keyboard. With a root of
            // 2000 px, a 120 px bottom inset is ignored and an 800 px keyboard is recorded.
            if (height > content.getRootView().getHeight() / 5) {
                keyboardHeight = height;
            }
        });
        editText.setOnTouchListener((v, event) -> {
            hidePanel();
            // Returning false lets the EditText still handle the touch, so focus, the cursor and
            // the keyboard work as usual.
            return false;
        });
        if (toggle != null) {
            toggle.setOnClickListener(v -> {
                // When the panel is showing, the toggle brings the keyboard back; otherwise it
                // opens the panel.
                if (panel.getVisibility() == View.VISIBLE) {
                    hidePanel();
                    showKeyboard();
                } else {
                    showPanel();
                }
            });
        }
    }

    /** Hides the keyboard and shows the panel in its place. */
    public void showPanel() {
        // Before any keyboard has been measured, the panel keeps its layout height.
        if (keyboardHeight > 0) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = keyboardHeight;
            panel.setLayoutParams(params);
        }
        // The panel is resized before the keyboard hides, so it takes the keyboard's space at its
        // final size.
        hideKeyboard();
        panel.setVisibility(View.VISIBLE);
    }

    /** Hides the panel; true when it was showing. */
    public boolean hidePanel() {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void showKeyboard() {
        // Focus is requested first because showSoftInput applies to the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
