/*
 * Builds a centred box with a spinner and a text on a rounded, translucent dark background, inside
 * a dialog whose window is transparent. done() swaps the spinner for a success text and schedules
 * dismiss on the main looper after DONE_DELAY_MILLIS. dismiss() drops any scheduled call first, so
 * an early dismiss closes the dialog once and the later timer does nothing.
 */
package com.syrorix.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The small dialog shown while a request runs. done() shows that it succeeded, then closes it;
 * dismiss() closes it at once.
 */
public class LoadingProgress extends Dialog {
    /** How long the success mark stays before the dialog closes. */
    public static final long DONE_DELAY_MILLIS = 500;

    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDismissListener dismissListener;

    public LoadingProgress(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Padding and corner radius are in dp: at density 2, 20 becomes 40 pixels.
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText("加载中…");
        box.addView(progressBar);
        box.addView(textView);
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setCancellable(boolean cancellable) {
        setCancelable(cancellable);
        // Touches outside never close the dialog, even when back may cancel it.
        setCanceledOnTouchOutside(false);
    }

    /** Shows "完成" for a moment, then dismisses (the dismiss listener runs then). */
    public void done() {
        progressBar.setVisibility(ProgressBar.GONE);
        textView.setText("✓ 完成");
        handler.postDelayed(this::dismiss, DONE_DELAY_MILLIS);
    }

    @Override
    public void dismiss() {
        // Removing every message also cancels a pending done() timer.
        handler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            super.dismiss();
        } else if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Kept here so dismiss can call the listener itself when the dialog is not showing.
        dismissListener = listener;
        super.setOnDismissListener(listener);
    }
}
