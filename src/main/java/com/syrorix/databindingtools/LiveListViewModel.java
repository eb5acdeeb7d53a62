/*
 * Keeps the state a bound RecyclerView needs and turns LiveData changes into property
 * notifications. bindItems or bindResourceItems observe the sources. Items go through setItems,
 * which wraps them with the layout, variable, click listener, extra data and any pending change
 * event into a ListChange and notifies the binding. Load states go through onStatusChanged, which
 * records the status, the error text and whether more pages exist, and stops the refresh
 * animation. The empty and container visibilities are computed from items and status on each read,
 * and paging runs from onLoadMore, which works out the next page from the item count and calls the
 * overridable onLoadMore(int).
 */
package com.syrorix.databindingtools;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.syrorix.edu.parent.BR;
import unnamed.ApiResult;
import unnamed.BindingAdapters;
import unnamed.DensityUtil;
import unnamed.ListChange;
import unnamed.LoadState;
import unnamed.LoadStatus;
import unnamed.OnItemClickListener;
import unnamed.ViewActionHandler;

/**
 * View model of a bound RecyclerView list (the layout_list_live_binding layouts and the screens
 * built like them). It follows a LiveData list, with its loading state, and gives the layout the
 * items, an empty view, pull-to-refresh and paged loading of more items.
 */
public class LiveListViewModel extends ViewModelObservable implements BindingAdapters.LoadMoreListener, ViewActionHandler {
    /** Refresh state values: start the refresh animation, stop it, or leave it as it is. */
    public static final int REFRESH_START = 1;
    public static final int REFRESH_STOP = -1;
    public static final int REFRESH_KEEP = 0;

    /** How the items are laid out: a vertical list, or the subclass's {@link #createLayoutManager()}. */
    public enum LayoutType {
        LINEAR,
        CUSTOM
    }

    /**
     * Read by getLayoutManager each time the binding asks for a manager.
     */
    private LayoutType layoutType = LayoutType.LINEAR;
    @Nullable
    private RecyclerView.ItemDecoration itemDecoration;
    @Nullable
    private Drawable divider;
    @Nullable
    private Drawable background;
    private String emptyText;
    private int emptyImage;
    /**
     * True by default, so an empty list shows the empty view unless this is turned off.
     */
    private boolean emptyViewEnabled = true;

    private int itemLayoutId;
    private int itemVariableId;
    @Nullable
    private List<?> items;
    @Nullable
    private ListChange listChange;
    /**
     * Held until the next items arrive; setItems then uses it once and clears it.
     */
    @Nullable
    private ListChange.ListChangeEvent pendingEvent;
    @Nullable
    private OnItemClickListener itemClickListener;
    @Nullable
    private Object extraData;

    @Nullable
    private LoadStatus status;
    @Nullable
    private String errorMessage;
    /**
     * Starts true, so the first scroll to the end may load. onStatusChanged sets it false after
     * FINISH or ERROR and true after any other status except LOADING, which leaves it as it was.
     */
    private boolean hasMore = true;
    /**
     * Off until enableLoadMore or setFooterMode turns it on, so a list loads pages only when
     * asked.
     */
    private boolean loadMoreEnabled;
    private int refreshState = REFRESH_KEEP;
    @Nullable
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    public LiveListViewModel(@Nullable Application application) {
        super(application);
    }

    // ---- items ----

    /**
     * Shows the items of the LiveData with layout itemLayoutId, each item set on variable
     * itemVariableId. The state, when given, drives the refresh animation and the empty view.
     */
    public void bindItems(int itemVariableId, int itemLayoutId, LiveData<? extends List<?>> items, @Nullable LiveData<LoadState> state) {
        this.itemVariableId = itemVariableId;
        this.itemLayoutId = itemLayoutId;
        // Each value the LiveData sends replaces the items as a whole.
        observe(items, this::setItems);
        if (state != null) {
            observe(state, loadState -> {
                if (loadState != null) {
                    // The third argument is true unless the status is FINISH, so only FINISH ends
                    // paging here.
                    onStatusChanged(loadState.status, loadState.message, loadState.status != LoadStatus.FINISH);
                }
            });
        }
    }

    /**
     * As {@link #bindItems}, for a list that arrives inside an ApiResult: its data are the items
     * (kept while a new page loads), its status is the loading state, and FINISH ends paging.
     */
    public void bindResourceItems(int itemVariableId, int itemLayoutId, LiveData<? extends ApiResult<? extends List<?>>> result) {
        this.itemVariableId = itemVariableId;
        this.itemLayoutId = itemLayoutId;
        observe(result, value -> {
            if (value == null) {
                return;
            }
            // A result that has no data and is not finished keeps the items shown, so the list
            // does not blank while a page loads. A finished result sets them even when its data is
            // null, and setItems turns that into an empty list.
            if (value.getData() != null || value.isFinished()) {
                setItems(value.getData());
            }
            onStatusChanged(value.status, value.message, value.status != LoadStatus.FINISH);
        });
    }

