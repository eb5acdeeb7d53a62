/*
 * Resizes a view to the part of the window left visible, so content stays above the soft keyboard.
 * The constructor hooks a global layout listener; on each layout pass the visible frame is
 * measured and, only when its value differs from the last one, written into the view's layout
 * params. After that the optional callback hears true when the usable height shrank.
 */
package com.syrorix.parent.core.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * soft键盘弹出覆盖输入框bug修复
 */
public class AndroidBug5497Workaround {

    // To use this class, invoke assistActivity() with a content view that is already attached.

    public View mChildOfContent;
    public int usableHeightPrevious;
    public ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    public static void assistActivity(View content, CallBack callBack) {
        AndroidBug5497Workaround ab = new AndroidBug5497Workaround(content);
        ab.callBack = callBack;
    }

    public AndroidBug5497Workaround(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            // Shrinking height reads as shown: previous 1920, now 1100 gives true. The first pass
            // compares against the initial 0, so it reports false.
            if (callBack != null) callBack.onKeyBoardStateChanged(usableHeightPrevious > usableHeightNow);
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public CallBack callBack = null;

    public interface CallBack {
        void onKeyBoardStateChanged(boolean show);
    }
}
