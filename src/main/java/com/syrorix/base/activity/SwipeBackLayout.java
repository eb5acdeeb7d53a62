/*
 * A FrameLayout that takes over an activity's content and uses a ViewDragHelper to drag it only to
 * the right, starting within edgeSize of the left edge. On release the content either settles back
 * to 0 or slides to the full width, and reaching the full width finishes the activity with no exit
 * animation. computeScroll keeps the settle animation running frame by frame.
 */
package com.syrorix.base.activity;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content and lets the user drag it off to the right from the left edge;
 * dragged past a third of the width, the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    /**
     * When false, both touch handlers pass events through untouched.
     */
    private boolean enabled = true;
    private int edgeSize;

    public SwipeBackLayout(Context context) {
        super(context);
        // A 20 dp edge in pixels. For example, at density 3.0 a drag must start within 60 px of
        // the left edge.
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the moved content can be dragged, and only while the gesture is enabled.
                return enabled && child == content;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the content between 0 and the full width, so it can never be dragged to
                // the left.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A non-zero range is what allows the helper to start a horizontal drag.
                return getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // For example, with a width of 1080, a release at 400 is past 360 and slides out.
                // A release at 300 slides back, unless the fling is faster than four times the
                // helper's minimum velocity.
                int left = child.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity() * 4 ? getWidth() : 0;
                dragHelper.settleCapturedViewAt(left, 0);
                // Starts the redraw loop in which computeScroll moves the content frame by frame.
                invalidate();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Finishes only once the content is fully off screen. The isFinishing check stops
                // the later position updates from finishing the activity again.
                if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    // No exit animation is played, since the content has already slid away.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is the window's content root. It is moved into this layout,
        // and this layout takes its place in the decor.
        View child = decor.getChildAt(0);
        decor.removeView(child);
        addView(child);
        content = child;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enabled) {
        this.enabled = enabled;
    }

    /** How far from the left edge, in pixels, a drag may start. */
    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        // A press that starts beyond the edge ends any drag and leaves the touch to the content.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > edgeSize) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside the edge, or while disabled, the touch gets the normal FrameLayout handling.
        if (!enabled || (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() > edgeSize)) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps requesting frames until the settle animation finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
