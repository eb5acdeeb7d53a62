/*
 * Binds a left-side text chat message to a BaseChatItemViewModel: the label, the rich content text
 * with tappable links, the avatar with tap and long press, and the timestamp. Changes on the
 * observed model arrive through onFieldChange as dirty bits (0x1 model, 0x2 timestamp, 0x4 label,
 * 0x8 rich text), and 0x10 marks a full rebind. executeBindings consumes the bits and touches only
 * the views they cover. This layout has no included bindings, so hasPendingBindings and
 * invalidateAll look only at its own flags.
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

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;
import unnamed.ConstantTable;
import unnamed.LongClickPositionListener;

public class ChatItemTextLeftBindingImpl extends ChatItemTextLeftBinding implements LongClickPositionListener.ItemLongClickListener, ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // all bits set until the first binding pass
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textContent;
    @Nullable
    public final View.OnLongClickListener mCallback2;
    @Nullable
    public final View.OnLongClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ChatItemTextLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the five views by slot, and the three-argument constructor casts
        // them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        // position is the id each long-click callback was built with. Id 3 is the bubble and goes
        // to onContentLongClick; id 2 is the avatar and goes to onAvatarLongClick. Other ids or a
        // missing model return false, leaving the press unconsumed.
        switch(position) {
            case 3: {
                BaseChatItemViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    return viewModel.onContentLongClick(view);
                }
                return false;
            }
            case 2: {
                BaseChatItemViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    return viewModel.onAvatarLongClick(view);
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes reported during this pass
        // set bits for the next one.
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
        UserProfile profile;
        String timestampText;

        // Worked case: a rich-text change alone gives 0x8. It passes 0x1f, skips the 0x15 group
        // and re-reads only contentText through mask 0x19; the label, width and timestamp views
        // are left as they were.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x15L) != 0L) {
                // A missing model yields a null label, so the label view is hidden, and the
                // bubble's max width becomes 0.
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
                if ((dirtyFlags & 0x15L) != 0L) {
                    dirtyFlags |= labelNull ? 0x40L : 0x20L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the label view shows only for a
                // non-null label.
                labelVisibility = labelNull ? 8 : 0;
            } else {
                label = null;
                maxWidth = 0;
                labelVisibility = 0;
                timestampVisibility = 0;
            }
            // The profile is read on 0x1 or 0x10, the timestamp text also on 0x2, and the content
            // text also on 0x8.
            profile = (dirtyFlags & 0x11L) != 0L && viewModel != null ? viewModel.getProfile() : null;
            timestampText = (dirtyFlags & 0x13L) != 0L && viewModel != null ? viewModel.getTimestampText() : null;
            contentText = (dirtyFlags & 0x19L) != 0L && viewModel != null ? viewModel.getContentText() : null;
        } else {
            contentText = null;
            label = null;
            profile = null;
            timestampText = null;
            maxWidth = 0;
            labelVisibility = 0;
            timestampVisibility = 0;
        }

        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.textContent, label);
            this.textContent.setVisibility(labelVisibility);
            // The width limit is set directly on the bubble text view through setMaxWidth.
            this.itemLeft.setMaxWidth(maxWidth);
            this.textTimestamp.setVisibility(timestampVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // The content is kept as a CharSequence, so any link spans in it are passed on to the
            // view. The movement method installed in the one-time block is what lets taps reach
            // those links.
            TextViewBindingAdapter.setText(this.itemLeft, contentText);
        }
        // 0x10: one-time listener setup
        if ((dirtyFlags & 0x10L) != 0L) {
            ChatBindingAdapters.setMovementMethod(this.itemLeft, LinkMovementMethod.getInstance());
            this.itemLeft.setOnLongClickListener(mCallback3);
            ChatBindingAdapters.setLinkClickable(this.itemLeft, true);
            this.ivAvatarLeft.setOnClickListener(mCallback1);
            this.ivAvatarLeft.setOnLongClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            ChatBindingAdapters.loadAvatar(this.ivAvatarLeft, profile, false);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(this.textTimestamp, timestampText);
        }
    }

    public final boolean onChangeViewModel(BaseChatItemViewModel viewModel, int fieldId) {
        // _all maps to 0x1, the same bit bindViewModel sets, so it refreshes everything except the
        // one-time listener setup. Unknown ids return false and trigger no rebind.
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
        return false;
    }

    public void bindViewModel(@Nullable BaseChatItemViewModel viewModel) {
        // Re-points observation slot 0 at the new model, then marks it dirty and schedules a
        // rebind instead of binding immediately.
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned, not ORed. 0x10 is part of every apply mask, so it alone
            // redraws every view and installs the listeners.
            mDirtyFlags = 0x10L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false.
        if (ConstantTable.viewModel == variableId) {
            bindViewModel((BaseChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ChatItemTextLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 label, 2 avatar, 3 timestamp, 4 bubble text view. The 1 passed up
        // matches the single observed slot 0.
        super(bindingComponent, root, 1
            , (BubbleTextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textContent = (TextView) bindings[1];
        this.textContent.setTag(null);
        this.itemLeft.setTag(null);
        this.ivAvatarLeft.setTag(null);
        this.textTimestamp.setTag(null);
        setRootTag(root);
        // Ids 2 and 3 are the positions onItemLongClick switches on, and 1 is the avatar click.
        // invalidateAll comes last so the first pass finds all three callbacks.
        mCallback2 = new LongClickPositionListener(this, 2);
        mCallback3 = new LongClickPositionListener(this, 3);
        mCallback1 = new ClickCallback2(this, 1);
        invalidateAll();
    }
}
