/*
 * Builds its whole layout in code: a vertical LinearLayout with a spinner and an optional message
 * line, drawn on a rounded background inside a transparent window. setMessage may be called at any
 * time and hides the text line when there is nothing to show. dismissWithAnim fades the content
 * before dismissing and hands the caller's listener to the dialog, so it runs after the real
 * dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal box with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    public final TextView messageView;
    public final LinearLayout content;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at density 2, the 20 dp padding is 40 px and the 120
        // dp minimum width is 240 px.
        int padding = (int) (20 * density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, 0);
        content.addView(messageView);
        setMessage(message);
        // setMessage can run before setContentView because the views were created directly rather
        // than looked up in a layout.
        setContentView(content);
        if (getWindow() != null) {
            // Clears the window's own background so only the rounded box shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Taps outside do not close it; the back key still can, as a Dialog stays cancelable by
        // default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Fades the box out, then dismisses it; listener runs once it is gone. A box that is not
     * showing calls listener at once.
     */
    public void dismissWithAnim(DialogInterface.OnDismissListener listener) {
        if (!isShowing()) {
            if (listener != null) {
                listener.onDismiss(this);
            }
            return;
        }
        // Replaces any dismiss listener set before, so only this one runs.
        setOnDismissListener(listener);
        content.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            // The dialog may have been closed during the 200 ms fade; dismissing only while it is
            // showing avoids a second dismiss.
            if (isShowing()) {
                dismiss();
            }
        }).start();
    }
}
