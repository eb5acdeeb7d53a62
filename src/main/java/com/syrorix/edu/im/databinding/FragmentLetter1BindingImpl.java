/*
 * Drives the letter page's RecyclerView from a FragmentLetterViewModel. Setting the model, or any
 * change the model reports, sets a dirty bit and schedules executeBindings. On each pass the
 * binding installs the layout manager and decoration once per model instance, rebinds the list,
 * stops a running scroll when the model's stop counter has moved, and then applies the scroll
 * position. The letter text and index bar are stored but not bound here.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.im.ui.view.LetterIndexBar;
import com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel;

import unnamed.BindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds FragmentLetterViewModel to fragment_letter1: its list, and the scroll the index bar asks
 * for (a new stop request stops a running scroll first). Dirty bits: 0x1 view model, 0x2 full
 * rebind.
 */
public class FragmentLetter1BindingImpl extends FragmentLetter1Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] list, [2] index bar, [3] letter text
    @Nullable
    public FragmentLetterViewModel mBoundViewModel;
    /**
     * Last stopScrollCount seen from the bound model; a stop is requested only when the model's
     * count differs from this one.
     */
    public int mStopScrollCount;
    public long mDirtyFlags = -1L;

    public FragmentLetter1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the list, the index bar and the letter text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLetter1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (LetterIndexBar) bindings[2]
            , (TextView) bindings[3]
            );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; assigned outright because it supersedes the 0x1 bit.
            mDirtyFlags = 0x2L;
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
        // Ids other than letterViewModel return false so the caller knows this layout does not
        // take them.
        if (ConstantTable.letterViewModel == variableId) {
            setViewModel((FragmentLetterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable FragmentLetterViewModel viewModel) {
        // Moves the change listener from the previous model to this one before it is stored; null
        // only unregisters.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.letterViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field, so every property change of the model marks 0x1 and
        // returns true to get a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and zeroed under the lock, so changes made during this pass set fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentLetterViewModel viewModel = mViewModel;
        // With a null model nothing is touched and mBoundViewModel keeps the previous instance, so
        // setting that same instance again later does not reapply the layout manager.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // A new instance takes over its current stop counter without stopping, so a count set
            // before binding does not halt anything. Example: remembered 2 and the model now
            // reports 3, so stopScroll runs and 3 is remembered; a later pass still seeing 3 does
            // nothing.
            if (viewModel != mBoundViewModel) {
                mBoundViewModel = viewModel;
                mStopScrollCount = viewModel.stopScrollCount;
                BindingAdapters.setLayoutManagerAndDecoration(this.letterList, viewModel.getLayoutManager(), viewModel.getItemDecoration());
            }
            // The list goes to BindingAdapters.bindList on every pass, not only when the model
            // instance changes.
            BindingAdapters.bindList(this.letterList, viewModel.getList());
            if (viewModel.stopScrollCount != mStopScrollCount) {
                mStopScrollCount = viewModel.stopScrollCount;
                this.letterList.stopScroll();
            }
            // This runs after the stop, so a running scroll is already halted when
            // setScrollToPosition is called.
            BindingAdapters.setScrollToPosition(this.letterList, viewModel.getScrollPosition());
        }
    }
}
