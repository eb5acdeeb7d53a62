/*
 * Binds the profile screen's views to a MyProfileViewModel. Property notifications set bits in
 * mDirtyFlags: 0x1 for a new or wholly changed view model, 0x2 to 0x10 for status color, status
 * text, icon url and subtitle text, and 0x20 for a full refresh. executeBindings takes and clears
 * those bits and reads and writes only the values whose mask is hit. Six profile views share one
 * click listener that forwards to onProfileItemClick, while the icon image's single click callback
 * leads to previewAvatar.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

public class ActivityMeInfoBindingImpl extends ActivityMeInfoBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views with ids but without bindings, mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 16 to 26 follow the bound views in slots 1 to 15, with slot 0 the root, which is
        // why mapBindings is asked for 27 slots.
        sViewsWithIds.put(R.id.iv_more, 16);
        sViewsWithIds.put(R.id.line_profile_1, 17);
        sViewsWithIds.put(R.id.tv_me_info, 18);
        sViewsWithIds.put(R.id.textView11, 19);
        sViewsWithIds.put(R.id.view2, 20);
        sViewsWithIds.put(R.id.textView12, 21);
        sViewsWithIds.put(R.id.view3, 22);
        sViewsWithIds.put(R.id.label_me_info, 23);
        sViewsWithIds.put(R.id.line_profile_2, 24);
        sViewsWithIds.put(R.id.textView13, 25);
        sViewsWithIds.put(R.id.view4, 26);
    }

    // Listeners
    public MeInfoClickListener mProfileClickListener;
    /**
     * Starts with every bit set, so bindings count as pending until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Held by this class rather than passed to the base constructor; filled from slots 4 and 6 in
     * the constructor.
     */
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;
    /**
     * Created with click id 1, but _internalCallbackOnClick ignores the id, so this callback leads
     * to previewAvatar.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    public ActivityMeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public ActivityMeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, used as slot 0 by setViewModel. Each cast must match the view type
        // the layout has in that slot.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[26]
            );
        // Clears the tag each bound view carried so it could be found while mapping; the root gets
        // its own from setRootTag.
        this.profileHeaderLayout.setTag(null);
        this.nameItemView.setTag(null);
        this.phoneItemView.setTag(null);
        this.avatarItemView.setTag(null);
        this.nicknameItemView.setTag(null);
        this.idCardItemView.setTag(null);
        this.iconImageView.setTag(null);
        this.avatarImageView.setTag(null);
        this.dividerView.setTag(null);
        this.rootLayout  = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout .setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[4];
        this.titleTextView.setTag(null);
        this.subtitleTextView = (android.widget.TextView) bindings[6];
        this.subtitleTextView.setTag(null);
        this.phoneTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.nicknameTextView.setTag(null);
        this.idCardTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback2(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is included in every mask tested in executeBindings, so it alone refreshes
                // all values and the one-time wiring.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the presenter variable is accepted; any other id returns false.
        boolean variableSet = true;
        // 210 is the id of the view model variable
        if (BR.presenter == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel ViewModel) {
        // Moves the observation in local slot 0 to this view model so its notifications reach
        // onFieldChange; bit 0x1 then refreshes every view model value but not the wiring that
        // depends on 0x20 alone.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns each known property into its bit: captureStatusColor 0x2, captureStatus 0x4,
     * meCaptureUrl 0x8, meCaptureText 0x10, and BR._all 0x1. Other ids return false and schedule
     * nothing.
     */
    public final boolean onViewModelFieldChanged(cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // status color
        else if (fieldId == BR.captureStatusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // status text
        else if (fieldId == BR.captureStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // icon
        else if (fieldId == BR.meCaptureUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // subtitle text
        else if (fieldId == BR.meCaptureText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so changes that arrive during the pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyProfileViewModel viewModel = this.viewModel;
        // Starts as null so that, with no view model, the icon is hidden and loadImage gets no
        // url.
        String iconUrl = null;
        UserProfile userProfile;
        int profileVisibility;
        MeInfoClickListener onProfileItemClick;
        int statusColor;
        String userProfileName;
        String phoneNumber;
        String nickName;
        String idCard;
        String statusText;
        String subtitleText;
        int iconPlaceholder;
        int iconVisibility;

        if ((dirtyFlags & 0x3fL) != 0L) {
            // The profile fields, the shared listener and the visibility have no property bit of
            // their own; they are re-read only for a new view model, BR._all or a full refresh.
            if ((dirtyFlags & 0x21L) != 0L && viewModel != null) {
                userProfile = viewModel.getUserProfile();
                profileVisibility = viewModel.getProfileVisibility();
                userProfileName = viewModel.getName();
                phoneNumber = viewModel.getPhoneNumber();
                nickName = viewModel.getNickName();
                MeInfoClickListener listener = mProfileClickListener;
                if (listener == null) {
                    listener = new MeInfoClickListener();
                    mProfileClickListener = listener;
                }
                // setValue hands back the shared listener while a view model is set, and null
                // otherwise.
                onProfileItemClick = listener.setValue(viewModel);
                idCard = viewModel.getIdCard();
            } else {
                userProfile = null;
                onProfileItemClick = null;
                userProfileName = null;
                phoneNumber = null;
                nickName = null;
                idCard = null;
                profileVisibility = 0;
            }
            if ((dirtyFlags & 0x25L) != 0L && viewModel != null) {
                statusText = viewModel.getStatusText();
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x31L) != 0L && viewModel != null) {
                subtitleText = viewModel.getHintText();
            } else {
                subtitleText = null;
            }
            // Icon url and placeholder refresh on meCaptureUrl (0x8). Example: a null url gives
            // GONE, and loadImage still receives the null url with the placeholder; any non-null
            // url gives VISIBLE.
            long iconFlags = dirtyFlags & 0x29L;
            if (iconFlags != 0L) {
                if (viewModel != null) {
                    iconUrl = viewModel.getAvatarUrl();
                    iconPlaceholder = viewModel.getIconPlaceholder();
                } else {
                    iconPlaceholder = 0;
                }
                boolean hasIcon = iconUrl != null;
                if (iconFlags != 0L) {
                    dirtyFlags |= hasIcon ? 0x80L : 0x40L;
                }
                // the icon is hidden while there is no url
                iconVisibility = hasIcon ? View.VISIBLE : View.GONE;
            } else {
                iconPlaceholder = 0;
                iconVisibility = 0;
            }
            // Status color refreshes on captureStatusColor (0x2) and falls back to 0, a fully
            // transparent color, when there is no view model.
            if ((dirtyFlags & 0x23L) != 0L && viewModel != null) {
                statusColor = viewModel.getStatusColor();
            } else {
                statusColor = 0;
            }
        } else {
            // No view update below runs when these bits are clear, so these defaults are never
            // written.
            userProfile = null;
            idCard = null;
            iconUrl = null;
            phoneNumber = null;
            userProfileName = null;
            onProfileItemClick = null;
            nickName = null;
            statusText = null;
            subtitleText = null;
            statusColor = 0;
            profileVisibility = 0;
            iconPlaceholder = 0;
            iconVisibility = 0;
        }
        // The header and five item views share one listener, so onProfileItemClick tells them
        // apart by the view it receives; with no view model each gets a null listener.
        if ((dirtyFlags & 0x21L) != 0L) {
            this.profileHeaderLayout.setOnClickListener(onProfileItemClick);
            this.profileHeaderLayout.setVisibility(profileVisibility);
            this.nameItemView.setOnClickListener(onProfileItemClick);
            this.phoneItemView.setOnClickListener(onProfileItemClick);
            this.avatarItemView.setOnClickListener(onProfileItemClick);
            this.nicknameItemView.setOnClickListener(onProfileItemClick);
            this.idCardItemView.setOnClickListener(onProfileItemClick);
            // The avatar is loaded from the whole profile object, which is null when no view model
            // is bound.
            ChatBindingAdapters.loadAvatar(this.avatarImageView, userProfile, false);
            this.dividerView.setVisibility(profileVisibility);
            TextViewBindingAdapter.setText(this.phoneTextView, phoneNumber);
            TextViewBindingAdapter.setText(this.nameTextView, userProfileName);
            TextViewBindingAdapter.setText(this.nicknameTextView, nickName);
            TextViewBindingAdapter.setText(this.idCardTextView, idCard);
        }
        // Runs only on a full refresh: attaches the icon click callback and turns phone number
        // splitting on for the phone text.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.iconImageView.setOnClickListener(mCallback6);
            BindingAdapters.setPhoneNumberSplitting(this.phoneTextView, true);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            this.iconImageView.setVisibility(iconVisibility);
            ChatBindingAdapters.loadImage(this.iconImageView, iconUrl, iconPlaceholder);
        }
        // Title color and title text refresh on separate bits, so a color change does not reset
        // the text.
        if ((dirtyFlags & 0x23L) != 0L) {
            this.titleTextView.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            TextViewBindingAdapter.setText(this.titleTextView, statusText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleTextView, subtitleText);
        }
    }
    // Listener Stub Implementations
    public static class MeInfoClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel value;
        /**
         * Returns itself for a non-null view model and null otherwise, so views never hold a
         * listener without a target; onClick forwards the clicked view to onProfileItemClick.
         */
        public MeInfoClickListener setValue(cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProfileItemClick(arg0);
        }
    }
    /**
     * The source id is not checked because the constructor creates a single callback; its click
     * previews the avatar when a view model is bound.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        MyProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.previewAvatar();
        }
    }
}
