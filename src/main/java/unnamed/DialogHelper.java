/*
 * Static builders for AlertDialog: each method builds a dialog, shows it and returns it, so
 * callers can dismiss or change it later. The showConfirm overloads all go through the full form,
 * filling in the system ok and cancel labels. showTip inflates a layout and schedules its own
 * dismissal on the main looper after TIP_DURATION.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.syrorix.databindingtools.R;

/**
 * Builds and shows the app's AlertDialogs: confirmations, messages, text input, a custom view and
 * short result tips.
 */
public final class DialogHelper {
    /** How long a result tip stays on screen. */
    public static final long TIP_DURATION = 1500L;

    private DialogHelper() {
    }

    /** A confirmation with a cancel button; okColorRes (0 for none) colours the ok button. */
    public static AlertDialog showConfirm(Context context, @Nullable String title, String message, String ok, String cancel,
                                          DialogInterface.OnClickListener okListener,
                                          @Nullable DialogInterface.OnClickListener cancelListener, int okColorRes) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, okListener)
                .setNegativeButton(cancel, cancelListener)
                .create();
        // Buttons are styled after create and before show; with okColorRes 0 the dialog keeps its
        // default button look.
        if (okColorRes != 0) {
            DialogStyler.setButtonColors(dialog, okColorRes, 0);
        }
        dialog.show();
        return dialog;
    }

    /** A confirmation titled title, with the system cancel button. */
    public static AlertDialog showConfirm(Context context, @Nullable String title, String message, String ok,
                                          DialogInterface.OnClickListener okListener) {
        // Uses the system cancel label, with no cancel listener and no button colour.
        return showConfirm(context, title, message, ok, context.getString(android.R.string.cancel), okListener, null, 0);
    }

    /** A confirmation of message alone, with the system ok and cancel buttons. */
    public static AlertDialog showConfirm(Context context, String message, DialogInterface.OnClickListener okListener,
                                          @Nullable DialogInterface.OnClickListener cancelListener) {
        // A null title leaves only the message in the dialog.
        return showConfirm(context, null, message, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), okListener, cancelListener, 0);
    }

    /** A message with an ok button; onDismiss runs however the dialog goes away. */
    public static AlertDialog showMessage(Context context, String message, @Nullable DialogInterface.OnDismissListener onDismiss) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // The dismiss listener fires for the ok button, a back press or an outside tap alike.
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }

    /**
     * A one-line text input titled titleRes, with hintRes as hint (-1 for none) and initial as
     * text. Ok passes the text to the callback with index 0.
     */
    public static AlertDialog showInputDialog(Context context, int titleRes, int hintRes, @Nullable String initial,
                                              IndexedCallback<String> callback) {
        EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setSingleLine(true);
        // Only a positive id sets a hint, so both 0 and -1 leave none.
        if (hintRes > 0) {
            editText.setHint(hintRes);
        }
        if (initial != null) {
            editText.setText(initial);
            // The cursor goes to the end of the initial text.
            editText.setSelection(initial.length());
        }
        FrameLayout frame = new FrameLayout(context);
        int padding = DensityUtil.dpToPx(context, 20f);
        // 20dp on the sides, half of that on top and none at the bottom; at density 2 that is 40
        // px and 20 px.
        frame.setPadding(padding, padding / 2, padding, 0);
        frame.addView(editText);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(frame)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.accept(0, editText.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        if (dialog.getWindow() != null) {
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open together with the dialog.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        return dialog;
    }

    /** A dialog around view, titled and with buttons from string resources. */
    public static AlertDialog showCustomDialog(Context context, int titleRes, View view, int okRes, int cancelRes,
                                               DialogInterface.OnClickListener okListener,
                                               @Nullable DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(view)
                .setPositiveButton(okRes, okListener)
                .setNegativeButton(cancelRes, cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A short result tip: an icon above a text, gone by itself after {@link #TIP_DURATION}.
     * onDismiss runs when it goes.
     */
    public static AlertDialog showTip(Context context, int iconRes, CharSequence text,
                                      @Nullable DialogInterface.OnDismissListener onDismiss) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_result_tip, null);
        ImageView icon = view.findViewById(R.id.tip_icon);
        // An iconRes of 0 hides the icon, so only the text shows.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tip_text)).setText(text);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // onDismiss runs for the timed close and for any earlier close by the user.
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        // The dismissal is posted to the main looper whatever thread called showTip; the isShowing
        // check skips it when the tip is already gone.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window was already detached with its activity.
                }
            }
        }, TIP_DURATION);
        return dialog;
    }
}
