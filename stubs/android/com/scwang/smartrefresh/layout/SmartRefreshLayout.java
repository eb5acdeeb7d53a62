package com.scwang.smartrefresh.layout;

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * only the members the app calls. It is built on androidx SwipeRefreshLayout, so pulling the
 * content down really refreshes; a ClassicsHeader child only lends its colour to the indicator.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Pull-to-refresh layout around one content view.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    @Nullable
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private boolean loadMoreEnabled = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    /**
     * A header child moves behind the content and is not shown (it stays in the tree, where its
     * layout's binding finds it): SwipeRefreshLayout draws the indicator with its colour, and takes
     * the first other child as the content that is pulled.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                removeViewAt(i);
                child.setVisibility(GONE);
                addView(child);
                ((ClassicsHeader) child).attachTo(this);
            }
        }
    }

    /** The listener told when a refresh starts (by pulling or by {@link #autoRefresh()}). */
    public void setOnRefreshListener(@Nullable com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Starts refreshing as if pulled; false when a refresh is already running. */
    @Override
    public boolean autoRefresh() {
        if (isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        // The listener runs at once, inside this call, unlike the library, which first animates
        // the header down and calls it afterwards.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /** Ends a load-more; loading more itself is done by the list (pulling up loads nothing here). */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // The flag is only stored for isEnableLoadMore; in the library it turns pulling up to load
        // more on or off.
        this.loadMoreEnabled = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return loadMoreEnabled;
    }
}
