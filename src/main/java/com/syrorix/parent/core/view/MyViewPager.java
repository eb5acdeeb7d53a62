/*
 * ViewPager that stops intercepting touch events while a PatrolCircleProgressBar inside it reports
 * isTouch, so that bar keeps the gesture instead of the pager swiping.
 */
package com.syrorix.parent.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public PatrolCircleProgressBar ppb = null;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Depth-first search for the first PatrolCircleProgressBar. Once found, it is cached in ppb,
     * and every later call, nested ones included, returns only that bar's isTouch flag.
     */
    private boolean checkCanTouch(ViewGroup v) {
        if (ppb != null) {
            return ppb.isTouch;
        }
        if (v == null || v.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < v.getChildCount(); i++) {
            View childAt = v.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                boolean intercept = checkCanTouch((ViewGroup) childAt);
                if (intercept) {
                    return true;
                }
            } else if (childAt instanceof PatrolCircleProgressBar) {
                ppb = (PatrolCircleProgressBar) childAt;
                if (ppb.isTouch) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = checkCanTouch(this);
        if (intercept) {
            // Returning false leaves the event with the child view.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
