/*
 * Creates the cover lazily as a full-size child of the given frame and forwards each state to it.
 * Every call that shows something goes through getProgressLayout, which also brings the cover to
 * the front, so views added to the frame later cannot end up above it.
 */
package com.syrorix.base.view.progress;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrorix.base.view.ProgressLayout;
import com.syrorix.net.http.ExceptionHandler;

/**
 * Puts a ProgressLayout over the content of a frame and switches it between loading, error,
 * empty and hidden (the content shown).
 */
public class ProgressLayoutHelper {
    private final FrameLayout frameLayout;
    private ProgressLayout progressLayout;

    public ProgressLayoutHelper(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    /** The cover, added as the frame's top child on first use. */
    public ProgressLayout getProgressLayout() {
        if (progressLayout == null) {
            progressLayout = new ProgressLayout(frameLayout.getContext());
            // Starts hidden so the content stays visible until a state is asked for.
            progressLayout.setVisibility(ProgressLayout.GONE);
            frameLayout.addView(progressLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        progressLayout.bringToFront();
        return progressLayout;
    }

    public void showProgress() {
        getProgressLayout().showProgress();
    }

    public void showContent() {
        // Does not create the cover when it was never needed.
        if (progressLayout != null) {
            progressLayout.hide();
        }
    }

    public void showError(String errorMessage, ProgressLayout.OnRetryListen listener) {
        getProgressLayout().showMessage(errorMessage, listener);
    }

    public void showError(Throwable throwable, ProgressLayout.OnRetryListen listener) {
        // The shown text is what ExceptionHandler.handle returns for the throwable.
        getProgressLayout().showMessage(ExceptionHandler.handle(throwable), listener);
    }

    public void showEmpty(ProgressLayout.OnRetryListen listener) {
        // Empty and error share the same tap-to-retry message mode.
        showEmpty("暂无数据", listener);
    }

    public void showEmpty(String emptyMessage, ProgressLayout.OnRetryListen listener) {
        getProgressLayout().showMessage(emptyMessage, listener);
    }
}
