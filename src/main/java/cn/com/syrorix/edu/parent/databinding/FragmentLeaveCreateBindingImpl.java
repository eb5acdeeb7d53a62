/*
 * Binds a leave-request form to its view model. The form has a leave-type chip group, a two-way
 * reason field, date texts, a day counter with arrow images, a submit button, an attachment image
 * and an included grid layout. Setters and observer callbacks set bits in mDirtyFlags.
 * executeBindings takes a copy of those bits, calls only the getters they require and writes the
 * matching views. Two Boolean live data values, loading in slot 0 and loadFailed in slot 2, decide
 * the visibility of the submit button, the left image and the attachment image. Clicks and chip
 * changes come back through the two callback methods, keyed by the ids given in the constructor.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

public class FragmentLeaveCreateBindingImpl extends FragmentLeaveCreateBinding implements unnamed.ClickCallback2.ClickHandler, unnamed.ChipCallback.ChipHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 23 slots; the child at slot 1 includes the grid layout, whose binding
        // goes in slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_grid_live_binding"},
            new int[] {12},
            new int[] {R.layout.layout_grid_live_binding});
        // Views that have ids but no expressions get slots 13 to 22, so the constructor can hand
        // them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label_leave_5, 13);
        sViewsWithIds.put(R.id.line_phone, 14);
        sViewsWithIds.put(R.id.label_leave_4, 15);
        sViewsWithIds.put(R.id.line_name, 16);
        sViewsWithIds.put(R.id.label_leave_2, 17);
        sViewsWithIds.put(R.id.line_menu, 18);
        sViewsWithIds.put(R.id.label_leave_1, 19);
        sViewsWithIds.put(R.id.tv_leave_recommend, 20);
        sViewsWithIds.put(R.id.line_location, 21);
        sViewsWithIds.put(R.id.label_leave_3, 22);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.ImageView rightImage;
    @NonNull
    public final android.widget.TextView daysText;
    @NonNull
    public final android.widget.ImageView increaseDaysImage;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener endTextClickListener;
    @Nullable
    public final com.google.android.material.chip.ChipGroup.OnCheckedChangeListener chipCheckedListener;
    @Nullable
    public final android.view.View.OnClickListener increaseDaysClickListener;
    @Nullable
    public final android.view.View.OnClickListener startTextClickListener;
    @Nullable
    public final android.view.View.OnClickListener leftImageClickListener;
    @Nullable
    public final android.view.View.OnClickListener submitButtonClickListener;
    @Nullable
    public final android.view.View.OnClickListener rightImageClickListener;
    public androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getReason()
            //         is viewModel.setReason((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setReason(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll narrows the flags
     * to 0x100.
     */
    public long mDirtyFlags = -1L;

    public FragmentLeaveCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentLeaveCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, slots 0 to 3; the base class receives
        // views in the order of its parameters, not in slot order.
        super(bindingComponent, root, 4
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding) bindings[12]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.chipGroup.setTag(null);
        this.editText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[11];
        this.submitButton.setTag(null);
        this.leftImage = (android.widget.ImageView) bindings[4];
        this.leftImage.setTag(null);
        this.rightImage = (android.widget.ImageView) bindings[7];
        this.rightImage.setTag(null);
        this.daysText = (android.widget.TextView) bindings[8];
        this.daysText.setTag(null);
        this.increaseDaysImage = (android.widget.ImageView) bindings[9];
        this.increaseDaysImage.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        this.attachmentImage.setTag(null);
        setRootTag(root);
        // listeners
        endTextClickListener = new unnamed.ClickCallback2(this, 3);
        // The chip group uses id 1 with its own callback type. The click ids are 2 for leftImage,
        // 3 for endText, 4 for startText, 5 for rightImage, 6 for increaseDaysImage and 7 for
        // submitButton, and each must match a case in _internalCallbackOnClick.
        chipCheckedListener = new unnamed.ChipCallback(this, 1);
        increaseDaysClickListener = new unnamed.ClickCallback2(this, 6);
        startTextClickListener = new unnamed.ClickCallback2(this, 4);
        leftImageClickListener = new unnamed.ClickCallback2(this, 2);
        submitButtonClickListener = new unnamed.ClickCallback2(this, 7);
        rightImageClickListener = new unnamed.ClickCallback2(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 lies inside every mask in executeBindings, so one full refresh updates
                // every view and attaches every listener.
                mDirtyFlags = 0x100L;
        }
        gridLiveLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gridLiveLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the leaveCreateVM id is accepted; any other id returns false.
        if (BR.leaveCreateVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel ViewModel) {
        // Observes the view model in slot 1 so its property notifications reach onChangeViewModel;
        // passing null stops observing the old one.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leaveCreateVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        gridLiveLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading live data and slot 2 the loadFailed live data, both registered in
        // executeBindings. Slot 1 is the view model and slot 3 the grid binding. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelSecondLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeGridLiveLayout((com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFirstLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property gets its own bit so that only its views refresh. For example, BR.days sets
     * 0x80, which is matched only by mask 0x182 (daysText) and the outer 0x1f7. leaveTypeList
     * (0x10) reaches the chips through 0x112, while startDate (0x20) and endDate (0x40) reach
     * 0x122 and 0x142. Any other property returns false.
     */
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.leaveTypeList) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.startDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.endDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.days) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGridLiveLayout(com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding GridLiveLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes made during the pass set bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;
        // viewModel.getStartDateText()
        java.lang.String viewModelStartDateText = null;
        // viewModel.getSelectedIndex()
        int viewModelSelectedIndex = 0;
        // safeUnbox(viewModel.firstLiveData.getValue())
        boolean viewModelFirstLiveDataValue = false;
        // viewModel.secondLiveData
        androidx.lifecycle.LiveData viewModelSecondLiveData = null;
        // viewModel.secondLiveData.getValue()
        java.lang.Boolean viewModelSecondLiveDataGetValue = null;
        // safeUnbox(viewModel.secondLiveData.getValue())
        boolean viewModelSecondLiveDataValue = false;
        // viewModel.getDaysText()
        java.lang.String viewModelDaysText = null;
        // safeUnbox(viewModel.secondLiveData.getValue()) ? View.VISIBLE : View.GONE
        int viewModelSecondLiveDataValueViewVISIBLEViewGONE = 0;
        // viewModel.getReason()
        java.lang.String viewModelReason = null;
        // viewModel.getLeaveTypes()
        java.util.List<unnamed.LeaveType> viewModelLeaveTypes = null;
        // viewModel.getEndDateText()
        java.lang.String viewModelEndDateText = null;

        // Mask 0x1f7 covers every source bit except the grid binding (0x8). A change in the grid
        // alone therefore skips every read here and only runs the grid's own bindings at the end.
        if ((dirtyFlags & 0x1f7L) != 0) {
            if ((dirtyFlags & 0x122L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStartDateText()
                    viewModelStartDateText = viewModel.getStartDateText();
                }
            }
            // The chips need the list and the selected index together, so both are read again
            // whenever leaveTypeList, the view model or a full refresh is dirty.
            if ((dirtyFlags & 0x112L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSelectedIndex()
                    viewModelSelectedIndex = viewModel.getSelectedIndex();
                    // read viewModel.getLeaveTypes()
                    viewModelLeaveTypes = viewModel.getLeaveTypes();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEndDateText()
                    viewModelEndDateText = viewModel.getEndDateText();
                }
            }
            // Mask 0x107 includes loadFailed (0x4) as well as loading (0x1), because the submit
            // button's visibility depends on both values.
            if ((dirtyFlags & 0x107L) != 0) {
                // viewModel.firstLiveData
                androidx.lifecycle.LiveData viewModelFirstLiveData = null;
                if (viewModel != null) {
                    // read viewModel.firstLiveData
                    viewModelFirstLiveData = viewModel.loading;
                }
                // Moves the slot-0 observer to whatever live data the view model now holds; null
                // only removes the old observer.
                updateLiveDataRegistration(0, viewModelFirstLiveData);
                // read safeUnbox(viewModel.firstLiveData.getValue())
                viewModelFirstLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstLiveData != null ? (java.lang.Boolean) viewModelFirstLiveData.getValue() : null);
                // Records the branch only on the local copy: 0x400 when loading is true and 0x200
                // when it is false. Bit 0x200 triggers the second read of loadFailed further down.
                if ((dirtyFlags & 0x107L) != 0) {
                    if (viewModelFirstLiveDataValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDaysText()
                    viewModelDaysText = viewModel.getDaysText();
                }
            }
            // With loadFailed true the left image is VISIBLE; with false or null it is GONE, since
            // safeUnbox(null) gives false.
            if ((dirtyFlags & 0x106L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondLiveData
                    viewModelSecondLiveData = viewModel.loadFailed;
                }
                updateLiveDataRegistration(2, viewModelSecondLiveData);
                if (viewModelSecondLiveData != null) {
                    // read viewModel.secondLiveData.getValue()
                    viewModelSecondLiveDataGetValue = (java.lang.Boolean) viewModelSecondLiveData.getValue();
                }
                // read safeUnbox(viewModel.secondLiveData.getValue())
                viewModelSecondLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondLiveDataGetValue);
                if ((dirtyFlags & 0x106L) != 0) {
                    if (viewModelSecondLiveDataValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                viewModelSecondLiveDataValueViewVISIBLEViewGONE = ((viewModelSecondLiveDataValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x102L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getReason()
                    viewModelReason = viewModel.getReason();
                }
            }
        }
        // When loading is false, loadFailed is read again. If only loading changed (flags 0x1),
        // the 0x106 block above did not run, and this is the only place the submit visibility gets
        // the current loadFailed value. When loading is true that value is not needed, because the
        // button is hidden anyway.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                // read viewModel.secondLiveData
                viewModelSecondLiveData = viewModel.loadFailed;
            }
            updateLiveDataRegistration(2, viewModelSecondLiveData);
            viewModelSecondLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondLiveData != null ? (java.lang.Boolean) viewModelSecondLiveData.getValue() : viewModelSecondLiveDataGetValue);
            if ((dirtyFlags & 0x106L) != 0) {
                if (viewModelSecondLiveDataValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        int submitButtonVisibility = 0;
        // Worked cases: loading true gives GONE; loading false with loadFailed true gives GONE;
        // both false gives VISIBLE.
        if ((dirtyFlags & 0x107L) != 0) {
            // the submit button is hidden while either live data value is true
            if (viewModelFirstLiveDataValue) {
                viewModelSecondLiveDataValue = true;
            }
            if ((dirtyFlags & 0x107L) != 0) {
                dirtyFlags |= viewModelSecondLiveDataValue ? 0x4000L : 0x2000L;
            }
            submitButtonVisibility = ((viewModelSecondLiveDataValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The chip and text watchers and the six click listeners are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            unnamed.ChatBindingAdapters.setOnCheckedChangeListener(this.chipGroup, chipCheckedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.submitButton.setOnClickListener(submitButtonClickListener);
            this.leftImage.setOnClickListener(leftImageClickListener);
            this.rightImage.setOnClickListener(rightImageClickListener);
            this.increaseDaysImage.setOnClickListener(increaseDaysClickListener);
            this.startText.setOnClickListener(startTextClickListener);
            this.endText.setOnClickListener(endTextClickListener);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // The chips are rebuilt from the list and the selected index; when no view model is
            // bound, the list is null and the index is 0.
            unnamed.ChatBindingAdapters.setChips(this.chipGroup, viewModelLeaveTypes, viewModelSelectedIndex, 0, false, 0, null);
        }
        // The setText adapter skips equal text, which keeps the cursor in place and stops a loop
        // with the inverse watcher. The grid layout receives the whole view model.
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelReason);
            this.gridLiveLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            this.submitButton.setVisibility(submitButtonVisibility);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            this.leftImage.setVisibility(viewModelSecondLiveDataValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysText, viewModelDaysText);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startText, viewModelEndDateText);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endText, viewModelStartDateText);
        }
        // Mask 0x103 lets a change in loading alone (0x1) reach the attachment image, whose
        // visibility follows the loading value.
        if ((dirtyFlags & 0x103L) != 0) {
            unnamed.ChatBindingAdapters.setVisibility(this.attachmentImage, viewModelFirstLiveDataValue);
        }
        // Runs the grid binding after its view model was set above, so it shows the new value in
        // the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(gridLiveLayout);
    }

    /**
     * There is only one chip callback, so sourceId is ignored. The group and the checked id go to
     * selectType, and nothing happens while no view model is bound.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, com.google.android.material.chip.ChipGroup group, int checkedId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectType(group, checkedId);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    // Cases 2 to 7 match the ids from the constructor: 2 calls loadLeaveTypes, 3 and 4 call
    // setHalfDayMode with true and false, 5 and 6 call adjustDays with false and true, and 7 calls
    // submit. Each case does nothing while no view model is bound.
    switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.loadLeaveTypes();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setHalfDayMode(true);
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setHalfDayMode(false);
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.adjustDays(false);
            }
            break;
        }
        case 6: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.adjustDays(true);
            }
            break;
        }
        case 7: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.submit();
            }
            break;
        }
        // Any id outside 2 to 7 falls through with no action, including 1, which belongs to the
        // chip callback.
        default:
            break;
    }
}
}
