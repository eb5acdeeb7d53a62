/*
 * Pushes a LiveListViewModel and an optional floating view into a refresh layout, a recycler view
 * and an empty-state panel. Setters and observed property changes only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later snapshots the bits, reads every model value once,
 * and runs only the view updates whose mask shares a bit with the snapshot. The view model is
 * observed through local field 0, so its notifications reach onFieldChange and then
 * onChangeViewModel. The floating view is not observed and reaches the views only when it is set
 * again.
 */
package com.syrorix.databindingtools.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.parent.BR;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syrorix.databindingtools.LiveListViewModel;

import unnamed.BindingAdapters;
import unnamed.ConstantTable;
import unnamed.ListChange;

/**
 * Binds a LiveListViewModel to the pull-to-refresh live list. Dirty bits: 0x1 view model, 0x2
 * floating button, 0x4 to 0x100 single view-model properties (container and empty-view
 * visibility, drawableTop, action text, layout manager, list, scroll position), 0x200 full rebind
 * and 0x400 refresh state.
 */
public class LayoutListLiveBindingSwipeSmartBindingImpl extends LayoutListLiveBindingSwipeSmartBinding {

    /**
     * There are no included layouts and no id-only views, so every bound view is reached through
     * its binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views: [0] refresh layout, [1] refresh header, [2] container, [3] empty view, [4] action text,
    // [5] recycler view
    @NonNull
    public final ClassicsHeader mboundView1;
    @NonNull
    public final FrameLayout mboundView3;
    /**
     * Reads mViewModel when the click happens, not when the listener is made, so one instance
     * keeps working after setViewModel swaps the model; clicks while no model is set do nothing.
     */
    @NonNull
    public final View.OnClickListener mActionClick = v -> {
        LiveListViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onActionClick(v);
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public LayoutListLiveBindingSwipeSmartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of bound views, indices 0 to 5 in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutListLiveBindingSwipeSmartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which setViewModel registers for the view model.
        super(bindingComponent, root, 1
            , (SmartRefreshLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings matched, leaving the
        // views' tags free.
        this.refreshLayout.setTag(null);
        this.mboundView1 = (ClassicsHeader) bindings[1];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.actionText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x200 appears in every mask in executeBindings, so the next pass
            // runs every step whatever other bits were set.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller knows the variable was
        // not used.
        if (ConstantTable.viewModel == variableId) {
            setViewModel((LiveListViewModel) variable);
        } else if (BR.listCoverView == variableId) {
            setFabView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LiveListViewModel viewModel) {
        // Moves the observation to the new model, or drops it on null, so later property changes
        // of this model arrive in onFieldChange with local field 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFabView(@Nullable View fabView) {
        // Not registered for observation: a changed floating view reaches the views only through
        // this setter.
        this.mFabView = fabView;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listCoverView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; anything else is reported as not handled.
        if (localFieldId == 0) {
            return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * One dirty bit per property the list observes; the all-properties id counts as a new model.
     */
    public final boolean onChangeViewModel(int fieldId) {
        long bit;
        // Example: a containerVisibility notification sets 0x4, and the next pass runs only the
        // container-visibility step, whose mask is 0x205. An id not listed here returns false and
        // sets no bit.
        if (fieldId == ConstantTable._all) {
            bit = 0x1L;
        } else if (fieldId == ConstantTable.containerVisibility) {
            bit = 0x4L;
        } else if (fieldId == ConstantTable.contentVisibility) {
            bit = 0x8L;
        } else if (fieldId == ConstantTable.drawableTop) {
            bit = 0x10L;
        } else if (fieldId == ConstantTable.actionText) {
            bit = 0x20L;
        } else if (fieldId == ConstantTable.layoutManager) {
            bit = 0x40L;
        } else if (fieldId == ConstantTable.list) {
            bit = 0x80L;
        } else if (fieldId == ConstantTable.scrollPosition) {
            bit = 0x100L;
        } else if (fieldId == BR.refreshStatus) {
            // The refresh state has its own bit above the full-rebind bit; only the 0x601 mask
            // checks it.
            bit = 0x400L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveListViewModel viewModel = mViewModel;
        View fabView = mFabView;
        int containerVisibility = 0;
        Drawable background = null;
        int contentVisibility = 0;
        int drawableTop = 0;
        String actionTextValue = null;
        RecyclerView.LayoutManager layoutManager = null;
        RecyclerView.ItemDecoration itemDecoration = null;
        ListChange list = null;
        int scrollPosition = 0;
        int refreshState = 0;
        SwipeRefreshLayout.OnRefreshListener refreshListener = null;
        // Every value is read whatever bits are set. With no model the values keep their defaults
        // of 0 or null, and those defaults are what the dirty steps push to the views.
        if (viewModel != null) {
            containerVisibility = viewModel.getContainerVisibility();
            background = viewModel.getBackground();
            contentVisibility = viewModel.getEmptyVisibility();
            drawableTop = viewModel.getEmptyDrawableTop();
            actionTextValue = viewModel.getEmptyText();
            layoutManager = viewModel.getLayoutManager();
            itemDecoration = viewModel.getItemDecoration();
            list = viewModel.getList();
            scrollPosition = viewModel.getScrollPosition();
            refreshState = viewModel.getRefreshState();
            refreshListener = viewModel.getRefreshListener();
        }
        // Click listeners are set only on a full rebind, since mActionClick looks the model up
        // itself.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView3.setOnClickListener(mActionClick);
            this.actionText.setOnClickListener(mActionClick);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        // Background, load-more and refresh listener have no property bit, so they change only
        // with a new model or a full rebind. The load-more hook is skipped while the model is
        // null, but the refresh listener is passed even when it is null.
        if ((dirtyFlags & 0x201L) != 0) {
            ViewBindingAdapter.setBackground(this.container, background);
            if (viewModel != null) {
                BindingAdapters.setLoadMoreListener(this.recyclerView, viewModel);
            }
            BindingAdapters.setOnSmartRefreshListener(this.refreshLayout, refreshListener);
        }
        // Runs on a new model, a full rebind or a refresh-state change (0x400).
        if ((dirtyFlags & 0x601L) != 0) {
            BindingAdapters.setSmartRefreshing(this.refreshLayout, refreshState);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.mboundView3.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            BindingAdapters.setDrawableTop(this.actionText, drawableTop);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionTextValue);
        }
        // Within one pass the layout manager and decoration are applied before the list is bound,
        // and the scroll position after it.
        if ((dirtyFlags & 0x241L) != 0) {
            BindingAdapters.setLayoutManagerAndDecoration(this.recyclerView, layoutManager, itemDecoration);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            BindingAdapters.bindList(this.recyclerView, list);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.setScrollToPosition(this.recyclerView, scrollPosition);
        }
        // Depends only on the floating view (0x2) or a full rebind, never on the model.
        if ((dirtyFlags & 0x202L) != 0) {
            BindingAdapters.setCoverView(this.recyclerView, fabView);
        }
    }
}
