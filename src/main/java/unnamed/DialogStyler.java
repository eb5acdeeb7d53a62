/*
 * Tints the text of an AlertDialog's positive and negative buttons from colour resources.
 * setButtonColors applies the colours at once when the dialog is showing. Otherwise it defers them
 * to an OnShowListener, because AlertDialog.getButton returns null until the dialog has been
 * shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Colours the buttons of an AlertDialog, now if it is showing, else once it is shown.
 */
public final class DialogStyler {

    private DialogStyler() {
    }

    public static void setButtonColors(AlertDialog dialog, int positiveColorRes, int negativeColorRes) {
        if (dialog.isShowing()) {
            apply(dialog, positiveColorRes, negativeColorRes);
        } else {
            // setOnShowListener replaces any listener already set on this dialog.
            dialog.setOnShowListener(d -> apply(dialog, positiveColorRes, negativeColorRes));
        }
    }

    private static void apply(AlertDialog dialog, int positiveColorRes, int negativeColorRes) {
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColorRes);
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColorRes);
    }

    private static void color(Button button, int colorRes) {
        // A missing button or a colour resource of 0 keeps that button's default text colour.
        if (button != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(button.getContext(), colorRes));
        }
    }
}
