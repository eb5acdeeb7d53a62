/*
 * Binds the first register screen to a RegisterViewModel: a close button, a register button and an
 * included phone-entry layout. setViewModel, onFieldChange callbacks and invalidateAll record
 * changes as bits in mDirtyFlags. executeBindings later takes and clears those bits under the lock
 * and pushes only the affected values into the views. The phone layout is shown only while the
 * view model has no verified student, and button clicks come back through
 * _internalCallbackOnClick, which calls register or close on the current view model.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;

import com.google.android.material.button.MaterialButton;

import unnamed.ClickCallback2;
import unnamed.StudentProfileSource;

public class ActivityRegisterStep1BindingImpl extends ActivityRegisterStep1Binding implements ClickCallback2.ClickHandler {

    @Nullable
    public static  final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the include table is keyed by slot 0, the root, and puts the
        // layout_padding_edit layout into slot 3, which becomes phoneEdit.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_padding_edit"},
            new int[] {3},
            new int[] {cn.com.syrorix.edu.parent.R.layout.layout_padding_edit});
        sViewsWithIds = new android.util.SparseIntArray();
        // text_view is located by its id and placed in slot 4, which is handed to the superclass
        // constructor.
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.text_view, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView closeButton;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener registerClickListener;
    @Nullable
    public final android.view.View.OnClickListener closeClickListener;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public ActivityRegisterStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 5-slot array using the two index tables; the
        // second constructor then picks the views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable local fields, matching ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (MaterialButton) bindings[2]
            , (cn.com.syrorix.edu.parent.databinding.LayoutPaddingEditBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the views are found.
        this.btn.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        registerClickListener = new ClickCallback2(this, 2);
        // Ids 1 and 2 are the sourceId values matched in _internalCallbackOnClick: 1 closes, 2
        // registers.
        closeClickListener = new ClickCallback2(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the listeners and reads
        // the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone triggers listener setup, and because the
                // masks 0xd and 0x9 both contain 0x8, it also reruns every view-model read.
                mDirtyFlags = 8L;
        }
        // The included binding has its own flags, so it must be invalidated separately.
        phoneEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included phone layout counts as pending here, because
        // executeBindings drives it through executeBindingsOn.
        if (phoneEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.registerVM is recognized; other ids return false and change nothing. A value of
        // another type fails at the cast.
        if (BR.registerVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel ViewModel) {
        // Observes the new view model as local field 0, replacing the previous registration, so
        // whole-object changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.registerVM);
        // Schedules executeBindings instead of updating views at once, so several changes before
        // the next pass are applied together.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included layout so it observes under the same lifecycle.
        phoneEdit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id to its dirty bit: 0 view model (0x1), 1 phoneEdit (0x2), 2 phone
        // input (0x4); unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel) object, fieldId);
            case 1 :
                return onChangePhoneEdit((cn.com.syrorix.edu.parent.databinding.LayoutPaddingEditBinding) object, fieldId);
            case 2 :
                return onChangePhoneEditViewModel((cn.com.syrorix.edu.parent.ui.common.EditViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; a single-property
        // notification returns false and triggers no rebind.
        if (fieldId == cn.com.syrorix.edu.parent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhoneEdit(cn.com.syrorix.edu.parent.databinding.LayoutPaddingEditBinding PhoneEdit, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.parent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhoneEditViewModel(cn.com.syrorix.edu.parent.ui.common.EditViewModel PhoneEditViewModel, int fieldId) {
        if (fieldId == cn.com.syrorix.edu.parent.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags atomically, so changes arriving during the view updates
            // set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.verifiedStudent
        StudentProfileSource viewModelVerifiedStudent = null;
        // viewModel
        cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel viewModel = mViewModel;
        // viewModel.verifiedStudent == null
        boolean viewModelVerifiedStudentJavaLangObjectNull = false;
        // viewModel.phoneInput
        cn.com.syrorix.edu.parent.ui.common.EditViewModel viewModelPhoneInput = null;
        int viewModelVerifiedStudentViewVISIBLEViewGONE = 0;

        // 0xd covers a new view model, a changed phone input and a full rebind, the cases in which
        // phoneInput must be read again.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneInput
                    viewModelPhoneInput = viewModel.getPhoneInput();
                }
            // Re-registers phoneInput as local field 2, so a replacement EditViewModel is
            // observed; with no view model, null is registered.
            updateRegistration(2, viewModelPhoneInput);
            // Example: if the view model's verified student is null, or no view model is set, the
            // phone layout gets View.VISIBLE; once a student exists and the view model is re-set
            // or reported changed as a whole, it gets View.GONE.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.verifiedStudent
                    viewModelVerifiedStudent = viewModel.getVerifiedStudent();
                }

                // read viewModel.verifiedStudent == null
                viewModelVerifiedStudentJavaLangObjectNull = (viewModelVerifiedStudent) == (null);
                // 0x20 records a null student and 0x10 a present one; neither bit is read later in
                // this method.
                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelVerifiedStudentJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.verifiedStudent == null ? View.VISIBLE : View.GONE
                viewModelVerifiedStudentViewVISIBLEViewGONE = ((viewModelVerifiedStudentJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners and IME options never change, so they are applied only on a full rebind (0x8),
        // not on each view-model change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btn.setOnClickListener(registerClickListener);
            // 6 is the "done" IME action
            this.phoneEdit.setImeOptions(6);
            this.closeButton.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // The view model itself is passed as the soft-keyboard OK listener, so the
                // listener is replaced whenever the view model is.
                this.phoneEdit.setOnOkInSoftKeyboardListener(viewModel);
                this.phoneEdit.getRoot().setVisibility(viewModelVerifiedStudentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                this.phoneEdit.setViewModel(viewModelPhoneInput);
        }
        // Runs the included binding's pending work in the same pass, after its view model and
        // visibility have been set.
        executeBindingsOn(phoneEdit);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel viewModel = mViewModel;
        // sourceId identifies which listener fired; with no view model set, a click does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.register();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
        }
    }
}
