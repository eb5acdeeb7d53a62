/*
 * Binds the user-info form to a VisitMyInfoViewModel: four text edits, a submit button with a
 * progress bar, three photo images and an info text. Data flows both ways. executeBindings copies
 * view model fields into the edits and visibilities, and four inverse listeners copy each edit's
 * text back into a view model field. mDirtyFlags has three input bits: 0x1 for a new or fully
 * changed view model, 0x2 for a visitMyPhoto change and 0x4 for the one-time setup from
 * invalidateAll. Click listeners are ClickCallback2 instances tagged with the source ids that
 * _internalCallbackOnClick switches on.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.cybertech.input.PlateEditText;
import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.MyInfoViewModel;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitMyInfoViewModel;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

public class FragmentVisitUserInfoBindingImpl extends FragmentVisitUserInfoBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up by id take slots 11 to 19, after the root and the bound
        // views in slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view5, 11);
        sViewsWithIds.put(R.id.line_visit_user_2, 12);
        sViewsWithIds.put(R.id.tv_visit_user_info_4, 13);
        sViewsWithIds.put(R.id.line_visit_user_1, 14);
        sViewsWithIds.put(R.id.tv_visit_user_info_1, 15);
        sViewsWithIds.put(R.id.line_visit_user_3, 16);
        sViewsWithIds.put(R.id.tv_visit_user_info_2, 17);
        sViewsWithIds.put(R.id.tv_visit_user_info_3, 18);
        sViewsWithIds.put(R.id.space_visit_user, 19);
    }
    // views
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText idEdit;
    @NonNull
    public final PlateEditText plateEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ProgressBar progressBar;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    public InverseBindingListener plateListener1 = new InverseBindingListener() {
        // This listener is attached to nameEdit once, when executeBindings sees bit 0x4. Writing
        // the field sets no dirty bit, so typing does not trigger a rebind that would overwrite
        // the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.reason
            String nameEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(nameEdit);
            // Copies the name field's text into viewModel.reason on every change. With no view model
            // set, the text is not stored.
            MyInfoViewModel viewModel = FragmentVisitUserInfoBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.reason = nameEditandroidTextAttrChanged;
            }
        }
    };
    /**
     * Copies idEdit's text into viewModel.idCard; the write is skipped while no view model is set.
     */
    public InverseBindingListener inputListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.idNumber
            String idEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(idEdit);
            MyInfoViewModel viewModel = FragmentVisitUserInfoBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.idCard = idEditandroidTextAttrChanged;
            }
        }
    };
    /**
     * Copies plateEdit's text into viewModel.name on each change.
     */
    public InverseBindingListener inputListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            String plateEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(plateEdit);
            MyInfoViewModel viewModel = FragmentVisitUserInfoBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.name = plateEditandroidTextAttrChanged;
            }
        }
    };
    /**
     * Copies phoneEdit's text into viewModel.phone on each change.
     */
    public InverseBindingListener inputListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            String phoneEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(phoneEdit);
            MyInfoViewModel viewModel = FragmentVisitUserInfoBindingImpl.this.viewModel;

            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.phone = phoneEditandroidTextAttrChanged;
            }
        }
    };

    // Dirty flag
    public long mDirtyFlags = -1L;

    public FragmentVisitUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover the root, the ten bound views and the nine id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public FragmentVisitUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10, 6 and 7 are the first, second and third images and slot 1 is infoText; the
        // other views passed up come from the id-only slots 11 to 19.
        super(bindingComponent, root, 1
                , (ImageView) bindings[10]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (View) bindings[14]
                , (View) bindings[12]
                , (View) bindings[16]
                , (Space) bindings[19]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (View) bindings[11]
                );
        // Each bound view's tag is cleared once mapBindings has placed the view in its slot.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameEdit = (EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.idEdit = (EditText) bindings[3];
        this.idEdit.setTag(null);
        this.plateEdit = (PlateEditText) bindings[4];
        this.plateEdit.setTag(null);
        this.phoneEdit = (EditText) bindings[5];
        this.phoneEdit.setTag(null);
        this.submitButton = (Button) bindings[8];
        this.submitButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback2(this, 3);
        // Source ids match the cases in _internalCallbackOnClick: 3 is the submit button, and 4, 1
        // and 2 are the first, second and third images.
        mCallback4 = new ClickCallback2(this, 4);
        mCallback1 = new ClickCallback2(this, 1);
        mCallback2 = new ClickCallback2(this, 2);
        // runs last
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // No layouts are included here, so only this binding's own bits count as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 also passes the 0x5 and 0x7 tests, so a full invalidate attaches the
            // listeners and also refreshes every text, visibility and the photo. It replaces the
            // initial all-ones value when the constructor calls it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the visitUserInfoVM id is handled; other ids return false.
        if (BR.visitUserInfoVM == variableId) {
            setViewModel((VisitMyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VisitMyInfoViewModel viewModel) {
        // Slot 0 observation means property change notifications from this view model arrive in
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitUserInfoVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VisitMyInfoViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(VisitMyInfoViewModel ViewModel, int fieldId) {
        // BR._all marks bit 0x1 and refreshes everything the view model drives. visitMyPhoto marks
        // only 0x2, which passes the 0x7 photo tests but not the 0x5 form tests. Any other
        // property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visitMyPhoto) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits above 0x4 never come from callers; this pass sets them to record which branch each
     * condition took, such as 0x8 or 0x10 for whether a photo URL exists. Only 0x800, set when the
     * photo is not editable, is read back later.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change that arrives during this pass sets fresh bits and is bound on the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelName = null;
        String viewModelIdNumber = null;
        String viewModelPlateNumber = null;
        String viewModelPhone = null;
        int viewModelInfoMarginTop = 0;
        int submitButtonVisibility = 0;
        int progressBarVisibility = 0;
        boolean editEnabled = false;
        String viewModelPhotoUrl = null;
        boolean viewModelPhotoEditable = false;
        int photoVisibility = 0;

        // The view model is read once into a local, so every value in this pass comes from the
        // same object.
        VisitMyInfoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a visitMyPhoto change leaves the flags at 0x2, so this form block is
            // skipped and the edits keep their text, while the photo block below still runs.
            if ((dirtyFlags & 0x5L) != 0) {
                boolean viewModelSubmitVisible = false;
                boolean viewModelLoading = false;
                // With no view model the values keep their defaults: null texts, margin 0, the
                // submit button gone, the edits enabled and the progress bar hidden.
                if (viewModel != null) {
                    viewModelName = viewModel.reason;
                    viewModelInfoMarginTop = viewModel.pixelOffset;
                    viewModelPlateNumber = viewModel.name;
                    viewModelPhone = viewModel.phone;
                    viewModelIdNumber = viewModel.idCard;
                    viewModelSubmitVisible = viewModel.visible;
                    viewModelLoading = viewModel.submitted;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelSubmitVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // For example, visible true and submitted true give a shown submit button, a shown
                // progress bar and disabled edits.
                submitButtonVisibility = (viewModelSubmitVisible) ? (View.VISIBLE) : (View.GONE);
                // the edits are locked while loading
                editEnabled = !(viewModelLoading);
                progressBarVisibility = (viewModelLoading) ? (View.VISIBLE) : (View.GONE);
            }
            // Photo values are read on any of the three input bits, so a visitMyPhoto change alone
            // refreshes them.
            if (viewModel != null) {
                viewModelPhotoUrl = viewModel.remark;
                viewModelPhotoEditable = viewModel.editable;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPhotoEditable) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Any non-null remark counts as a photo and shows the first and third images; null
            // hides both with GONE.
            boolean hasPhoto = (viewModelPhotoUrl) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(hasPhoto) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            photoVisibility = (hasPhoto) ? (View.VISIBLE) : (View.GONE);
        }
        // the second image shows while no photo is set or the photo is editable
        boolean secondImageShown = ((dirtyFlags & 0x800L) != 0) && (viewModelPhotoUrl == null);
        int secondImageVisibility = 0;
        // For example, editable false with a non-null remark sets 0x800 but fails the null test,
        // so secondImageShown stays false; editable true sets it to true whatever the remark is.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelPhotoEditable) {
                secondImageShown = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(secondImageShown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The second image uses INVISIBLE rather than GONE, so it keeps its layout space while
            // hidden.
            secondImageVisibility = (secondImageShown) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        // Only a full invalidate sets 0x4, so the click listeners, the text watchers and
        // setPhoneNumberSplitting on idEdit are applied once, not on each view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstImage.setOnClickListener(mCallback4);
            this.secondImage.setOnClickListener(mCallback1);
            this.thirdImage.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, plateListener1);
            BindingAdapters.setPhoneNumberSplitting(this.idEdit, true);
            TextViewBindingAdapter.setTextWatcher(this.idEdit, null, null, null, inputListener2);
            TextViewBindingAdapter.setTextWatcher(this.plateEdit, null, null, null, inputListener3);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, inputListener4);
            this.submitButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.firstImage.setVisibility(photoVisibility);
            this.secondImage.setVisibility(secondImageVisibility);
            this.thirdImage.setVisibility(photoVisibility);
            // The third image loads the remark URL on every photo refresh, even when the remark is
            // null.
            ChatBindingAdapters.loadImage(thirdImage, viewModelPhotoUrl, false, 0);
        }
        // On bit 0x1 or 0x4, each edit is enabled unless loading and refilled from its view model
        // field: nameEdit from reason, idEdit from idCard, plateEdit from name and phoneEdit from
        // phone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.nameEdit.setEnabled(editEnabled);
            TextViewBindingAdapter.setText(this.nameEdit, viewModelName);
            this.idEdit.setEnabled(editEnabled);
            TextViewBindingAdapter.setText(this.idEdit, viewModelIdNumber);
            this.plateEdit.setEnabled(editEnabled);
            TextViewBindingAdapter.setText(this.plateEdit, viewModelPlateNumber);
            this.phoneEdit.setEnabled(editEnabled);
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhone);
            this.submitButton.setVisibility(submitButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            // The top margin of infoText comes from viewModel.pixelOffset, and is 0 when no view
            // model is set.
            BindingAdapters.setLayoutMarginTop(infoText, viewModelInfoMarginTop);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        VisitMyInfoViewModel viewModel = this.viewModel;

        // Each case uses the view model captured above and does nothing if it is null; id 3 calls
        // submit, and 4, 1 and 2 all call pickPhoto.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pickPhoto();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pickPhoto();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pickPhoto();
                }
                break;
            }
        }
    }
}
