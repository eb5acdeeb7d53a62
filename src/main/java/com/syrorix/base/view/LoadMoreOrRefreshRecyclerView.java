/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and sends both gestures to one listener: a
 * pull-down becomes onRefresh, and a downward scroll that shows the last row becomes onLoadMore.
 * The loadingMore flag and the refresh spinner both stand for a load in progress, and no further
 * onLoadMore is raised while either is set. The caller must call onCompleted after each load, or
 * no more load-more requests come.
 */
package com.syrorix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list that refreshes when pulled down and asks for more when scrolled to its last row. The
 * listener loads; onCompleted ends the refresh or load that is running.
 */
public class LoadMoreOrRefreshRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private OnLoadMoreOrRefreshListener listener;
    /**
     * Set when onLoadMore is raised and cleared only by onCompleted.
     */
    private boolean loadingMore;

    public LoadMoreOrRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreOrRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Only downward scrolls count, and none while a load or refresh runs, so reaching
                // the end once asks only once.
                if (dy <= 0 || loadingMore || refreshLayout.isRefreshing() || listener == null) {
                    return;
                }
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Other layout managers never trigger a load; GridLayoutManager, a
                // LinearLayoutManager subclass, does.
                if (manager instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // With 20 rows, a last visible position of 19 meets 19 >= 19 and starts a
                    // load.
                    if (last >= manager.getItemCount() - 1) {
                        loadingMore = true;
                        listener.onLoadMore();
                    }
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Lays the rows out as a vertical list. */
    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener listener) {
        this.listener = listener;
    }

    /** The refresh or the load of more that was running has ended. */
    public void onCompleted() {
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    public interface OnLoadMoreOrRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
