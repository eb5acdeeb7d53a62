/*
 * Binds the views of a registration step to a RegisterViewModel and writes the user's edits back
 * into it. setViewModel, onChangeViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, reads only the
 * view-model values whose groups are dirty, and writes them to the views. Clicks come in through
 * ClickCallback2 to _internalCallbackOnClick, which calls close, sendSmsCode or register by source
 * id. Four inverse listeners copy checkbox and text values back to the model. The included list
 * layout is invalidated, given the lifecycle owner and rebound together with this binding.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

public class ActivityRegisterStep3BindingImpl extends ActivityRegisterStep3Binding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots match the count passed to mapBindings. Slot 2, buttonContainer, holds the
        // included layout_list_live_binding, and that include's binding is stored at index 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, 
            new String[] {"layout_list_live_binding"},
            new int[] {13},
            new int[] {R.layout.layout_list_live_binding});
        // Views that have ids but no binding expressions get indices 14 to 16, so they can still
        // be passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.textView10, 15);
        sViewsWithIds.put(R.id.tv_login_tip, 16);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout buttonContainer;
    @Nullable
    public final LayoutListLiveBindingBinding listBinding;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final LinearLayout spacer3;
    // listeners
    @Nullable
    public final View.OnClickListener firstClickListener;
    @Nullable
    public final View.OnClickListener secondClickListener;
    @Nullable
    public final View.OnClickListener thirdClickListener;

    public ActivityRegisterStep3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 17-entry array in the index order
        // set up in the static block; the second constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterStep3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the view model, is
        // registered through updateRegistration.
        super(bindingComponent, root, 1
            , (TextView) bindings[9]
            , (MaterialButton) bindings[10]
            , (AppCompatCheckBox) bindings[11]
            , (AppCompatEditText) bindings[5]
            , (AppCompatEditText) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (View) bindings[6]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.statusView.setTag(null);
        this.submitButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[2];
        this.buttonContainer.setTag(null);
        this.listBinding = (LayoutListLiveBindingBinding) bindings[13];
        // Registering the include as a contained binding ties it to this binding's rebind cycle.
        setContainedBinding(this.listBinding);
        this.passwordInput = (EditText) bindings[3];
        this.passwordInput.setTag(null);
        this.inputLayout = (LinearLayout) bindings[4];
        this.inputLayout.setTag(null);
        this.spacer3 = (LinearLayout) bindings[7];
        this.spacer3.setTag(null);
        this.tv2.setTag(null);
        this.view2.setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding can find
        // it later.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickCallback2(this, 2);
        secondClickListener = new ClickCallback2(this, 3);
        thirdClickListener = new ClickCallback2(this, 1);
        // The first bind runs with flag 0x10 set, which is what attaches the listeners and text
        // watchers.
        invalidateAll();
    }

    // Returns the passwordInput view of the given binding
    public static EditText getPasswordInput(ActivityRegisterStep3BindingImpl binding) {
        // The realName inverse listener reads its text through this accessor.
        return binding.passwordInput;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x10. That
                // is enough because every group mask in executeBindings (0x13, 0x15, 0x11, 0x19)
                // contains 0x10, so this single bit re-reads every value and re-attaches the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated too, so it also rebinds fully in the same pass.
        listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while either this binding's own flags or the included list
        // binding still has work.
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.registerVM is accepted. Any other id returns false, telling the caller that the
        // variable does not belong to this layout.
        if (BR.registerVM == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        // updateRegistration moves the property listener on local field 0 from the old model to
        // the new one. Later notifications from the new model then reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so swapping the model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.registerVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RegisterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(RegisterViewModel ViewModel, int fieldId) {
        // A BR._all notification marks the whole model dirty. Each named property sets a single
        // bit: canSendPhoneCode sets 0x2 (statusView enabled state and colour), phoneCodeLabel
        // sets 0x4 (statusView text), and registerButtonEnable sets 0x8 (submitButton enabled
        // state).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.canSendPhoneCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.phoneCodeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.registerButtonEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id returns false and schedules no rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is given the same lifecycle owner so that its own observations follow this
        // screen's lifecycle.
        this.listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: null text, unchecked
        // and disabled state, and VISIBLE, since the isCodeSent default of false selects VISIBLE.
        String viewModelPhone = null;
        boolean viewModelAgreed = false;
        String viewModelCountdown = null;
        CharSequence viewModelAgreementMspannable = null;
        String viewModelRealName = null;
        int viewModelIsCodeSentViewGONEViewVISIBLE = 0;
        boolean viewModelCanSendCode = false;
        boolean viewModelIsCodeSent = false;
        // The field is copied to a local so that one pass works against a single model even if
        // setViewModel runs concurrently.
        RegisterViewModel viewModel = this.viewModel;
        boolean viewModelIsAgreementChecked = false;
        int viewModelCanSendCodeTextColor = 0;
        String viewModelIdCard = null;

        // 0x1f covers bits 0 to 4; when none of them is set, every read is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x13 means model replaced, canSendPhoneCode changed, or full invalidation. For
            // example, a canSendPhoneCode notification sets 0x2, and 0x2 & 0x13 is nonzero, so
            // canSendCode() is re-read. The 0x15 countdown group is skipped because 0x2 & 0x15 is
            // 0.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canSendCode
                        viewModelCanSendCode = viewModel.canSendCode();
                    }
                // Bits 0x100 and 0x80 record the true or false outcome of canSendCode in the local
                // copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelCanSendCode) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // text color of statusView depends on viewModel.canSendCode
                viewModelCanSendCodeTextColor = getColorFromResource(statusView, viewModelCanSendCode ? R.color.colorPrimaryDark : R.color.colorGray);
            }
            // Mask 0x15 covers model replaced, phoneCodeLabel changed, or full invalidation.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdown
                        viewModelCountdown = viewModel.getCountdownText();
                    }
            }
            // Mask 0x11 is hit only when the model is replaced or fully invalidated. A single
            // property notification never re-reads phone, realName, idCard, the agreement text,
            // isCodeSent or agreed.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                        // read viewModel.realName
                        viewModelRealName = viewModel.getRealName();
                        // read viewModel.agreementMspannable
                        viewModelAgreementMspannable = viewModel.getAgreementText();
                        // read viewModel.isCodeSent
                        viewModelIsCodeSent = viewModel.isCodeSent();
                        // read viewModel.agreed
                        viewModelAgreed = viewModel.isAgreed();
                        // read viewModel.idCard
                        viewModelIdCard = viewModel.getIdCard();
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(viewModelIsCodeSent) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.isCodeSent ? View.GONE : View.VISIBLE
                viewModelIsCodeSentViewGONEViewVISIBLE = ((viewModelIsCodeSent) ? (View.GONE) : (View.VISIBLE));
            }
            // Mask 0x19 includes bit 0x8, which is set by a registerButtonEnable notification, and
            // the value read here is isAgreementChecked.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreementChecked
                        viewModelIsAgreementChecked = viewModel.isAgreementChecked();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.statusView.setEnabled(viewModelCanSendCode);
            this.statusView.setTextColor(viewModelCanSendCodeTextColor);
        }
        // Listeners, watchers and fixed adapters are attached only on a full invalidation.
        // Swapping the model leaves them in place, and they read the current model when they fire.
        if ((dirtyFlags & 0x10L) != 0) {
            this.statusView.setOnClickListener(this.firstClickListener);
            this.submitButton.setOnClickListener(this.secondClickListener);
            // The plain checked-change listener is null; only the inverse listener is attached,
            // and it writes the checked state back to the model.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedChangeListenerAgreeCheckBox);
            // mboundView2 gets phone-number splitting. It, mboundView3 and passwordInput each get
            // an after-change watcher that fires the matching inverse listener below.
            BindingAdapters.setPhoneNumberSplitting(this.mboundView2, true);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstMboundView2androidTextAttr);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondMboundView3androidTextAttr);
            this.logoImage.setOnClickListener(this.thirdClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdPasswordInputandroidTextAttr);
            // LinkMovementMethod makes the link spans in tv2's agreement text respond to taps.
            ChatBindingAdapters.setMovementMethod(this.tv2, LinkMovementMethod.getInstance());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, viewModelCountdown);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.submitButton.setEnabled(viewModelIsAgreementChecked);
        }
        // One isCodeSent value drives three views. For example, when isCodeSent is true,
        // inputLayout, spacer3 and view2 all become GONE; when it is false they all become
        // VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelAgreed);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPhone);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelIdCard);
            // The adapter receives the model itself, which may be null here.
            BindingAdapters.setOnOkInSoftKeyboard(this.mboundView3, viewModel);
            // The included list binding is given the same model on each model swap or full
            // invalidation.
            this.listBinding.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.passwordInput, viewModelRealName);
            this.inputLayout.setVisibility(viewModelIsCodeSentViewGONEViewVISIBLE);
            this.spacer3.setVisibility(viewModelIsCodeSentViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tv2, viewModelAgreementMspannable);
            this.view2.setVisibility(viewModelIsCodeSentViewGONEViewVISIBLE);
        }
        // The include's pending bindings are executed now, so it is updated in the same pass as
        // this binding.
        executeBindingsOn(listBinding);
    }

    /**
     * The model is read once per click. A null model makes the click a no-op, and a source id
     * outside 1 to 3 also does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean theCallbackBindingsExtractViewModelJavaLangObjectNull = false;
        RegisterViewModel theCallbackBindingsExtractViewModel = null;
        RegisterViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1: {
                theCallbackBindingsExtractViewModelJavaLangObjectNull = (viewModel) != (null);
                if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                    theCallbackBindingsExtractViewModel = viewModel;
                }
                if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                    // viewModel.close()
                    theCallbackBindingsExtractViewModel.close();
                }
                break;
            }
            case 2: {
                theCallbackBindingsExtractViewModelJavaLangObjectNull = (viewModel) != (null);
                if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                    theCallbackBindingsExtractViewModel = viewModel;
                }
                if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                    // viewModel.sendSmsCode()
                    theCallbackBindingsExtractViewModel.sendSmsCode();
                }
                break;
            }
            case 3: {
                theCallbackBindingsExtractViewModelJavaLangObjectNull = (viewModel) != (null);
                if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                    theCallbackBindingsExtractViewModel = viewModel;
                }
                if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                    // viewModel.register()
                    theCallbackBindingsExtractViewModel.register();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener checkedChangeListenerAgreeCheckBox = new InverseBindingListener() {
        // The checkbox state is read at change time. With no model attached, the change is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.agreed
            boolean callbackArg0 = agreeCheckBox.isChecked();
            // localize variables for thread safety
            RegisterViewModel viewModel = ActivityRegisterStep3BindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setAgreed(((boolean) (callbackArg0)));
            }
        }
    };
    /**
     * The phone field's current text, which getTextString may return as null, is stored through
     * setPhone. A null model drops the edit.
     */
    public InverseBindingListener firstMboundView2androidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            RegisterViewModel viewModel = ActivityRegisterStep3BindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPhone(((String) (callbackArg0)));
            }
        }
    };
    /**
     * The id-card field's text is stored through setIdCard, which mirrors the forward binding that
     * fills mboundView3 from getIdCard.
     */
    public InverseBindingListener secondMboundView3androidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idCard
            String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            RegisterViewModel viewModel = ActivityRegisterStep3BindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setIdCard(((String) (callbackArg0)));
            }
        }
    };
    /**
     * The passwordInput text is stored through setRealName, which mirrors executeBindings filling
     * passwordInput from getRealName.
     */
    public InverseBindingListener thirdPasswordInputandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.realName
            String callbackArg0 = TextViewBindingAdapter.getTextString(getPasswordInput(ActivityRegisterStep3BindingImpl.this));
            // localize variables for thread safety
            RegisterViewModel viewModel = ActivityRegisterStep3BindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setRealName(((String) (callbackArg0)));
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.canSendCode
        flag 2 (0x4L): viewModel.countdown
        flag 3 (0x8L): viewModel.agreementChecked
        flag 4 (0x10L): listeners and fixed bindings
        flag 5 (0x20L): viewModel.isCodeSent is false
        flag 6 (0x40L): viewModel.isCodeSent is true
        flag 7 (0x80L): viewModel.canSendCode is false
        flag 8 (0x100L): viewModel.canSendCode is true
    flag mapping end*/
}