    /** The items now shown. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getItems() {
        // The unchecked cast lets callers choose the element type; before any items arrive the
        // result is an immutable empty list.
        return items != null ? (List<T>) items : Collections.emptyList();
    }

    /** The next list state carries this change, so the list animates it instead of redrawing. */
    public void notifyListChanged(ListChange.ListChangeEvent event) {
        pendingEvent = event;
    }

    public void setItemClickListener(@Nullable OnItemClickListener listener) {
        this.itemClickListener = listener;
        // The list is published again only once items exist, so the new listener reaches the
        // adapter without waiting for the next list.
        if (items != null) {
            publish(null);
        }
    }

    /** Data handed to the list adapter with the items. */
    public void setExtraData(@Nullable Object extraData) {
        this.extraData = extraData;
    }

    /** The list as the binding applies it; null until the items arrive. */
    @Nullable
    public ListChange getList() {
        return listChange;
    }

    private void setItems(@Nullable List<?> newItems) {
        // After the first value, items is never null, which lets the empty view show for an empty
        // result.
        items = newItems != null ? newItems : new ArrayList<>();
        ListChange.ListChangeEvent event = pendingEvent;
        // Cleared before publishing so the event is applied to one list only.
        pendingEvent = null;
        publish(event);
    }

    private void publish(@Nullable ListChange.ListChangeEvent event) {
        // Rebuilt from the fields as they are now, so setters called earlier take effect at the
        // next publish.
        listChange = new ListChange(items, itemLayoutId, itemVariableId, extraData, itemClickListener, null, event);
        notifyPropertyChanged(BR.liveData);
        notifyEmptyState();
    }

    private void onStatusChanged(@Nullable LoadStatus newStatus, @Nullable String message, boolean more) {
        status = newStatus;
        // The text is kept only for ERROR, so any later status clears it and getEmptyText returns
        // to the empty text.
        errorMessage = newStatus == LoadStatus.ERROR ? message : null;
        // LOADING changes neither hasMore nor the refresh animation; every other status ends the
        // animation.
        if (newStatus != LoadStatus.LOADING) {
            // Both bind methods pass more as true unless the status is FINISH, so FINISH and ERROR
            // both stop paging.
            hasMore = more && newStatus != LoadStatus.ERROR;
            setRefreshState(REFRESH_STOP);
        }
        notifyEmptyState();
    }

    private void notifyEmptyState() {
        // The three empty-view properties depend on items and status together, so all three are
        // notified when either changes.
        notifyPropertyChanged(BR.emptyViewVisible);
        notifyPropertyChanged(BR.errorVisibility);
        notifyPropertyChanged(BR.emptyText);
    }

    // ---- layout ----

    /** Chooses the layout manager; decoration, when given, replaces the divider. */
    public void setLayoutType(LayoutType type, @Nullable RecyclerView.ItemDecoration decoration) {
        this.layoutType = type;
        this.itemDecoration = decoration;
        notifyPropertyChanged(BR.layoutManager);
    }

