/*
 * Binds a LoginViewModel to the login screen: the countdown hint, two text inputs and the login
 * button. Property notifications reach onFieldChange, which sets a dirty bit. executeBindings then
 * takes and clears the bits, reads only the values whose masks match, and writes them to the
 * views. Edits in inputEdit and passwordInput flow back into setCredential and setAccount through
 * inverse listeners, and clicks reach the view model through _internalCallbackOnClick.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import unnamed.BindingAdapters;
import unnamed.ClickCallback2;

/**
 * Binds LoginViewModel to the login screen. Bits: 0x1 view model swap or all properties, 0x2
 * account, 0x4 countdownIdle, 0x8 countdownText, 0x10 countdownColor, 0x20 credential, 0x40 full
 * rebind.
 */
public class ActivityLoginBindBindingImpl extends ActivityLoginBindBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the ids below are views without expressions, placed at slots 5 to 9
        // of the 10-entry array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo_image, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.version_text, 7);
        sViewsWithIds.put(R.id.text_viewGuideline, 8);
        sViewsWithIds.put(R.id.account_guideline, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Both listeners route into _internalCallbackOnClick: mCallback1 carries source id 2 and goes
     * on loginButton, and mCallback2 carries source id 1 and goes on hintView.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener inputEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher on inputEdit; the current text becomes the view model's
        // credential, and the edit is dropped while no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.credential
            //         is viewModel.setCredential((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel
            cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setCredential(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for passwordInput, whose text becomes the view model's account.
        @Override
        public void onChange() {
            // Inverse of viewModel.account
            //         is viewModel.setAccount((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel
            cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setAccount(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starts as -1L, all bits set, until the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into a 10-slot array, with slots 0 to 4 for bound views and slots 5
     * to 9 from sViewsWithIds.
     */
    public ActivityLoginBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the view model at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        // The tags marked these views for mapBindings; they are cleared once each view is held in
        // a field.
        this.hintView.setTag(null);
        this.loginButton.setTag(null);
        this.inputEdit.setTag(null);
        this.passwordInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback2(this, 2);
        mCallback2 = new ClickCallback2(this, 1);
        // Schedules the first full bind after the fields and callbacks it attaches exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x40 is part of every mask in executeBindings, so the
                // next pass reads and writes everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only this binding's own flags decide.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.loginVM; any other id returns false without changing anything.
        boolean variableSet = true;
        if (BR.loginVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel ViewModel) {
        // Moves the change subscription at local field 0 to the new view model. Bit 0x1 then makes
        // the next pass reread every value, because every read mask includes 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel ViewModel, int fieldId) {
        // BR._all shares bit 0x1 with a view model swap; property ids not listed return false and
        // leave the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.input1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.canSendVCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.codeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.codeLabelColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.input2) {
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
        // Take and clear the flags under the lock, so notifications that arrive during the view
        // updates start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countdownColor = 0;
        cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel viewModel = mViewModel;
        java.lang.String credential = null;
        boolean countdownIdle = false;
        java.lang.String countdownText = null;
        java.lang.String account = null;

        // 0x7f spans every bit. Example: a codeLabelColor notification sets 0x10; of the read
        // masks only 0x51 matches, so only getCountdownColor runs, and below only
        // hintView.setTextColor is applied.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x51L) != 0) {

                        // With no view model countdownColor stays 0, and setTextColor(0) makes the
                        // hint text fully transparent.
                        if (viewModel != null) {
                            // read viewModel.countdownColor
                            countdownColor = viewModel.getCountdownColor();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.credential
                            credential = viewModel.getCredential();
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.account
                            account = viewModel.getAccount();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.countdownText
                            countdownText = viewModel.getCountdownText();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.countdownIdle
                            countdownIdle = viewModel.isCountdownIdle();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x45L) != 0) {

            // hintView is clickable only while no countdown runs. With no view model, it is disabled.
            this.hintView.setEnabled(countdownIdle);
        }
        // A full rebind attaches both click callbacks, the two text watchers and the phone-number
        // splitting on passwordInput. The callbacks and watchers read mViewModel when they fire,
        // so a view model swap does not need them reattached.
        if ((dirtyFlags & 0x40L) != 0) {

            this.hintView.setOnClickListener(mCallback2);
            this.loginButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditandroidTextAttrChanged);
            BindingAdapters.setPhoneNumberSplitting(this.passwordInput, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, countdownText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.hintView.setTextColor(countdownColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, credential);
        }
        // Runs on a view model swap or a full rebind and hands the current view model, which may
        // be null, to the soft keyboard OK handling on inputEdit.
        if ((dirtyFlags & 0x41L) != 0) {

            BindingAdapters.setOnOkInSoftKeyboard(this.inputEdit, viewModel);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, account);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source 2 comes from mCallback1 on loginButton and submits the login; source 1 comes from
        // mCallback2 on hintView and requests an SMS code. A click while no view model is set does
        // nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitLogin();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestSmsCode();
                }
                break;
            }
        }
    }
}
