/*
 * Turns the state of the bound item's message into two indicators. setVm stores the view model,
 * marks the binding dirty and requests a rebind. executeBindings reads message.getState() afresh
 * on each pass and shows at most one of the two views. Nothing is observed, so a state change
 * appears only after setVm or invalidateAll runs again.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.im.chat.LTMState;

import unnamed.ConstantTable;

/**
 * Binding of the chat_view_status_right layout: the state of a message of the user's, [1] a
 * progress while it is sent, [2] a mark when sending failed. Dirty bits 0x1 vm, 0x2 full rebind.
 */
public class ChatViewStatusRightBindingImpl extends ChatViewStatusRightBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ProgressBar mboundView1;
    @NonNull
    public final ImageView mboundView2;

    public ChatViewStatusRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: [0] is the root, which is not kept, [1] is the progress bar and [2] is the
        // failure mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatViewStatusRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView2 = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (ConstantTable.viewModel == variableId) {
            setVm((BaseChatItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable BaseChatItemViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.viewModel);
        // This requests the rebind even when the same view model is set again, so calling setVm
        // again refreshes the indicators.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, so every pass recomputes both views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null view model yields a null state, which matches neither constant and hides both
        // views.
        LTMState state = mVm != null ? mVm.message.getState() : null;
        // For example, SENDING shows only the progress bar, SEND_FAILED shows only the mark, and
        // any other state hides both. GONE frees the space the views would take.
        this.mboundView1.setVisibility(state == LTMState.SENDING ? View.VISIBLE : View.GONE);
        this.mboundView2.setVisibility(state == LTMState.SEND_FAILED ? View.VISIBLE : View.GONE);
    }
}
