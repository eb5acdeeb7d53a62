/*
 * Binds a SettingsViewModel to a profile screen of text views, image views, an avatar, a group and
 * a set of item views, most of which share one click listener that forwards taps to the model's
 * onSettingsItemClick. setViewModel registers the model as observed slot 0 and marks bit 0x1.
 * onModelFieldChanged gives each watched property its own bit. executeBindings tests each view's
 * source against a mask made of that bit plus 0x1 (model replaced) and 0x40 (full invalidation),
 * so a single property change redraws only the views that depend on it. Whether studentProfile is
 * null switches imageSecond and group between VISIBLE and GONE, always opposite to each other.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import unnamed.ChatBindingAdapters;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 18 to 23 are found through these ids rather than binding tags, so the
        // constructor passes them to the base class but never calls setTag(null) on them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.near_qrcode, 18);
        sViewsWithIds.put(R.id.mic_msg, 19);
        sViewsWithIds.put(R.id.remind, 20);
        sViewsWithIds.put(R.id.scan_qrcode, 21);
        sViewsWithIds.put(R.id.msg, 22);
        sViewsWithIds.put(R.id.logout, 23);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    /**
     * Created on the first binding pass that has a model, then reused; each pass only retargets it
     * with setValue.
     */
    public ViewModelClickListener mOnClickListener;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: indices 0 to 17 are tagged views and 18 to 23 come from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parameter order of the FragmentMeBinding
        // constructor. Indices 0 and 9 are not passed on here; they are kept in this class as
        // scrollView and group.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[18]
            , (android.widget.Space) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.avatar.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.group = (androidx.constraintlayout.widget.Group) bindings[9];
        this.group.setTag(null);
        this.itemFifth.setTag(null);
        this.itemFirst.setTag(null);
        this.itemFourth.setTag(null);
        this.itemNinth.setTag(null);
        this.itemSecond.setTag(null);
        this.itemSeventh.setTag(null);
        this.itemSixth.setTag(null);
        this.itemThird.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.postText.setTag(null);
        this.accountText.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 and requests a rebind, so the first pass runs every binding even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask used by executeBindings (0x43, 0x51, 0x61, 0x41, 0x45,
                // 0x49), so this forces a complete redraw.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.settingsVM is accepted; other ids return false, and a value of the wrong type
        // fails at the cast.
        if (BR.settingsVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel ViewModel) {
        // Moves the slot-0 observer from the old model to the new one, so later property
        // notifications arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingsVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Worked case: BR.childName sets 0x8, which among the view masks only 0x49 contains, so the
     * next pass resets just phoneText's text.
     */
    public final boolean onModelFieldChanged(cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel ViewModel, int fieldId) {
        // Each property id sets one bit: 181→0x2 userName, 36→0x4 studentExtraInfo, 35→0x8
        // studentName, 33→0x10 studentTitle, 259→0x20 studentProfile. fieldId 0 sets 0x1,
        // which every mask contains. Any id not listed returns false and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.myName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.childPhotoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.childName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.childClass) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.studentProfile) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps changes that arrive mid-pass as new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStudentTitle = null;
        android.view.View.OnClickListener viewModelRemindCardBandingAndroidViewViewOnClickListener = null;
        cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelUserName = null;
        java.lang.Object viewModelStudentProfile = null;
        cn.com.syrorix.edu.repository2.entity.UserProfile viewModelCurrentUserProfile = null;
        boolean viewModelStudentProfileJavaLangObjectNull = false;
        int viewModelStudentProfileJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String viewModelStudentExtraInfo = null;
        java.lang.String viewModelStudentName = null;
        int viewModelStudentProfileJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // 0x7f covers bits 0 to 6, everything that can be pending on entry; this outer test only
        // decides whether any model reads are needed.
        if ((dirtyFlags & 0x7fL) != 0) {



                // 0x43 is model replaced, the BR.myName bit, or full invalidation; getUserName is
                // read only then.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.getUserName();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.studentTitle
                            viewModelStudentTitle = viewModel.getStudentTitle();
                        }
                }
                // The null test runs even when the model is null; then studentProfile stays null,
                // so imageSecond becomes VISIBLE and group GONE.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.studentProfile
                            viewModelStudentProfile = viewModel.getStudentProfile();
                        }


                        // read viewModel.studentProfile != null
                        viewModelStudentProfileJavaLangObjectNull = (viewModelStudentProfile) != (null);
                    if((dirtyFlags & 0x61L) != 0) {
                        // These bits are set on the local copy only; no mask later in this method
                        // includes them.
                        if(viewModelStudentProfileJavaLangObjectNull) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // read viewModel.studentProfile != null ? View.GONE : View.VISIBLE
                    viewModelStudentProfileJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelStudentProfileJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.studentProfile != null ? View.VISIBLE : View.GONE
                    viewModelStudentProfileJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelStudentProfileJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // currentUserProfile and the click listener have no bit of their own, so they
                // refresh only on model replacement, invalidateAll or a BR._all notification.
                if ((dirtyFlags & 0x41L) != 0) {
                        // Inside this non-null check setValue always returns the listener itself;
                        // the cached object is only retargeted to the current model.
                        if (viewModel != null) {
                            // read viewModel.currentUserProfile
                            viewModelCurrentUserProfile = viewModel.getCurrentUserProfile();
                            // read viewModel::onSettingsItemClick
                            viewModelRemindCardBandingAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new ViewModelClickListener()) : mOnClickListener).setValue(viewModel));
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.studentExtraInfo
                            viewModelStudentExtraInfo = viewModel.getStudentExtraInfo();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.studentName
                            viewModelStudentName = viewModel.getStudentName();
                        }
                }
        }
        // Example: a change to the studentExtraInfo source (bit 0x4) gives 0x4 & 0x45 != 0, so the
        // image is reloaded into imageFirst with the flag true.
        if ((dirtyFlags & 0x45L) != 0) {

            ChatBindingAdapters.loadImage(this.imageFirst, viewModelStudentExtraInfo, true);
        }
        // The two visibilities are always opposite: a non-null studentProfile hides imageSecond
        // and shows group.
        if ((dirtyFlags & 0x61L) != 0) {

            this.imageSecond.setVisibility(viewModelStudentProfileJavaLangObjectNullViewGONEViewVISIBLE);
            this.group.setVisibility(viewModelStudentProfileJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // With a null model the listener is null, so click handling is removed from all these
        // views and loadAvatar receives a null profile.
        if ((dirtyFlags & 0x41L) != 0) {

            this.imageThird.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.avatar.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            ChatBindingAdapters.loadAvatar(this.avatar, viewModelCurrentUserProfile, true);
            this.itemFifth.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.itemFirst.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.itemFourth.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.itemNinth.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.itemSecond.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.itemSeventh.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.itemSixth.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.itemThird.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
            this.accountText.setOnClickListener(viewModelRemindCardBandingAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // nameText shows studentTitle, refreshed by bit 0x10 or by model replacement or
            // invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelStudentTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // phoneText shows studentName and is the only view driven by bit 0x8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelStudentName);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // postText shows userName and is driven by bit 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postText, viewModelUserName);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced on each binding pass through
         * setValue.
         */
        public cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel value;
        /**
         * Returning null for a null model means views receive no listener at all, rather than one
         * whose onClick would dereference a null value.
         */
        public ViewModelClickListener setValue(cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null, which holds for listeners obtained through
            // setValue's non-null return.
            this.value.onSettingsItemClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.studentExtraInfo
        flag 3 (0x8L): viewModel.studentName
        flag 4 (0x10L): viewModel.studentTitle
        flag 5 (0x20L): viewModel.studentProfile
        flag 6 (0x40L): null
        flags 7-10 (0x80L-0x400L): viewModel.studentProfile != null
    flag mapping end*/
}