    /** The layout manager of a {@link LayoutType#CUSTOM} list; a vertical list unless overridden. */
    public RecyclerView.LayoutManager createLayoutManager() {
        // Default for a subclass that sets CUSTOM without overriding this; it gives the same
        // vertical list as LINEAR.
        return new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false);
    }

    /** A new layout manager for the bound RecyclerView. */
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new instance is made on each call, since a layout manager can be attached to only one
        // RecyclerView.
        if (layoutType == LayoutType.CUSTOM) {
            return createLayoutManager();
        }
        return new LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false);
    }

    /** The decoration given to setLayoutType, else a divider of the drawable given to setDivider, else none. */
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        if (itemDecoration != null) {
            return itemDecoration;
        }
        if (divider != null) {
            // Half a dp in pixels, at least 1 so a low-density screen still draws a line; this
            // size is used only when the drawable has no height of its own.
            return new CustomDividerItemDecoration(divider, Math.max(1, DensityUtil.dpToPx(getApplication(), 0.5f)));
        }
        return null;
    }

    /** A divider between the items (a ColorDrawable is drawn half a dp thick). */
    public void setDivider(@Nullable Drawable divider) {
        this.divider = divider;
        // The divider has no property of its own, so the layoutManager property is notified.
        notifyPropertyChanged(BR.layoutManager);
    }

    public void setBackgroundDrawable(@Nullable Drawable background) {
        this.background = background;
        notifyPropertyChanged(BR.background);
    }

    public void setBackgroundColorRes(int colorRes) {
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(ContextCompat.getColor(getApplication(), colorRes)));
    }

    @Nullable
    public Drawable getBackground() {
        return background;
    }

    /** The position to bring into view; negative for none. */
    public int getScrollPosition() {
        return -1;
    }

    // ---- empty view ----

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        notifyPropertyChanged(BR.emptyText);
    }

    /** The empty view's text: the failure message after a failed load, else the empty text. */
    public String getEmptyText() {
        return errorMessage != null ? errorMessage : emptyText;
    }

    /** The image above the empty text (a drawable resource, 0 for none). */
    public void setEmptyImage(int drawableRes) {
        this.emptyImage = drawableRes;
        notifyPropertyChanged(BR.emptyImageResId);
    }

    public int getEmptyDrawableTop() {
        return emptyImage;
    }

    /** Whether an empty list shows the empty view; when not, an empty list hides the whole container. */
    public void setEmptyViewEnabled(boolean enabled) {
        this.emptyViewEnabled = enabled;
        notifyEmptyState();
    }

    /** The empty view shows once a load has ended with no items. */
    public int getEmptyVisibility() {
        // items is null until the first value arrives, so the empty view stays hidden before any
        // load; it also stays hidden while LOADING, so it does not flash during a refresh.
        boolean empty = items != null && items.isEmpty() && status != LoadStatus.LOADING;
        return emptyViewEnabled && empty ? View.VISIBLE : View.GONE;
    }

    public int getContainerVisibility() {
        boolean empty = items == null || items.isEmpty();
        // Here null counts as empty, so with the empty view off the whole container stays hidden
        // until items arrive.
        return !emptyViewEnabled && empty ? View.GONE : View.VISIBLE;
    }

    /** A click on the empty view (or the done key) loads the list again. */
    @Override
    public void onActionClick(View view) {
        SwipeRefreshLayout.OnRefreshListener listener = getRefreshListener();
        if (listener != null) {
            // The animation is started before the callback, so a listener that finishes at once
            // and stops it leaves it stopped.
            setRefreshState(REFRESH_START);
            listener.onRefresh();
        }
    }

    // ---- refresh and paging ----

    public void setOnRefreshListener(@Nullable SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** The pull-to-refresh listener: the one set, else this model when it is one. */
    @Nullable
    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        if (refreshListener != null) {
            return refreshListener;
        }
        // A subclass that implements OnRefreshListener serves as its own listener without being
        // set.
        return this instanceof SwipeRefreshLayout.OnRefreshListener ? (SwipeRefreshLayout.OnRefreshListener) this : null;
    }

    /** {@link #REFRESH_START}, {@link #REFRESH_STOP} or {@link #REFRESH_KEEP} for the refresh animation. */
    public void setRefreshState(int refreshState) {
        this.refreshState = refreshState;
        notifyPropertyChanged(BR.refreshStatus);
    }

    public int getRefreshState() {
        return refreshState;
    }

    /** Whether every page has been loaded (no more to load at the list's end). */
    public void setNoMoreData(boolean noMore) {
        // The next status that is not LOADING overwrites this.
        this.hasMore = !noMore;
    }

    /** Scrolling to the end of the list loads the next page through {@link #onLoadMore(int)}. */
    public void enableLoadMore() {
        this.loadMoreEnabled = true;
    }

    /** Whether the list ends in a footer that loads more: a list shown whole has none. */
    public enum FooterMode {
        WITH_FOOTER, WITHOUT_FOOTER
    }

    public void setFooterMode(FooterMode mode) {
        // WITHOUT_FOOTER turns paging off, even after enableLoadMore.
        this.loadMoreEnabled = mode == FooterMode.WITH_FOOTER;
    }

    /** Items per page; more is loaded only once a full page is shown. */
    public int getPageSize() {
        return 20;
    }

    @Override
    public int getThreshold() {
        // Same value as getPageSize, so a subclass that overrides the page size moves the
        // threshold too.
        return getPageSize();
    }

    /** The list was scrolled to its end: asks for the next page unless one is loading or none is left. */
    @Override
    public void onLoadMore() {
        // Refused while a page is loading, so a fast scroll does not ask for the same page twice.
        if (!loadMoreEnabled || !hasMore || status == LoadStatus.LOADING) {
            return;
        }
        int loaded = items != null ? items.size() : 0;
        // Integer division counts the pages already full: 40 items with pages of 20 ask for page
        // 3, and 45 items also ask for page 3; Math.max keeps a page size of 0 from dividing by
        // zero.
        onLoadMore(loaded / Math.max(1, getPageSize()) + 1);
    }

    /** Loads page (1-based) and appends it to the items. */
    public void onLoadMore(int page) {
    }
}
