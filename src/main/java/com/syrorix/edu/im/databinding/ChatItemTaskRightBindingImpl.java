/*
 * Binds a right-side task chat item to a TaskChatItemViewModel. It sets the label, the bubble's
 * width, colors and click handling, the avatar and the timestamp. It also hands the model or its
 * receipt to three included layouts. Property changes on the model observed in slot 0 arrive
 * through onFieldChange, which sets bits in mDirtyFlags (0x1 model, 0x2 timestamp, 0x4 label, 0x8
 * receipt) and asks for a rebind. executeBindings later takes and clears those bits, refreshes
 * only the views each bit covers, then runs the included bindings. invalidateAll, called at the
 * end of construction, marks a full rebind (0x10), and that is the pass that installs the avatar
 * click and bubble long-click callbacks.
 */
package com.syrorix.edu.im.databinding;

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

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;
import unnamed.ConstantTable;
import unnamed.LongClickPositionListener;

public class ChatItemTaskRightBindingImpl extends ChatItemTaskRightBinding implements ClickCallback2.ClickHandler, LongClickPositionListener.ItemLongClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight bound slots. The root (0) includes chat_view_status_right at slot 5 and
        // chat_view_receipt at slot 7, and the bubble (4) includes layout_task_from at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[]{"chat_view_status_right", "chat_view_receipt"},
            new int[]{5, 7},
            new int[]{R.layout.chat_view_status_right,
                    R.layout.chat_view_receipt});
        sIncludes.setIncludes(4,
            new String[]{"layout_task_from"},
            new int[]{6},
            new int[]{R.layout.layout_task_from});
        sViewsWithIds = null;
    }

    /**
     * This listener is created once and reused across passes; executeBindings only swaps the model
     * it forwards to.
     */
    public ViewModelClickListener viewModelOnItemClickAndroidViewViewOnClickListener;

    // all bits set until the first binding pass
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final ChatViewStatusRightBinding mboundView5;
    @Nullable
    public final ChatViewReceiptBinding mboundView7;
    @NonNull
    public final TextView textContent;
    @Nullable
    public final LayoutTaskFromBinding mboundView6;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnLongClickListener mCallback3;

    public ChatItemTaskRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the 8-slot array that the three-argument
        // constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
        // The flags are copied and cleared under the lock, so a change reported while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaskChatItemViewModel viewModel = mViewModel;
        int timestampVisibility;
        int maxWidth;
        int borderColor;
        int fillColor;
        int labelVisibility;
        ViewModelClickListener itemClickListener;
        String timestampText;
        UserProfile profile;
        String label;
        BaseChatItemViewModel.Receipt receipt;

        // Worked case: a receipt change alone leaves dirtyFlags at 0x8. It passes this 0x1f test
        // but not 0x15, so label, width and colors are neither read nor applied, and only the
        // receipt (mask 0x19) is fetched and handed on.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // Label, width, colors, click listener and timestamp visibility follow the label bit
            // 0x4, the whole-model bit or a full rebind.
            if ((dirtyFlags & 0x15L) != 0L) {
                boolean isException;
                // With no model, the label is null and so hidden, the bubble click listener is
                // cleared, the width becomes 0 and the timestamp visibility becomes 0 (VISIBLE).
                if (viewModel != null) {
                    timestampVisibility = viewModel.getTimestampVisibility();
                    maxWidth = viewModel.getMaxContentWidth();
                    if (viewModelOnItemClickAndroidViewViewOnClickListener == null) {
                        viewModelOnItemClickAndroidViewViewOnClickListener = new ViewModelClickListener();
                    }
                    // setValue returns the listener itself for a non-null model and null
                    // otherwise, so the bubble either forwards taps to onItemClick of the current
                    // model or has its click listener removed.
                    itemClickListener = viewModelOnItemClickAndroidViewViewOnClickListener.setValue(viewModel);
                    isException = viewModel.isException();
                    label = viewModel.getLabel();
                } else {
                    itemClickListener = null;
                    label = null;
                    timestampVisibility = 0;
                    maxWidth = 0;
                    isException = false;
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    if (isException) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // Exception items get a red-light border and a red-white fill, and other items a
                // gray border and a white fill; both are resolved from itemRight's resources on
                // each pass.
                borderColor = getColorFromResource(itemRight, isException ? R.color.colorRedLight : R.color.colorGray);
                fillColor = getColorFromResource(itemRight, isException ? R.color.colorRedWhite : R.color.colorWhite);

                boolean labelNull = (label) == (null);
                if ((dirtyFlags & 0x15L) != 0L) {
                    dirtyFlags |= labelNull ? 0x40L : 0x20L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the label view shows only when getLabel
                // returns non-null.
                labelVisibility = labelNull ? 8 : 0;
            } else {
                itemClickListener = null;
                label = null;
                timestampVisibility = 0;
                maxWidth = 0;
                borderColor = 0;
                fillColor = 0;
                labelVisibility = 0;
            }
            // Each value is fetched only when one of its bits is set. The profile needs 0x1 or
            // 0x10, the receipt also 0x8, and the timestamp text also 0x2.
            profile = (dirtyFlags & 0x11L) != 0L && viewModel != null ? viewModel.getProfile() : null;
            receipt = (dirtyFlags & 0x19L) != 0L && viewModel != null ? viewModel.getReceipt() : null;
            timestampText = (dirtyFlags & 0x13L) != 0L && viewModel != null ? viewModel.getTimestampText() : null;
        } else {
            label = null;
            itemClickListener = null;
            receipt = null;
            profile = null;
            timestampText = null;
            timestampVisibility = 0;
            maxWidth = 0;
            borderColor = 0;
            fillColor = 0;
            labelVisibility = 0;
        }

        if ((dirtyFlags & 0x15L) != 0L) {
            // Both the status layout and layout_task_from get the whole model on the same bits as
            // the label, so a label change re-sends the model to them too.
            this.mboundView5.setVm(viewModel);
            TextViewBindingAdapter.setText(this.textContent, label);
            this.textContent.setVisibility(labelVisibility);
            this.mboundView6.setVm(viewModel);
            BindingAdapters.setLayoutWidth(this.itemRight, maxWidth);
            this.itemRight.setOnClickListener(itemClickListener);
            ChatBindingAdapters.setBubbleColors(this.itemRight, fillColor, borderColor);
            this.textTimestamp.setVisibility(timestampVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.mboundView7.setReceipt(receipt);
        }
        // 0x10: one-time listener setup
        if ((dirtyFlags & 0x10L) != 0L) {
            this.itemRight.setOnLongClickListener(mCallback3);
            this.ivAvatarRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            ChatBindingAdapters.loadAvatar(this.ivAvatarRight, profile, false);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(this.textTimestamp, timestampText);
        }
        // The included bindings run last, so the model and receipt handed to them above are
        // applied in this pass along with their own pending changes.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }

    public final boolean onChangeViewModel(TaskChatItemViewModel viewModel, int fieldId) {
        // _all maps to 0x1, the same bit bindViewModel sets, which refreshes everything except the
        // one-time listener block. Unknown ids return false and cause no rebind.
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
        else if (fieldId == ConstantTable.receipt) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void bindViewModel(@Nullable TaskChatItemViewModel viewModel) {
        // Moves observation in slot 0 from the old model to this one, so later property changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change, then schedules a rebind instead of binding at once.
        notifyPropertyChanged(ConstantTable.taskViewModel);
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
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned, not ORed. Every apply mask includes 0x10, so this bit alone
            // redraws everything and installs the callbacks; the included bindings are invalidated
            // as well.
            mDirtyFlags = 0x10L;
        }
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TaskChatItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ConstantTable.taskViewModel == variableId) {
            bindViewModel((TaskChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ChatItemTaskRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings: 0 root, 1 label text, 2 avatar, 3 timestamp, 4 bubble frame, 5
        // to 7 the included bindings. The 1 passed up matches the single observed slot 0.
        super(bindingComponent, root, 1
            , (BubbleFrameLayout) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ChatViewStatusRightBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView7 = (ChatViewReceiptBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.textContent = (TextView) bindings[1];
        this.textContent.setTag(null);
        this.mboundView6 = (LayoutTaskFromBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.itemRight.setTag(null);
        this.ivAvatarRight.setTag(null);
        this.textTimestamp.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back to _internalCallbackOnClick and onItemLongClick. invalidateAll
        // must come after them so the first pass finds both callbacks set.
        mCallback2 = new ClickCallback2(this, 1);
        mCallback3 = new LongClickPositionListener(this, 2);
        invalidateAll();
    }

    /**
     * onClick relies on value being set, because the bubble only holds this listener after
     * setValue has returned it, and that happens only for a non-null model.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        public TaskChatItemViewModel value;

        public ViewModelClickListener setValue(TaskChatItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onItemClick(arg0);
        }
    }
}
