/*
 * Stacks a spinner and a message text in a centred column on a white, clickable cover, which is
 * either gone or shown in one of two modes. showProgress and showMessage each make the cover
 * visible and show one of the two children. A tap on the message switches to the spinner before
 * the retry listener runs, so a second tap cannot start a second retry.
 */
package com.syrorix.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A cover over a screen's content while it loads: a spinner, or a message (error or empty) that
 * retries when tapped.
 */
public class ProgressLayout extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable, the cover takes the taps so they do not reach the content beneath it.
        setClickable(true);
        setBackgroundColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#999999"));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        box.addView(progressBar);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showProgress() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
        // Clears the retry tap so the hidden message can no longer start a retry.
        messageView.setOnClickListener(null);
    }

    /** Shows the message; a tap on it runs listener (when given) and shows the spinner. */
    public void showMessage(CharSequence message, final OnRetryListen listener) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
        // A null listener leaves the message without a tap action.
        messageView.setOnClickListener(listener == null ? null : (View v) -> {
            showProgress();
            listener.onRetry();
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    public CharSequence getMessage() {
        // Null in the spinner mode; after hide() the last message is still returned, since only
        // the cover is hidden.
        return messageView.getVisibility() == VISIBLE ? messageView.getText() : null;
    }

    public interface OnRetryListen {
        void onRetry();
    }
}
