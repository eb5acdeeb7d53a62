/*
 * Keeps one clamped progress value, draws a full grey track ring with a green arc over it, and
 * tells the listener on every change. setProgress and animateProgress both end in update, which
 * clamps, notifies and redraws. Each call cancels a running animation first, so two animations
 * never fight over the value.
 */
package com.syrorix.commontools.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring that shows a progress from 0 to 100 as an arc from the top, clockwise. The change
 * listener follows every step, also while {@link #animateProgress} runs.
 */
public class CircleProgressView extends View {
    private static final float MAX = 100f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Always within 0 to 100 because every write goes through clamp.
     */
    private float progress;
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private OnChangeListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    /** Gets each progress value and the arc's sweep angle in degrees. */
    public interface OnChangeListener {
        void onChange(float progress, float angle);
    }

    public void setOnChangeListener(@Nullable OnChangeListener listener) {
        this.listener = listener;
        if (listener != null) {
            // A new listener hears the current value at once, not only later changes.
            listener.onChange(progress, sweep());
        }
    }

    public void setProgress(int value) {
        if (animator != null) {
            // Cancelling stops the animator where it is, so the value set here is the last one
            // written.
            animator.cancel();
        }
        update(value);
    }

    /** Moves the arc to value over a short animation. */
    public void animateProgress(int value) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current value, even one left mid-animation; 150 is clamped to 100 first.
        animator = ValueAnimator.ofFloat(progress, clamp(value));
        animator.setDuration(600);
        // Every frame goes through update, so the listener sees each intermediate value.
        animator.addUpdateListener(a -> update((Float) a.getAnimatedValue()));
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    private void update(float value) {
        progress = clamp(value);
        if (listener != null) {
            listener.onChange(progress, sweep());
        }
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(MAX, value));
    }

    private float sweep() {
        // Progress 25 gives 360 × 25 / 100 = 90 degrees.
        return 360f * progress / MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke so the ring's outer edge stays inside the
        // square.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The ring fits the largest square of the padded area, centred along the longer side.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Start angle -90 puts the arc's start at the top, since Canvas angles begin at three
        // o'clock and grow clockwise.
        canvas.drawArc(bounds, -90, sweep(), false, progressPaint);
    }
}
