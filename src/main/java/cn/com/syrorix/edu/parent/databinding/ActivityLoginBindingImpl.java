/*
 * Binds the login screen's views to a LoginViewModel and keeps them in step with it. A long bit
 * set, mDirtyFlags, records what changed: bit 0x1 for a new or wholly changed view model, bits 0x2
 * to 0x800 for single bindable properties reported through onFieldChange, and 0x1000 for a full
 * refresh from invalidateAll. executeBindings takes and clears those bits, reads from the view
 * model only the values whose mask is hit, and writes them to the views. User input flows back the
 * other way: three inverse listeners push checkbox and text changes into the view model, and five
 * numbered click callbacks meet in _internalCallbackOnClick, which calls the matching view model
 * action.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views with ids but without bindings, mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_login_form, 14);
        sViewsWithIds.put(R.id.bg_app_logo, 15);
        sViewsWithIds.put(R.id.bg_account, 16);
        sViewsWithIds.put(R.id.tv_privacy_tip, 17);
    }

    /**
     * Created on the first bind that has a view model and reused afterwards; only the view model
     * it points at is swapped through setValue.
     */
    public LoginClickListener mLoginClickListener;
    /**
     * Starts with every bit set, so bindings count as pending from the start; the constructor's
     * invalidateAll then narrows it to 0x1000. Every read and write of it below is made under the
     * lock on this binding.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The number in each callback's name is the id it is created with, and that id matches a case
     * in _internalCallbackOnClick for the same action.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the layout's views and puts them in an 18-slot array: slot 0 is the root, slots 1
        // to 13 hold views with binding expressions, and slots 14 to 17 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, and setViewModel uses it as slot 0 in
        // updateRegistration. Each cast must match the view type the layout has in that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag each bound view carried so it could be found while mapping; the root gets
        // a tag of its own from setRootTag below.
        this.sendCodeTextView.setTag(null);
        this.loginButton.setTag(null);
        this.agreementCheckBox.setTag(null);
        this.credentialEditText.setTag(null);
        this.accountEditText.setTag(null);
        this.headerImageView.setTag(null);
        this.rootLayout  = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout .setTag(null);
        this.switchModeTextView.setTag(null);
        this.agreementTextView.setTag(null);
        this.smsTitleTextView.setTag(null);
        this.smsTipTextView.setTag(null);
        this.footerTextView.setTag(null);
        this.registerTextView.setTag(null);
        this.forgetPasswordTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback2(this, 4);
        mCallback2 = new ClickCallback2(this, 2);
        mCallback5 = new ClickCallback2(this, 5);
        mCallback3 = new ClickCallback2(this, 3);
        mCallback1 = new ClickCallback2(this, 1);
        // Sets only bit 0x1000, so the first executeBindings also attaches the listeners that are
        // never set again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces rather than adds to the bits: 0x1000 alone covers every value, because
                // each mask tested in executeBindings includes it.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including the initial -1, means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the loginVM variable is known here; any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;
        // 173 is the id of the view model variable
        if (BR.loginVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel ViewModel) {
        // Moves the observation in local slot 0 to the new view model, so its property
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every value mask, so a new view model refreshes all view model
            // values but not the one-time listeners, which depend on 0x1000 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into its own dirty bit, from 0x2 for loginType up to 0x800 for version,
     * while BR._all maps to 0x1 like a new view model. Returning true asks for a rebind; ids not
     * listed return false and change nothing.
     */
    public final boolean onViewModelFieldChanged(cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // login type
        else if (fieldId == BR.loginType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // account hint
        else if (fieldId == BR.loginHint1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // account
        else if (fieldId == BR.input1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // counting down
        else if (fieldId == BR.canSendVCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // countdown text
        else if (fieldId == BR.codeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // countdown text color
        else if (fieldId == BR.codeLabelColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // credential hint
        else if (fieldId == BR.loginHint2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // credential
        else if (fieldId == BR.input2) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // login enabled
        else if (fieldId == BR.loginButtonEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // switch mode text
        else if (fieldId == BR.loginTypeSwitchText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // footer text
        else if (fieldId == BR.version) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits in one locked step, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModel;
        int accountLength;
        String credential;
        boolean agreementAccepted;
        CharSequence agreementText;
        boolean loginEnabled;
        String credentialHint;
        int credentialLength;
        String switchModeText;
        String accountHint;
        int countdownTextColor;
        String footerText;
        String account;
        int accountInputType;
        Drawable switchModeDrawable;
        int smsViewsVisibility;
        String countdownText;
        int credentialInputType;
        boolean phoneNumberSplitting;
        boolean countdownIdle;
        LoginClickListener onItemClick;

        // 0x1fff covers bits 0x1 to 0x1000; with none of them set no view model value is read and
        // every local keeps its default.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // Each mask joins a property bit with 0x1 and 0x1000. Example: after an input1
            // notification the bits are 0x8, so 0x8 & 0x1009 is non-zero and the account is
            // re-read, while 0x8 & 0x1001 is zero and the agreement values are left alone. A null
            // account counts as length 0.
            if ((dirtyFlags & 0x1009L) != 0L) {
                if (viewModel != null) {
                    account = viewModel.getAccount();
                } else {
                    account = null;
                }
                if (account != null) {
                    accountLength = account.length();
                } else {
                    accountLength = 0;
                }
            } else {
                account = null;
                accountLength = 0;
            }
            // Agreement state, agreement text and the click listener have no property bit of their
            // own, so they are read again only for a new view model, BR._all or a full refresh.
            if ((dirtyFlags & 0x1001L) != 0L && viewModel != null) {
                agreementAccepted = viewModel.isAgreementAccepted();
                agreementText = viewModel.buildAgreementText();
                LoginClickListener listener = mLoginClickListener;
                if (listener == null) {
                    listener = new LoginClickListener();
                    mLoginClickListener = listener;
                }
                // setValue hands back the shared listener while a view model is set; the header
                // image and the footer both get it.
                onItemClick = listener.setValue(viewModel);
            } else {
                onItemClick = null;
                agreementAccepted = false;
                agreementText = null;
            }
            // The login button follows isAgreed and refreshes on loginButtonEnable (0x200); with
            // no view model it is set disabled.
            if ((dirtyFlags & 0x1201L) != 0L && viewModel != null) {
                loginEnabled = viewModel.isAgreed();
            } else {
                loginEnabled = false;
            }
            if ((dirtyFlags & 0x1081L) != 0L && viewModel != null) {
                credentialHint = viewModel.getCredentialHint();
            } else {
                credentialHint = null;
            }
            // Login type 1 is password login, 0 is the phone case with number splitting on, and
            // any other value takes the non-password settings without splitting; a missing view
            // model counts as type 0.
            long loginTypeFlags = dirtyFlags & 0x1003L;
            if (loginTypeFlags != 0L) {
                int loginType;
                if (viewModel != null) {
                    loginType = viewModel.getLoginType();
                } else {
                    loginType = 0;
                }
                accountInputType = 1;
                // Example: type 1 gives account input type 1, credential input type 129, SMS views
                // GONE and the ic_login_sms icon; type 0 gives 3, 4098, VISIBLE and
                // ic_login_password.
                boolean passwordLogin = loginType == 1;
                phoneNumberSplitting = loginType == 0;
                if (loginTypeFlags != 0L) {
                    if (passwordLogin) {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x20000L | 0x80000L;
                    }
                }
                // 1: text, 3: phone
                if (!passwordLogin) {
                    accountInputType = 3;
                }
                smsViewsVisibility = passwordLogin ? View.GONE : View.VISIBLE;
                switchModeDrawable = AppCompatResources.getDrawable(switchModeTextView.getContext(), passwordLogin ? R.drawable.ic_login_sms : R.drawable.ic_login_password);
                // 129: text password, 4098: signed number
                credentialInputType = passwordLogin ? 129 : 4098;
            } else {
                // These defaults are never written, because the views that use them are updated
                // only under the same 0x1003 mask.
                phoneNumberSplitting = false;
                accountInputType = 0;
                credentialInputType = 0;
                switchModeDrawable = null;
                smsViewsVisibility = 0;
            }
            // Credential text and its length are read together so the cursor can be placed after
            // the text; a null credential counts as length 0.
            if ((dirtyFlags & 0x1101L) != 0L) {
                if (viewModel != null) {
                    credential = viewModel.getCredential();
                } else {
                    credential = null;
                }
                if (credential != null) {
                    credentialLength = credential.length();
                } else {
                    credentialLength = 0;
                }
            } else {
                credential = null;
                credentialLength = 0;
            }
            if ((dirtyFlags & 0x1401L) != 0L && viewModel != null) {
                switchModeText = viewModel.getSwitchModeText();
            } else {
                switchModeText = null;
            }
            if ((dirtyFlags & 0x1005L) != 0L && viewModel != null) {
                accountHint = viewModel.getAccountHint();
            } else {
                accountHint = null;
            }
            if ((dirtyFlags & 0x1041L) != 0L && viewModel != null) {
                countdownTextColor = viewModel.getCountdownColor();
            } else {
                countdownTextColor = 0;
            }
            if ((dirtyFlags & 0x1801L) != 0L && viewModel != null) {
                footerText = viewModel.getVersionText();
            } else {
                footerText = null;
            }
            if ((dirtyFlags & 0x1021L) != 0L && viewModel != null) {
                countdownText = viewModel.getCountdownText();
            } else {
                countdownText = null;
            }
            if ((dirtyFlags & 0x1011L) != 0L && viewModel != null) {
                countdownIdle = viewModel.isCountdownIdle();
            } else {
                countdownIdle = false;
            }
        } else {
            // No view update below runs when none of these bits is set, so these defaults are only
            // there to give every local a value.
            switchModeDrawable = null;
            countdownTextColor = 0;
            countdownText = null;
            countdownIdle = false;
            smsViewsVisibility = 0;
            phoneNumberSplitting = false;
            credentialInputType = 0;
            accountInputType = 0;
            loginEnabled = false;
            agreementAccepted = false;
            account = null;
            credentialLength = 0;
            onItemClick = null;
            accountLength = 0;
            credential = null;
            agreementText = null;
            credentialHint = null;
            switchModeText = null;
            accountHint = null;
            footerText = null;
        }
        // Each update below tests the same mask as the read that produced its value, so a view is
        // written only when its value was just computed; with a null view model that value is the
        // null, false or 0 default.
        if ((dirtyFlags & 0x1011L) != 0L) {
            this.sendCodeTextView.setEnabled(countdownIdle);
        }
        // Runs only on a full refresh: wires the click callbacks, the checkbox and text inverse
        // listeners, and link handling for the agreement text, which then stay attached.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.sendCodeTextView.setOnClickListener(mCallback1);
            this.loginButton.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.agreementCheckBox, null, checkedChangeListener);
            // The credential field reports to usernameChangeListener, which calls setCredential,
            // and the account field to passwordChangeListener, which calls setAccount.
            TextViewBindingAdapter.setTextWatcher(this.credentialEditText, null, null, null, usernameChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.accountEditText, null, null, null, passwordChangeListener);
            this.switchModeTextView.setOnClickListener(mCallback5);
            // LinkMovementMethod lets link spans in the agreement text respond to taps.
            ChatBindingAdapters.setMovementMethod(this.agreementTextView, LinkMovementMethod.getInstance());
            this.registerTextView.setOnClickListener(mCallback4);
            this.forgetPasswordTextView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1021L) != 0L) {
            TextViewBindingAdapter.setText(this.sendCodeTextView, countdownText);
        }
        if ((dirtyFlags & 0x1041L) != 0L) {
            this.sendCodeTextView.setTextColor(countdownTextColor);
        }
        // Login type drives the send-code button, both SMS labels, phone number splitting, the
        // switch-mode icon and both input types together.
        if ((dirtyFlags & 0x1003L) != 0L) {
            this.sendCodeTextView.setVisibility(smsViewsVisibility);
            BindingAdapters.setPhoneNumberSplitting(this.accountEditText, phoneNumberSplitting);
            TextViewBindingAdapter.setDrawableTop(this.switchModeTextView, switchModeDrawable);
            this.smsTitleTextView.setVisibility(smsViewsVisibility);
            this.smsTipTextView.setVisibility(smsViewsVisibility);
            // Input types are set only when the reported build SDK level is at least 3.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.credentialEditText.setInputType(credentialInputType);
                this.accountEditText.setInputType(accountInputType);
            }
        }
        if ((dirtyFlags & 0x1201L) != 0L) {
            this.loginButton.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 0x1001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.agreementCheckBox, agreementAccepted);
            // Receives the view model itself, which is null when none is bound.
            BindingAdapters.setOnOkInSoftKeyboard(this.credentialEditText, viewModel);
            this.headerImageView.setOnClickListener(onItemClick);
            TextViewBindingAdapter.setText(this.agreementTextView, agreementText);
            this.footerTextView.setOnClickListener(onItemClick);
        }
        if ((dirtyFlags & 0x1081L) != 0L) {
            this.credentialEditText.setHint(credentialHint);
        }
        if ((dirtyFlags & 0x1101L) != 0L) {
            TextViewBindingAdapter.setText(this.credentialEditText, credential);
            // The cursor goes after the credential text: "1234" gives 4, and null gives 0.
            ChatBindingAdapters.setSelection(this.credentialEditText, credentialLength);
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            this.accountEditText.setHint(accountHint);
        }
        // The cursor goes to the end of the account text, as for the credential.
        if ((dirtyFlags & 0x1009L) != 0L) {
            TextViewBindingAdapter.setText(this.accountEditText, account);
            ChatBindingAdapters.setSelection(this.accountEditText, accountLength);
        }
        if ((dirtyFlags & 0x1401L) != 0L) {
            TextViewBindingAdapter.setText(this.switchModeTextView, switchModeText);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.footerTextView, footerText);
        }
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel value;
        /**
         * Points the listener at a view model and returns it, or returns null for a null view
         * model so the views get no click listener at all. onClick therefore relies on value being
         * set and forwards every click to onServerSettingsTap.
         */
        public LoginClickListener setValue(cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onServerSettingsTap(arg0);
        }
    }
    /**
     * Two-way binding for the agreement checkbox: a check change is written with setAgreed, and
     * dropped while no view model is bound.
     */
    public InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreementAccepted
            boolean callbackArg0 = agreementCheckBox.isChecked();
            LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setAgreed(callbackArg0);
            }
        }
    };
    /**
     * Reads credentialEditText as a string and writes it with setCredential; edits are dropped
     * while no view model is bound.
     */
    public InverseBindingListener usernameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.credential
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(credentialEditText);
            LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setCredential(callbackArg0);
            }
        }
    };
    /**
     * Reads accountEditText as a string and writes it with setAccount; edits are dropped while no
     * view model is bound.
     */
    public InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(accountEditText);
            LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setAccount(callbackArg0);
            }
        }
    };
    /**
     * Maps a callback id to a view model action: 1 requests an SMS code, 2 submits the login, 4
     * opens registration and 5 toggles the login type. Each case does nothing while no view model
     * is bound, and an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        LoginViewModel viewModel = this.viewModel;
        switch(sourceId) {
            case 5: {
                if (viewModel != null) {
                    viewModel.toggleLoginType();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.requestSmsCode();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.submitLogin();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.openRegister();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    // LoginViewModel has no forgotten-password flow: the click does nothing.
                }
                break;
            }
        }
    }
}
