/*
 * Binds an updating view model to a pull-to-refresh list screen. The refresh state, listeners and
 * header colour go to the refresh layout and its classic header; the list data, scroll position,
 * layout manager and decoration go to the recycler view; the empty text goes to the text view.
 * Each of the five tracked properties sets its own bit in mDirtyFlags. executeBindings reapplies a
 * value when its bit, the view model bit 0x1 or the full-rebind bit 0x40 is set. The view model is
 * observed under a single local slot, and there are no included layouts.
 */
package cn.com.syrorix.edu.parent.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ui.updating.viewmodel.UpdatingViewModel;

import com.syrorix.databindingtools.LiveListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import unnamed.BindingAdapters;
import unnamed.ListChange;

public class FragmentDashboardRecycleBindingImpl extends FragmentDashboardRecycleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups: all five views come from the layout's own binding slots 0
        // to 4.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /*
     * dirty flags:
     * 0x1 viewModel, 0x2 property 225, 0x4 property 139, 0x8 property 161,
     * 0x10 property 230, 0x20 property 97, 0x40 full rebind
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ClassicsHeader mboundView2;

    public FragmentDashboardRecycleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentDashboardRecycleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, for the view model; the header in slot 2 is kept only in this
        // class, not in the base class.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (SmartRefreshLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.frameLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.mboundView2 = (ClassicsHeader) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so setting it alone refreshes
                // every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only updatingVM is accepted; any other id returns false.
        if (BR.updatingVM == variableId) {
            setViewModel((UpdatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UpdatingViewModel ViewModel) {
        // Moves change observation to the new view model under slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.updatingVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UpdatingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each tracked property change to its own bit, so a refreshStatus change, for example,
     * sets 0x2 and only the refresh state is re-read; any other property returns false and nothing
     * is rebound.
     */
    public final boolean onChangeViewModel(UpdatingViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.refreshStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.liveData) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.scrollPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.emptyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRefreshState = 0;
        RecyclerView.ItemDecoration viewModelItemDecoration = null;
        ListChange viewModelDashboardItemslist = null;
        Drawable viewModelHeaderDrawable = null;
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        // Read once into a local, so the whole pass uses one view model even if setViewModel
        // replaces it meanwhile.
        LiveListViewModel viewModel = mViewModel;
        int viewModelRvScrollToPosition = 0;
        String viewModelItemBarTitle = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshLoadMoreListener = null;

        // 0x7f covers every bit, so this only guards the reads below.
        if ((dirtyFlags & 0x7fL) != 0) {
                // Each read has its own mask: a scrollPosition change gives flags 0x10, and 0x10 &
                // 0x51 is nonzero while 0x10 & 0x49 is zero, so only the scroll position is
                // re-read.
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModel != null) {
                        viewModelRvScrollToPosition = viewModel.getScrollPosition();
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if(viewModel != null) {
                        viewModelDashboardItemslist = viewModel.getList();
                    }
                }
                // The background and the refresh listener have no property bit, so they are
                // re-read only when the view model itself changes or on a full rebind.
                if ((dirtyFlags & 0x41L) != 0) {
                    if(viewModel != null) {
                        viewModelHeaderDrawable = viewModel.getBackground();
                        viewModelRefreshLoadMoreListener = viewModel.getRefreshListener();
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if(viewModel != null) {
                        viewModelRefreshState = viewModel.getRefreshState();
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if(viewModel != null) {
                        viewModelItemBarTitle = viewModel.getEmptyText();
                    }
                }
                // The decoration and the layout manager share the layoutManager bit 0x4 and are
                // applied together.
                if ((dirtyFlags & 0x45L) != 0) {
                    if(viewModel != null) {
                        viewModelItemDecoration = viewModel.getItemDecoration();
                        viewModelLayoutManager = viewModel.getLayoutManager();
                    }
                }
        }
        // With a null view model every value stays at its default, 0 or null, and is still pushed
        // to the views.
        if ((dirtyFlags & 0x43L) != 0) {
            BindingAdapters.setSmartRefreshing(this.refreshLayout, viewModelRefreshState);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            BindingAdapters.setOnSmartRefreshListener(this.refreshLayout, viewModelRefreshLoadMoreListener);
            BindingAdapters.setSrlPrimaryColor(this.mboundView2, viewModelHeaderDrawable);
            // The load-more adapter receives the whole view model, which may be null.
            BindingAdapters.setLoadMoreListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            BindingAdapters.bindList(this.recyclerView, viewModelDashboardItemslist);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Position 0 is applied as well when the view model is null.
            BindingAdapters.setScrollToPosition(this.recyclerView, viewModelRvScrollToPosition);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            BindingAdapters.setLayoutManagerAndDecoration(this.recyclerView, viewModelLayoutManager, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelItemBarTitle);
        }
    }
}
