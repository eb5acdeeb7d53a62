/*
 * Binds the second register screen, which shows the verified student held by a RegisterViewModel:
 * avatar photo, name, class text and a male or female icon, plus register and close buttons.
 * setViewModel or a whole-object change of the view model sets dirty bit 0x1, and invalidateAll
 * sets 0x2. executeBindings consumes these bits, rereads the student and refreshes the views.
 * Clicks reach _internalCallbackOnClick with the listener's id and call register or close when a
 * view model is set.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import com.google.android.material.button.MaterialButton;

import unnamed.ClickCallback2;
import unnamed.StudentProfileSource;
import unnamed.ChatBindingAdapters;

public class ActivityRegisterStep2BindingImpl extends ActivityRegisterStep2Binding implements ClickCallback2.ClickHandler {

    @Nullable
    public static  final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the ten slots come from the view tree alone, with flower,
        // text_view and gender_icon located by id in slots 7, 8 and 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.flower, 7);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.text_view, 8);
        sViewsWithIds.put(cn.com.syrorix.edu.parent.R.id.gender_icon, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.ImageView genderImage;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener registerClickListener;
    @Nullable
    public final android.view.View.OnClickListener closeClickListener;
    // dirty flag
    public  long mDirtyFlags = -1L;

    public ActivityRegisterStep2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterStep2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: only the view model (id 0) is observed. Slot 7 goes to leftImage and
        // slot 9, gender_icon, to the view parameter; the superclass discards both, while slot 6
        // is kept here as genderImage, the view that receives the icon.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // The tags only served to locate these views during mapBindings, so they are cleared.
        this.btn.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        this.genderImage = (android.widget.ImageView) bindings[6];
        this.genderImage.setTag(null);
        this.className.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        registerClickListener = new ClickCallback2(this, 2);
        closeClickListener = new ClickCallback2(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone rebinds everything, because both update tests use 0x3, which includes
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no included binding, so only this object's flags decide.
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
        // Uses the same variable id as the first screen, BR.registerVM; other ids return false.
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
        // Observes the new view model as local field 0, so whole-object changes arrive in
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.registerVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel ViewModel, int fieldId) {
        // Only BR._all marks the view model dirty; a single-property notification is ignored and
        // returns false.
        if (fieldId == cn.com.syrorix.edu.parent.BR._all) {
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
        synchronized(this) {
            // Copy-and-clear under the lock, so changes made during the update set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.verifiedStudent
        StudentProfileSource viewModelVerifiedStudent = null;
        // viewModel.verifiedStudent.getClassText()
        java.lang.String viewModelVerifiedStudentClassText = null;
        boolean viewModelMale = false;
        // viewModel.verifiedStudent.name
        java.lang.String viewModelVerifiedStudentName = null;
        // viewModel
        cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel viewModel = mViewModel;
        // viewModel.verifiedStudent.photo
        java.lang.String viewModelVerifiedStudentPhoto = null;
        // drawable chosen by viewModel.male
        android.graphics.drawable.Drawable viewModelMaleDrawable = null;

        // With no view model the reads are skipped, leaving a null student and male false, so the
        // views get null texts, a null photo and the female icon.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.verifiedStudent
                    viewModelVerifiedStudent = viewModel.getVerifiedStudent();
                    // read viewModel.male
                    viewModelMale = viewModel.isMale();
                }
            // 0x8 marks male and 0x4 female; neither bit is read afterwards in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Name, class text and photo are read only from a non-null student; otherwise they
                // stay null.
                if (viewModelVerifiedStudent != null) {
                    // read viewModel.verifiedStudent.name
                    viewModelVerifiedStudentName = viewModelVerifiedStudent.name;
                    // read viewModel.verifiedStudent.getClassText()
                    viewModelVerifiedStudentClassText = viewModelVerifiedStudent.getClassText();
                    // read viewModel.verifiedStudent.photo
                    viewModelVerifiedStudentPhoto = viewModelVerifiedStudent.photo;
                }
            if (viewModelMale) {
                // Example: isMale() true gives icon_male, loaded with genderImage's context;
                // false, including the no-view-model case, gives icon_female.
                viewModelMaleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(genderImage.getContext(), R.drawable.icon_male);
            }
            else {
                viewModelMaleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(genderImage.getContext(), R.drawable.icon_female);
            }
        }

        // The listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btn.setOnClickListener(registerClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
        }
        // All four views are refreshed together whenever the view model changes or a full rebind
        // runs, even if only one value differs.
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.loadImage(this.avatar, viewModelVerifiedStudentPhoto, false);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderImage, viewModelMaleDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.className, viewModelVerifiedStudentClassText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelVerifiedStudentName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel viewModel = mViewModel;
        // With no view model set, a click does nothing; otherwise sourceId 2 calls register and 1
        // calls close.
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
