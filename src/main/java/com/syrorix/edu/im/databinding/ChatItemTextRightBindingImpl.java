/*
 * Binds a right-side text chat message to a BaseChatItemViewModel. It sets the label, the rich
 * content text with links, the avatar tap and the timestamp, and passes the whole model to a
 * status layout and the receipt to a receipt layout. It uses the same dirty-bit scheme as the
 * other chat item bindings, but with one more observed property, so the bits shift: 0x1 model, 0x2
 * timestamp, 0x4 label, 0x8 rich text, 0x10 receipt, and 0x20 for a full rebind. onFieldChange
 * sets the bits, and executeBindings consumes them and then runs both included bindings.
 */
package com.syrorix.edu.im.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;
import unnamed.ConstantTable;
import unnamed.LongClickPositionListener;

public class ChatItemTextRightBindingImpl extends ChatItemTextRightBinding implements LongClickPositionListener.ItemLongClickListener, ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root (0) includes chat_view_status_right at slot 5 and
        // chat_view_receipt at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[]{"chat_view_status_right", "chat_view_receipt"},
            new int[]{5, 6},
            new int[]{R.layout.chat_view_status_right,
                    R.layout.chat_view_receipt});
        sViewsWithIds = null;
    }

    // all bits set until the first binding pass
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final ChatViewStatusRightBinding mboundView5;
    @Nullable
    public final ChatViewReceiptBinding mboundView6;
    @NonNull
    public final TextView textContent;
    @Nullable
    public final View.OnLongClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback2;

    public ChatItemTextRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 7-slot array, including the two included bindings, and the
        // three-argument constructor casts it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int itemId, View v) {
        BaseChatItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onAvatarClick();
        }
    }

    @Override
    public final boolean onItemLongClick(int position, View view) {
        BaseChatItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            return viewModel.onContentLongClick(view);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes reported mid-pass set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseChatItemViewModel viewModel = mViewModel;
        String label;
        int maxWidth;
        CharSequence contentText;
        int labelVisibility;
        int timestampVisibility;
        BaseChatItemViewModel.Receipt receipt;
        UserProfile profile;
        String timestampText;

        // Worked case: a receipt change gives 0x10, which here is the receipt bit, not a full
        // rebind. It passes 0x3f and fails 0x25, so only the receipt (mask 0x31) is fetched and
        // passed to the receipt layout.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Label, width and timestamp visibility follow the label bit 0x4, the whole-model bit
            // or a full rebind.
            if ((dirtyFlags & 0x25L) != 0L) {
                // Without a model, the label is null and hidden, the width falls to 0 and the
                // timestamp visibility becomes 0 (VISIBLE).
                if (viewModel != null) {
                    label = viewModel.getLabel();
                    maxWidth = viewModel.getMaxContentWidth();
                    timestampVisibility = viewModel.getTimestampVisibility();
                } else {
                    label = null;
                    maxWidth = 0;
                    timestampVisibility = 0;
                }
                boolean labelNull = (label) == (null);
                if ((dirtyFlags & 0x25L) != 0L) {
                    dirtyFlags |= labelNull ? 0x80L : 0x40L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                labelVisibility = labelNull ? 8 : 0;
            } else {
                label = null;
                maxWidth = 0;
                labelVisibility = 0;
                timestampVisibility = 0;
            }
            // Each value is re-read when its own bit, the model bit 0x1 or the full-rebind bit
            // 0x20 is set. The own bits are 0x10 for the receipt, 0x2 for the timestamp text and
            // 0x8 for the content; the profile has no bit of its own.
            receipt = (dirtyFlags & 0x31L) != 0L && viewModel != null ? viewModel.getReceipt() : null;
            profile = (dirtyFlags & 0x21L) != 0L && viewModel != null ? viewModel.getProfile() : null;
            timestampText = (dirtyFlags & 0x23L) != 0L && viewModel != null ? viewModel.getTimestampText() : null;
            contentText = (dirtyFlags & 0x29L) != 0L && viewModel != null ? viewModel.getContentText() : null;
        } else {
            label = null;
            receipt = null;
            contentText = null;
            profile = null;
            timestampText = null;
            maxWidth = 0;
            labelVisibility = 0;
            timestampVisibility = 0;
        }

        if ((dirtyFlags & 0x25L) != 0L) {
            // The status layout gets the whole model on the label group's bits, so a label change
            // also re-sends the model to it.
            this.mboundView5.setVm(viewModel);
            TextViewBindingAdapter.setText(this.textContent, label);
            this.textContent.setVisibility(labelVisibility);
            this.itemRight.setMaxWidth(maxWidth);
            this.textTimestamp.setVisibility(timestampVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.mboundView6.setReceipt(receipt);
        }
        // 0x20: one-time listener setup
        if ((dirtyFlags & 0x20L) != 0L) {
            ChatBindingAdapters.setMovementMethod(this.itemRight, LinkMovementMethod.getInstance());
            this.itemRight.setOnLongClickListener(mCallback3);
            ChatBindingAdapters.setLinkClickable(this.itemRight, true);
            this.ivAvatarRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            // setText takes the CharSequence as is, so any link spans stay tappable through the
            // movement method installed in the one-time block.
            TextViewBindingAdapter.setText(this.itemRight, contentText);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            ChatBindingAdapters.loadAvatar(this.ivAvatarRight, profile, false);
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.textTimestamp, timestampText);
        }
        // The included bindings run last, so the model and receipt handed to them above are
        // applied in this pass together with their own pending changes.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }

    public final boolean onChangeViewModel(BaseChatItemViewModel viewModel, int fieldId) {
        // _all sets 0x1, which every apply mask includes except the one-time listener block, so it
        // refreshes everything else. Unknown ids return false and cause no rebind.
        if (fieldId == ConstantTable._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == ConstantTable.textTimeStamp) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == ConstantTable.textLable) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == ConstantTable.richText) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == ConstantTable.receipt) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void bindViewModel(@Nullable BaseChatItemViewModel viewModel) {
        // Moves observation slot 0 to the new model, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Here 0x20 is the full-rebind bit because 0x10 is the receipt bit. Assigning it
            // replaces any finer bits, since every apply mask includes 0x20, and both included
            // bindings are invalidated too.
            mDirtyFlags = 0x20L;
        }
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseChatItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ConstantTable.viewModel == variableId) {
            bindViewModel((BaseChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ChatItemTextRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 label, 2 avatar, 3 timestamp, 4 bubble text view, 5 and 6 the included
        // bindings. The 1 passed up matches the single observed slot 0.
        super(bindingComponent, root, 1
            , (BubbleTextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ChatViewStatusRightBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ChatViewReceiptBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.textContent = (TextView) bindings[1];
        this.textContent.setTag(null);
        this.itemRight.setTag(null);
        this.ivAvatarRight.setTag(null);
        this.textTimestamp.setTag(null);
        setRootTag(root);
        // Id 2 is the bubble long click and id 1 the avatar click. invalidateAll runs after both
        // exist so the first pass can install them.
        mCallback3 = new LongClickPositionListener(this, 2);
        mCallback2 = new ClickCallback2(this, 1);
        invalidateAll();
    }
}
