/*
 * Fills a voice chat row from VoiceChatItemViewModel. Setting the model, or any property change it
 * reports, sets a bit in mDirtyFlags and requests a rebind. The next executeBindings then copies
 * the timestamp, avatar, label, duration, bubble width, playing state and transfer state into the
 * views. The listeners are wired once and look up the current model when they fire. mDirtyFlags is
 * read and written only under the object's lock.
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
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;
import unnamed.ChatBindingAdapters;

/**
 * Binds VoiceChatItemViewModel to chat_item_voice_left. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ChatItemVoiceLeftBindingImpl extends ChatItemVoiceLeftBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvTimestamp, [2] ivAvatar, [3] tvLabel, [4] tvVoice, [5] ivPlaying, [6] pbTransfer
    public long mDirtyFlags = -1L;

    public ChatItemVoiceLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 slots indexed by view tag, in the order listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChatItemVoiceLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[6]
            );
        // The lookup tags are cleared once the views are found; setRootTag then ties this binding
        // to the root view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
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
        // Other ids return false, so a generic caller knows this layout lacks them. A value of the
        // wrong type for this id throws ClassCastException.
        if (cn.com.syrorix.edu.parent.BR.voiceChatItemVM == variableId) {
            setVoiceChatItemVM((VoiceChatItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVoiceChatItemVM(@Nullable VoiceChatItemViewModel voiceChatItemVM) {
        // Registers the new model on local field 0 and drops the old one, so only the new model's
        // property changes reach onFieldChange.
        updateRegistration(0, voiceChatItemVM);
        this.mVoiceChatItemVM = voiceChatItemVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.voiceChatItemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the model, whatever its fieldId, marks all its values dirty.
        // Returning true makes the base class request a rebind.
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
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives
        // during binding sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceChatItemViewModel viewModel = mVoiceChatItemVM;
        // These listeners are set only on the full rebind. Each one reads mVoiceChatItemVM at
        // click time, so a new model needs no new listeners and a null model makes clicks do
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivAvatar.setOnClickListener(v -> {
                VoiceChatItemViewModel vm = mVoiceChatItemVM;
                if (vm != null) {
                    vm.onAvatarClick();
                }
            });
            this.tvVoice.setOnClickListener(v -> {
                VoiceChatItemViewModel vm = mVoiceChatItemVM;
                if (vm != null) {
                    vm.onContentClick(v);
                }
            });
            this.tvVoice.setOnLongClickListener(v -> {
                VoiceChatItemViewModel vm = mVoiceChatItemVM;
                return vm != null && vm.onContentLongClick(v);
            });
        }
        // The 0x3 mask matches either bit. With a null model the views keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvTimestamp, viewModel.getTimestampText());
            this.tvTimestamp.setVisibility(viewModel.getTimestampVisibility());
            ChatBindingAdapters.loadAvatar(this.ivAvatar, viewModel.getProfile(), true);
            TextViewBindingAdapter.setText(this.tvLabel, viewModel.getLabel());
            TextViewBindingAdapter.setText(this.tvVoice, viewModel.getDurationText());
            this.tvVoice.setMinWidth(viewModel.getBubbleWidth());
            this.ivPlaying.setVisibility(viewModel.isPlaying() ? View.VISIBLE : View.GONE);
            this.pbTransfer.setVisibility(viewModel.getProgressVisibility());
        }
    }
}
