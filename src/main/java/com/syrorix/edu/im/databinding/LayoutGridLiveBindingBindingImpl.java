/*
 * Binds a grid layout, made of a frame container, an inner frame, an action text view and a
 * recycler view, to a LiveListViewModel and to three loose variables: a title view, a mode number
 * and an item adapter. Every setter and every property-change callback only ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes those bits under the object lock
 * and writes only the values whose bits are set into the views. Bits 0x1 to 0x8 track the four
 * variables, 0x10 to 0x400 track single view-model properties, and 0x800 stands for a full
 * refresh. Clicks on the inner frame and on the action text come back through
 * _internalCallbackOnClick to whichever view model is current at that moment.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutGridLiveBindingBindingImpl extends LayoutGridLiveBindingBinding implements unnamed.ClickCallback2.ClickHandler {

    /**
     * This layout has no included layouts and no views looked up by id alone, so mapBindings finds
     * all four views through their binding tags.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings fills a four-slot array from the inflated root, and the second constructor reads
     * it as 0 container, 1 inner frame, 2 action text and 3 recycler view.
     */
    public LayoutGridLiveBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutGridLiveBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 holds the view model, which
        // setViewModel registers and onFieldChange reports on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags only served mapBindings; once each view is held in a field they are cleared,
        // and setRootTag links this binding object to the root view.
        this.container.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback2(this, 1);
        mCallback2 = new unnamed.ClickCallback2(this, 2);
        // Field initializers run before this constructor body, so invalidateAll replaces the
        // all-ones start value with 0x800; every mask in executeBindings contains 0x800, so the
        // first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x800 alone already selects every
                // binding and any partial bits would add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids come from ConstantTable; an id this layout does not declare changes nothing
        // and makes the method return false.
        if (unnamed.ConstantTable.titleView == variableId) {
            setTitleView((android.widget.TextView) variable);
        }
        else if (unnamed.ConstantTable.viewModel == variableId) {
            setViewModel((com.syrorix.databindingtools.LiveListViewModel) variable);
        }
        else if (unnamed.ConstantTable.mode == variableId) {
            // The mode arrives boxed and is unboxed into the int parameter of setMode.
            setMode((java.lang.Integer) variable);
        }
        else if (unnamed.ConstantTable.itemAdapter == variableId) {
            setItemAdapter((unnamed.ListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Title view, mode and item adapter are plain fields with no change registration, so only
     * calling their setters again (bits 0x2, 0x4, 0x8) reaches bindGridItems.
     */
    public void setTitleView(@Nullable android.widget.TextView TitleView) {
        this.mTitleView = TitleView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.titleView);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.syrorix.databindingtools.LiveListViewModel ViewModel) {
        // Slot 0 is pointed at the new view model so its property notifications arrive in
        // onFieldChange; bit 0x1 then makes every binding derived from the view model run again.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.viewModel);
        super.requestRebind();
    }
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.mode);
        super.requestRebind();
    }
    public void setItemAdapter(@Nullable unnamed.ListAdapter ItemAdapter) {
        this.mItemAdapter = ItemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.itemAdapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here; any other id returns false, which means no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id gets its own bit so that only the affected view is rewritten; the 'all' id
     * reuses 0x1, the same bit as swapping the view model, so it redoes every view-model binding.
     */
    public final boolean onChangeViewModel(com.syrorix.databindingtools.LiveListViewModel ViewModel, int fieldId) {
        if (fieldId == unnamed.ConstantTable.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.containerVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.contentVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.drawableTop) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.actionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.list) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == unnamed.ConstantTable.scrollPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that lands while this
        // pass runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.TextView titleView = mTitleView;
        com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
        int mode = mMode;
        unnamed.ListAdapter itemAdapter = mItemAdapter;
        // These locals keep their null or 0 defaults when the view model is null, so a missing
        // view model sends null or 0 onward; because View.VISIBLE is 0, both visibility bindings
        // then show their views.
        java.lang.String viewModelActionText = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        int viewModelContainerVisibility = 0;
        android.graphics.drawable.Drawable viewModelBackground = null;
        int viewModelDrawableTop = 0;
        unnamed.ListChange viewModelList = null;
        int viewModelScrollPosition = 0;
        int viewModelContentVisibility = 0;

        // 0xff1 is the union of the view-model bit, the eight property bits and the full-refresh
        // bit, so a change to only the title view, mode or adapter calls no getter. Example: a
        // list change sets 0x200, which passes only the 0xa01 test, so getList is the only read
        // and bindList the only write.
        if ((dirtyFlags & 0xff1L) != 0) {
            if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModel != null) {
                        viewModelActionText = viewModel.getEmptyText();
                    }
            }
            // Item decoration and layout manager share bit 0x100, so both are always read and
            // applied together.
            if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModel != null) {
                        viewModelItemDecoration = viewModel.getItemDecoration();
                        viewModelLayoutManager = viewModel.getLayoutManager();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModel != null) {
                        viewModelContainerVisibility = viewModel.getContainerVisibility();
                    }
            }
            // The background has no property bit of its own; it is read again only when the view
            // model is replaced or on a full refresh.
            if ((dirtyFlags & 0x801L) != 0) {
                if (viewModel != null) {
                    viewModelBackground = viewModel.getBackground();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                    if (viewModel != null) {
                        viewModelDrawableTop = viewModel.getEmptyDrawableTop();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (viewModel != null) {
                        viewModelList = viewModel.getList();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelScrollPosition = viewModel.getScrollPosition();
                }
            }
            // The inner frame's visibility comes from getEmptyVisibility under bit 0x20, separate
            // from the container's getContainerVisibility under 0x10.
            if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    viewModelContentVisibility = viewModel.getEmptyVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.container.setVisibility(viewModelContainerVisibility);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, viewModelBackground);
            // The load-more listener receives the view model itself and is set again on the same
            // occasions as the background.
            unnamed.BindingAdapters.setLoadMoreListener(this.recyclerView, viewModel);
        }
        if ((0x800L & dirtyFlags) != 0) {
            // The listeners depend on no variable and are attached only on a full refresh; they
            // read mViewModel when clicked, so swapping the view model needs no reattach.
            this.mboundView1.setOnClickListener(mCallback1);
            this.actionText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.mboundView1.setVisibility(viewModelContentVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            unnamed.BindingAdapters.bindList(this.recyclerView, viewModelList);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            unnamed.BindingAdapters.setScrollToPosition(this.recyclerView, viewModelScrollPosition);
        }
        if ((dirtyFlags & 0x80eL) != 0) {
            // 0x80e combines the title view, mode and item adapter bits with full refresh; the
            // view model plays no part in this call.
            unnamed.ChatBindingAdapters.bindGridItems(this.recyclerView, titleView, mode, itemAdapter);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            unnamed.BindingAdapters.setLayoutManagerAndDecoration(this.recyclerView, viewModelLayoutManager, viewModelItemDecoration);
        }
        if ((0x841L & dirtyFlags) != 0) {
                unnamed.BindingAdapters.setDrawableTop(this.actionText, viewModelDrawableTop);
        }
        if ((0x881L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelActionText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so after setViewModel(null) a click reaches no
        // handler.
        com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Both sources call onActionClick with the clicked view, so a click on the inner frame and
        // one on the action text are handled the same way.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onActionClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onActionClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag: one bit per binding that needs to be re-evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
