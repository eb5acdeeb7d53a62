/*
 * Fills the profile screen from a UserProfileViewModel and its class list, and forwards clicks to
 * the model. The view model is observed as local field 0 (bit 0x1) and its classListViewModel as
 * local field 1 (bit 0x2), while invalidateAll sets 0x4. Each executeBindings pass takes and
 * clears the flags and reads every display value from the model when its profile exists. It then
 * re-registers the class list and applies the listeners, the texts and visibilities, the layout
 * manager and the list items, each behind its own flag test.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;

/**
 * Binds UserProfileViewModel to activity_user_info. Local fields: 0 the view model, 1 its class
 * list. Any property change of either rebinds the screen (dirty bits 0x1 view model, 0x2 class
 * list, 0x4 full rebind).
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] photo, [2] name, [3] name summary, [4] remark label, [5] remark,
    // [6] phone, [7] moments, [8] classes, [9] add friend, [10] chat

    @NonNull
    public final View.OnClickListener mViewClick = v -> {
        // Reads the current model at click time, so one listener instance serves every model set
        // later, and clicks before the profile exists are dropped. The photo, the remark label,
        // the moments entry and both buttons share it, and the model tells them apart by the view
        // passed in.
        UserProfileViewModel viewModel = mUserProfileViewModel;
        if (viewModel != null && viewModel.getUserProfileLive() != null) {
            viewModel.onViewClick(v);
        }
    };
    @NonNull
    public final View.OnClickListener mPhoneClick = v -> {
        // Same guard as mViewClick, used only for the phone number view.
        UserProfileViewModel viewModel = mUserProfileViewModel;
        if (viewModel != null && viewModel.getUserProfileLive() != null) {
            viewModel.onCallPhoneClick(v);
        }
    };
    /**
     * The class list whose layout manager and decoration were last applied. It is compared by
     * identity, so they are set once per list instance.
     */
    @Nullable
    public LiveListViewModel mBoundClassList;
    /**
     * -1 until the constructor's invalidateAll leaves only 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // The loop starts at 1 because the root's tag was cleared just above.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (cn.com.syrorix.edu.parent.BR.userProfileViewModel == variableId) {
            setUserProfileViewModel((UserProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUserProfileViewModel(@Nullable UserProfileViewModel userProfileViewModel) {
        updateRegistration(0, userProfileViewModel);
        this.mUserProfileViewModel = userProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.userProfileViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to bit 0x1 and field 1 to bit 0x2. Returning true lets the base class
        // schedule the rebind.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        UserProfileViewModel viewModel = mUserProfileViewModel;
        // Read on every pass, even when nothing changed, because the registration below needs the
        // model's current list.
        LiveListViewModel classList = viewModel != null ? viewModel.classListViewModel : null;
        // The getters read the profile, which exists once the host has called init.
        boolean ready = viewModel != null && viewModel.getUserProfileLive() != null;
        UserProfile profile = null;
        String name = null;
        String nameSummary = null;
        String remark = null;
        String phone = null;
        boolean friend = false;
        boolean active = false;
        // Defaults used when the model or profile is missing: null texts, false flags and GONE. A
        // screen bound before the profile exists therefore shows none of the optional rows.
        int momentsVisibility = View.GONE;
        if (ready) {
            profile = viewModel.getProfileForDisplay();
            name = viewModel.getRemarkName();
            nameSummary = viewModel.getNameSummary();
            remark = viewModel.getRemark();
            phone = viewModel.getPhoneNumber();
            friend = viewModel.isFriend();
            active = viewModel.isActiveUser();
            momentsVisibility = viewModel.getMomentsVisibility();
        }
        // Re-registered on every pass. A model that swapped its class list gets the observer moved
        // to the new list, and a null list drops it.
        updateRegistration(1, classList);
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivUserInfoPhoto.setOnClickListener(mViewClick);
            this.tvUserInfoRemarkLabel.setOnClickListener(mViewClick);
            this.tvUserInfoMoments.setOnClickListener(mViewClick);
            this.btnUserInfoAdd.setOnClickListener(mViewClick);
            this.btnUserInfoChat.setOnClickListener(mViewClick);
            this.tvUserInfoPhone.setOnClickListener(mPhoneClick);
        }
        // A change of the model or a full rebind reaches here. A class-list change alone (0x2)
        // does not, since 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            ChatBindingAdapters.loadAvatar(this.ivUserInfoPhoto, profile, true);
            TextViewBindingAdapter.setText(this.tvUserInfoName, name);
            TextViewBindingAdapter.setText(this.tvUserInfoNameSummary, nameSummary);
            TextViewBindingAdapter.setText(this.tvUserInfoRemark, remark);
            TextViewBindingAdapter.setText(this.tvUserInfoPhone, phone);
            this.tvUserInfoRemarkLabel.setVisibility(friend ? View.VISIBLE : View.GONE);
            this.tvUserInfoRemark.setVisibility(friend ? View.VISIBLE : View.GONE);
            // The phone row needs an active user and a non-empty number; the friend flag does not
            // affect it.
            this.tvUserInfoPhone.setVisibility(active && phone != null && !phone.isEmpty() ? View.VISIBLE : View.GONE);
            this.tvUserInfoMoments.setVisibility(momentsVisibility);
            this.rvUserInfoClasses.setVisibility(momentsVisibility);
            // For an active user exactly one of the add and chat buttons shows, chosen by friend.
            // For an inactive user, or before the profile exists, both are hidden.
            this.btnUserInfoAdd.setVisibility(ready && active && !friend ? View.VISIBLE : View.GONE);
            this.btnUserInfoChat.setVisibility(ready && active && friend ? View.VISIBLE : View.GONE);
        }
        // Skipped when the list is null, so clearing the model leaves the last layout manager in
        // place.
        if (classList != null && classList != mBoundClassList) {
            mBoundClassList = classList;
            BindingAdapters.setLayoutManagerAndDecoration(this.rvUserInfoClasses, classList.getLayoutManager(), classList.getItemDecoration());
        }
        // Any of the three bits rebinds the items. For example, a class-list change sets only 0x2,
        // and 0x2 & 0x7 is 2, so the items refresh while the texts stay as they are.
        if ((dirtyFlags & 0x7L) != 0 && classList != null) {
            BindingAdapters.bindList(this.rvUserInfoClasses, classList.getList());
        }
    }
}
