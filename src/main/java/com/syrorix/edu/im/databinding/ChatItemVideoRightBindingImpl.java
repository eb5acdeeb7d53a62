/*
 * Keeps a sent video row in step with its VideoChatItemViewModel. Setting the view model, or a
 * change it reports, only marks bit 0x1 and asks for a rebind. executeBindings does the work: it
 * snapshots and clears the flags, attaches the avatar and thumbnail listeners when a full rebind
 * is pending, and refreshes the text, avatar, thumbnail and its size, and the progress bar from
 * the view model.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import unnamed.ChatBindingAdapters;

/**
 * Binds VideoChatItemViewModel to chat_item_video_right. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ChatItemVideoRightBindingImpl extends ChatItemVideoRightBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvTimestamp, [2] ivAvatar, [3] tvLabel, [4] ivThumbnail, [5] pbTransfer
    public long mDirtyFlags = -1L;

    public ChatItemVideoRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All six slots are views: the root at 0 and the five named views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatItemVideoRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[5]
            );
        // Every slot is a view here, so the whole array can be walked; there is no include to
        // skip.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds: any pending 0x1 is folded into 0x2, which still copies
            // values because executeBindings checks 0x3.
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
        // Other ids return false, so the caller knows the variable is not part of this layout.
        if (cn.com.syrorix.edu.parent.BR.videoChatItemVM == variableId) {
            setVideoChatItemVM((VideoChatItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVideoChatItemVM(@Nullable VideoChatItemViewModel videoChatItemVM) {
        // Moves the field 0 observation to the new view model; with null nothing is observed.
        updateRegistration(0, videoChatItemVM);
        this.mVideoChatItemVM = videoChatItemVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.videoChatItemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under one lock, so a change arriving mid-pass leaves a fresh bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoChatItemViewModel viewModel = mVideoChatItemVM;
        // The listeners fetch mVideoChatItemVM at click time, so they are set once per full rebind
        // and survive view model swaps.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivAvatar.setOnClickListener(v -> {
                VideoChatItemViewModel vm = mVideoChatItemVM;
                if (vm != null) {
                    vm.onAvatarClick();
                }
            });
            this.ivThumbnail.setOnClickListener(v -> {
                VideoChatItemViewModel vm = mVideoChatItemVM;
                if (vm != null) {
                    vm.onContentClick(v);
                }
            });
            this.ivThumbnail.setOnLongClickListener(v -> {
                VideoChatItemViewModel vm = mVideoChatItemVM;
                return vm != null && vm.onContentLongClick(v);
            });
        }
        // Example: the first pass after construction and a set sees 0x2 | 0x1 = 0x3, so listeners
        // and values are both applied. A later field change gives 0x1, which updates values only.
        // Without a view model nothing is copied.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvTimestamp, viewModel.getTimestampText());
            this.tvTimestamp.setVisibility(viewModel.getTimestampVisibility());
            ChatBindingAdapters.loadAvatar(this.ivAvatar, viewModel.getProfile(), true);
            TextViewBindingAdapter.setText(this.tvLabel, viewModel.getLabel());
            ChatBindingAdapters.loadImage(this.ivThumbnail, viewModel.getThumbnail(), false);
            this.ivThumbnail.getLayoutParams().width = viewModel.getWidth();
            this.ivThumbnail.getLayoutParams().height = viewModel.getHeight();
            // Changing the params in place does not trigger a layout by itself; this call applies
            // the new width and height.
            this.ivThumbnail.requestLayout();
            this.pbTransfer.setVisibility(viewModel.getProgressVisibility());
        }
    }
}
