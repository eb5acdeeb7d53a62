/*
 * Keeps a received task row in step with its TaskChatItemViewModel and with the included task-from
 * layout. bindViewModel and onFieldChange only set dirty bits and request a rebind.
 * executeBindings does the work: it wires the listeners on a full rebind, copies values when
 * either bit is set, then runs the include. Invalidation, pending checks and the lifecycle owner
 * are all forwarded to the include.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds TaskChatItemViewModel to chat_item_task_left, as ChatItemTaskRightBindingImpl does the right
 * side without the send status and receipt. Local field 0 is the view model: any change of it
 * rebinds the views (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ChatItemTaskLeftBindingImpl extends ChatItemTaskLeftBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    static {
        // views: [0] root, [1] label, [2] avatar, [3] timestamp, [4] bubble, [5] the included layout_task_from
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside view 4, the bubble, and slot 5 gets its binding object, not a
        // view.
        sIncludes.setIncludes(4, new String[]{"layout_task_from"}, new int[]{5}, new int[]{R.layout.layout_task_from});
    }
    /**
     * invalidateAll in the constructor turns the initial -1 into 0x2, and bindViewModel adds 0x1.
     * The first pass therefore usually sees 0x3 and sets both the listeners and the values.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final LayoutTaskFromBinding mboundView5;

    public ChatItemTaskLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatItemTaskLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (BubbleFrameLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[3]);
        // Stops before slot 5, which holds the include's binding and would fail the cast to View.
        for (int i = 0; i < 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.textContent = (TextView) bindings[1];
        this.mboundView5 = (LayoutTaskFromBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: a pending 0x1 is dropped, but 0x2 alone still copies values,
            // since executeBindings tests 0x3.
            mDirtyFlags = 0x2L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own set, the row is still pending if the include has work left.
        return mboundView5.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (ConstantTable.taskViewModel == variableId) {
            bindViewModel((TaskChatItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void bindViewModel(@Nullable TaskChatItemViewModel viewModel) {
        // Moves the observed field 0 from the old view model to this one; null stops observing.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.taskViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind, which will see bit 0x1.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a change that lands during binding sets
            // a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskChatItemViewModel viewModel = mViewModel;
        // Set only on a full rebind. Each listener reads mViewModel at click time, so swapping
        // view models needs no re-wiring.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivAvatarLeft.setOnClickListener(v -> {
                TaskChatItemViewModel vm = mViewModel;
                if (vm != null) {
                    vm.onAvatarClick();
                }
            });
            this.itemLeft.setOnClickListener(v -> {
                TaskChatItemViewModel vm = mViewModel;
                if (vm != null) {
                    vm.onItemClick(v);
                }
            });
            this.itemLeft.setOnLongClickListener(v -> {
                TaskChatItemViewModel vm = mViewModel;
                return vm != null && vm.onContentLongClick(v);
            });
        }
        // Example: a field change gives 0x1, and 0x1 & 0x3 is nonzero, so the values are copied.
        // With a null view model the views keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.textContent, viewModel.getLabel());
            this.textContent.setVisibility(viewModel.getLabel() == null ? View.GONE : View.VISIBLE);
            BindingAdapters.setLayoutWidth(this.itemLeft, viewModel.getMaxContentWidth());
            // isException picks the red pair of colour resources; otherwise white and gray are
            // used.
            ChatBindingAdapters.setBubbleColors(this.itemLeft, getColorFromResource(itemLeft, viewModel.isException() ? R.color.colorRedWhite : R.color.colorWhite),
                    getColorFromResource(itemLeft, viewModel.isException() ? R.color.colorRedLight : R.color.colorGray));
            TextViewBindingAdapter.setText(this.textTimestamp, viewModel.getTimestampText());
            this.textTimestamp.setVisibility(viewModel.getTimestampVisibility());
            ChatBindingAdapters.loadAvatar(this.ivAvatarLeft, viewModel.getProfile(), false);
            this.mboundView5.setVm(viewModel);
        }
        // Runs even when this binding had no bits set, so the include's own pending changes are
        // applied.
        executeBindingsOn(mboundView5);
    }
}
