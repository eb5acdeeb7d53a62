/*
 * Binds a SettingsAccountViewModel to an account settings screen. It fills three text views with
 * the model's contact, display name and user name, shows or hides two views depending on whether
 * the bind type is positive, and attaches three cached click listeners that forward taps to the
 * model. The model is observed as slot 0, but only BR._all marks it dirty, so individual property
 * notifications do not redraw anything. Every binding uses the single mask 0x3, so any rebind
 * refreshes all views together.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

public class FragmentSettingsAccountBindingImpl extends FragmentSettingsAccountBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only index 8 is found through an id rather than a tag, so it is never passed to
        // setTag(null) below.
        sViewsWithIds.put(R.id.guideline, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.TextView textFirst;
    @NonNull
    public final android.widget.TextView textSecond;
    @NonNull
    public final android.widget.TextView textThird;
    @NonNull
    public final android.widget.TextView textFourth;
    // listeners
    public ThirdClickListener mTextThirdAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass with a model and then reused. FirstClickListener
     * goes to textThird and firstText, FourthClickListener to textFourth and secondText, and
     * ThirdClickListener to thirdText.
     */
    public FourthClickListener mTextFourthAndroidViewViewOnClickListener;
    public FirstClickListener mFirstTextAndroidViewViewOnClickListener;

    public FragmentSettingsAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1, 3, 5 and 7 are kept here, and 2, 4, 6 and 8 are handed to
        // the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentSettingsAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order maps bindings[4] to firstText, [6] to secondText, [8] to the view the
        // base discards and [2] to thirdText.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.textFirst = (android.widget.TextView) bindings[1];
        this.textFirst.setTag(null);
        this.textSecond = (android.widget.TextView) bindings[3];
        this.textSecond.setTag(null);
        this.textThird = (android.widget.TextView) bindings[5];
        this.textThird.setTag(null);
        this.textFourth = (android.widget.TextView) bindings[7];
        this.textFourth.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // The model is still null here, so the first pass sets null texts and listeners and hides
        // the two bind-type views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass runs every binding.
                mDirtyFlags = 0x2L;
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
        // Only BR.settingsAccountVM is accepted; other ids return false, and a mistyped value
        // fails at the cast.
        if (BR.settingsAccountVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel ViewModel) {
        // Moves the slot-0 observer to the new model so its notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingsAccountVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets a bit; any specific property id returns false, so the model must notify
     * with BR._all for the screen to update.
     */
    public final boolean onModelFieldChanged(cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps changes that arrive during the pass as new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserName = null;
        android.view.View.OnClickListener viewModelOnChangePasswordClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnBindPhoneClickAndroidViewViewOnClickListener = null;
        int viewModelUserBindType = 0;
        boolean viewModelUserBindTypeGreaterThan0 = false;
        int viewModelUserBindTypeGreaterThan0VISIBLEViewGONE = 0;
        cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel viewModel = mViewModel;
        java.lang.String viewModelMyDisplayName = null;
        java.lang.String viewModelUserContact = null;
        android.view.View.OnClickListener viewModelOnEditProfileClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string and listener stays null and userBindType stays 0,
                // which is not greater than 0, so both bind-type views end up GONE.
                if (viewModel != null) {
                    // read viewModel.myDisplayName
                    viewModelMyDisplayName = viewModel.getMyDisplayName();
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                    // read viewModel::onChangePasswordClick
                    viewModelOnChangePasswordClickAndroidViewViewOnClickListener = (((mTextThirdAndroidViewViewOnClickListener == null) ? (mTextThirdAndroidViewViewOnClickListener = new ThirdClickListener()) : mTextThirdAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onBindPhoneClick
                    viewModelOnBindPhoneClickAndroidViewViewOnClickListener = (((mTextFourthAndroidViewViewOnClickListener == null) ? (mTextFourthAndroidViewViewOnClickListener = new FourthClickListener()) : mTextFourthAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.userContact
                    viewModelUserContact = viewModel.getUserContact();
                    // read viewModel::onEditProfileClick
                    viewModelOnEditProfileClickAndroidViewViewOnClickListener = (((mFirstTextAndroidViewViewOnClickListener == null) ? (mFirstTextAndroidViewViewOnClickListener = new FirstClickListener()) : mFirstTextAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.userBindType
                    viewModelUserBindType = viewModel.getUserBindType();
                }


                // read (viewModel.getUserBindType()) > (0)
                viewModelUserBindTypeGreaterThan0 = (viewModelUserBindType) > (0);
                // These branch bits go into the local copy only; the 0x3 mask below does not
                // include them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelUserBindTypeGreaterThan0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read ((viewModel.getUserBindType()) > (0)) ? (View.VISIBLE) : (View.GONE)
                    viewModelUserBindTypeGreaterThan0VISIBLEViewGONE = ((viewModelUserBindTypeGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: userBindType 2 makes textFourth and secondText VISIBLE; 0 or a negative value
        // makes them GONE. Both views share visibility and the bind-phone listener.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, viewModelUserContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, viewModelMyDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, viewModelUserName);
            this.textThird.setOnClickListener(viewModelOnEditProfileClickAndroidViewViewOnClickListener);
            this.textFourth.setVisibility(viewModelUserBindTypeGreaterThan0VISIBLEViewGONE);
            this.textFourth.setOnClickListener(viewModelOnBindPhoneClickAndroidViewViewOnClickListener);
            // firstText and textThird share the edit-profile listener.
            this.firstText.setOnClickListener(viewModelOnEditProfileClickAndroidViewViewOnClickListener);
            this.secondText.setVisibility(viewModelUserBindTypeGreaterThan0VISIBLEViewGONE);
            this.secondText.setOnClickListener(viewModelOnBindPhoneClickAndroidViewViewOnClickListener);
            // thirdText is the only view that gets the ThirdClickListener.
            this.thirdText.setOnClickListener(viewModelOnChangePasswordClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; each binding pass replaces it through setValue.
         */
        public cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel value;
        /**
         * A null result for a null model leaves the view without a listener, so onClick is never
         * reached with a null value.
         */
        public FirstClickListener setValue(cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onEditProfileClick on the current model.
            this.value.onEditProfileClick(arg0); 
        }
    }
    public static class FourthClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel value;
        public FourthClickListener setValue(cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onBindPhoneClick on the current model.
            this.value.onBindPhoneClick(arg0); 
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel value;
        public ThirdClickListener setValue(cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Also forwards to onBindPhoneClick, so a tap on thirdText reaches the same model
            // method as textFourth and secondText.
            this.value.onBindPhoneClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): (viewModel.getUserBindType()) > (0) is false
        flag 3 (0x8L): (viewModel.getUserBindType()) > (0) is true
    flag mapping end*/
}
