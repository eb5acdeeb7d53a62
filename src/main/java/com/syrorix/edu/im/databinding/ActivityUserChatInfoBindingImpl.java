/*
 * Shows a user's avatar, name and two notice switches from a UserChatInfoViewModel, and routes
 * taps and switch changes back to it. setUserChatInfoVM observes the model as local field 0 and
 * sets bit 0x1, onFieldChange sets the same bit when the model reports a change, and invalidateAll
 * sets 0x2. executeBindings attaches the six listeners only on a full rebind. It copies values
 * into the views whenever either bit is set and the model's userProfileLive exists.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.syrorix.edu.im.ui.viewmodel.UserChatInfoViewModel;
import unnamed.ChatBindingAdapters;

/**
 * Binds UserChatInfoViewModel to activity_user_chat_info. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ActivityUserChatInfoBindingImpl extends ActivityUserChatInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] ivAvatar, [2] tvName, [3] swNotice, [4] swVibrate, [5] tvSearch, [6] tvCreateDiscuss
    public long mDirtyFlags = -1L;

    public ActivityUserChatInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityUserChatInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (Switch) bindings[3]
            , (Switch) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the tags of the root and all six child views before setRootTag claims the root
        // for this binding.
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
        // Only the userChatInfoVM id is handled; returning false tells the caller that the
        // variable is not part of this layout.
        if (cn.com.syrorix.edu.parent.BR.userChatInfoVM == variableId) {
            setUserChatInfoVM((UserChatInfoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUserChatInfoVM(@Nullable UserChatInfoViewModel userChatInfoVM) {
        // Moves the observer from the old model to the new one as local field 0, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, userChatInfoVM);
        this.mUserChatInfoVM = userChatInfoVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.userChatInfoVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the observed model sets 0x1, and returning true makes the base class
        // schedule a rebind. No other field id is observed here.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserChatInfoViewModel viewModel = mUserChatInfoVM;
        // Listeners are attached once, on a full rebind. Each one reads mUserChatInfoVM when it
        // fires instead of capturing viewModel, so a later setUserChatInfoVM takes effect without
        // attaching them again. A tap or switch change before the profile exists does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivAvatar.setOnClickListener(v -> {
                UserChatInfoViewModel vm = mUserChatInfoVM;
                if (vm != null && vm.userProfileLive != null) {
                    vm.openUserInfo();
                }
            });
            this.tvName.setOnClickListener(v -> {
                UserChatInfoViewModel vm = mUserChatInfoVM;
                if (vm != null && vm.userProfileLive != null) {
                    vm.openUserInfo();
                }
            });
            this.swNotice.setOnCheckedChangeListener((button, checked) -> {
                UserChatInfoViewModel vm = mUserChatInfoVM;
                if (vm != null && vm.userProfileLive != null) {
                    vm.setNoticeEnabled(checked);
                }
            });
            this.swVibrate.setOnCheckedChangeListener((button, checked) -> {
                UserChatInfoViewModel vm = mUserChatInfoVM;
                if (vm != null && vm.userProfileLive != null) {
                    vm.setVibrateEnabled(checked);
                }
            });
            this.tvSearch.setOnClickListener(v -> {
                UserChatInfoViewModel vm = mUserChatInfoVM;
                if (vm != null && vm.userProfileLive != null) {
                    vm.openSearchInChat();
                }
            });
            this.tvCreateDiscuss.setOnClickListener(v -> {
                UserChatInfoViewModel vm = mUserChatInfoVM;
                if (vm != null && vm.userProfileLive != null) {
                    vm.openCreateDiscuss();
                }
            });
        }
        // Reached for 0x1 or 0x2 once the model and its profile exist. A null model or profile
        // leaves the views showing their previous values.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null && viewModel.userProfileLive != null) {
            ChatBindingAdapters.loadAvatar(this.ivAvatar, viewModel.getUserProfile(), true);
            TextViewBindingAdapter.setText(this.tvName, viewModel.getUserName());
            // On the first full rebind the switch listeners are already attached above. When
            // setChecked changes a switch, its listener runs and hands the same value back to
            // setNoticeEnabled or setVibrateEnabled.
            this.swNotice.setChecked(viewModel.isNoticeEnabled());
            this.swVibrate.setChecked(viewModel.isVibrateEnabled());
        }
    }
}
