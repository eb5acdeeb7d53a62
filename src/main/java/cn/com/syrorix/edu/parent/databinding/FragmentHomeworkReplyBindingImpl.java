/*
 * Binds a homework-reply screen to its view model. The binding keeps the remark text field in sync
 * both ways, sends three click targets to view-model actions, and drives two included layouts, an
 * attachment panel and a grid, whose own bindings run after this one. setViewModel and
 * onFieldChange record changes as bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the instance lock and updates only the views whose mask
 * matches. Bit 0x1 stands for the attachment view model, 0x2 and 0x4 for the two included
 * bindings, 0x8 for the view model itself, and 0x10 for the full refresh set by invalidateAll.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

public class FragmentHomeworkReplyBindingImpl extends FragmentHomeworkReplyBinding implements unnamed.ClickCallback2.ClickHandler {

    /**
     * The layout has 8 binding slots in all, and the child at slot 1 holds two included layouts
     * whose bindings land in slots 6 and 7.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_attachment", "layout_grid_live_binding"},
            new int[] {6, 7},
            new int[] {R.layout.layout_attachment,
                R.layout.layout_grid_live_binding});
        // No view is reached by id alone, so there is no id map and every slot comes from a tagged
        // view or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.Button submitButton;
    @Nullable
    public final android.view.View.OnClickListener submitButtonClickListener;
    @Nullable
    public final android.view.View.OnClickListener submitImageClickListener;
    @Nullable
    public final android.view.View.OnClickListener pickImageClickListener;
    // listeners
    public androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field's current text as a string and passes it to setRemark; with no view
        // model bound the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRemark()
            //         is viewModel.setRemark((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setRemark(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Starts with every bit set so the binding counts as pending before the constructor runs
     * invalidateAll, which narrows the flags to 0x10.
     */
    public long mDirtyFlags = -1L;

    public FragmentHomeworkReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an array of 8 entries: slots 0 to 5 hold
        // views and slots 6 and 7 hold the included bindings, which the other constructor then
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentHomeworkReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3 as handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.syrorix.edu.im.databinding.LayoutAttachmentBinding) bindings[6]
            , (com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding) bindings[7]
            );
        this.editText.setTag(null);
        this.pickImage.setTag(null);
        this.submitImage.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[5];
        this.submitButton.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        submitButtonClickListener = new unnamed.ClickCallback2(this, 3);
        // The ids select the case in _internalCallbackOnClick: 1 is submitImage, 2 is pickImage
        // and 3 is submitButton, so an id changed here must be changed in that switch too.
        submitImageClickListener = new unnamed.ClickCallback2(this, 1);
        pickImageClickListener = new unnamed.ClickCallback2(this, 2);
        // Setting the full-refresh bit makes the first executeBindings attach every listener and
        // write the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x10 falls inside every mask
                // in executeBindings (0x19, 0x18 and 0x10), so any bit it replaces would have
                // triggered no extra work.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own flags, so they must be invalidated separately.
        attachmentLayout.invalidateAll();
        gridLiveLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding's flags are non-zero or if either included
            // binding still has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachmentLayout.hasPendingBindings()) {
            return true;
        }
        if (gridLiveLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the homeworkReplyVM id is accepted; any other id returns false, which tells the
        // caller that the variable does not belong to this layout.
        if (BR.homeworkReplyVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel ViewModel) {
        // Observes the new view model in local slot 3 so that its notifications reach
        // onChangeViewModel; passing null stops observing the old one.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Uses OR so that bits already pending for the next pass are kept.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.homeworkReplyVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        attachmentLayout.setLifecycleOwner(lifecycleOwner);
        gridLiveLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given at registration: 0 is the attachment view model and 3
        // is the view model. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAttachmentViewModel((com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel) object, fieldId);
            case 1 :
                return onChangeGridLiveLayout((com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding) object, fieldId);
            case 2 :
                return onChangeAttachmentLayout((com.syrorix.edu.im.databinding.LayoutAttachmentBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the attachment bit; any other field id returns
     * false and schedules nothing.
     */
    public final boolean onChangeViewModelAttachmentViewModel(com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel ViewModelAttachmentViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGridLiveLayout(com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding GridLiveLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAttachmentLayout(com.syrorix.edu.im.databinding.LayoutAttachmentBinding AttachmentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all sets the view-model bit, so a notification for a single property returns false
     * and refreshes nothing here.
     */
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel ViewModel, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change made while this method runs
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getRemark()
        java.lang.String viewModelRemark = null;
        // viewModel
        cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;
        // viewModel.getAttachmentViewModel()
        com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel viewModelAttachmentViewModel = null;

        // Mask 0x19 covers the attachment model (0x1), the view model (0x8) and a full refresh
        // (0x10). For example, setViewModel sets 0x8, and 0x8 & 0x19 is non-zero, so the
        // attachment model is read again and observed in slot 0.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAttachmentViewModel()
                    viewModelAttachmentViewModel = viewModel.getAttachmentViewModel();
                }
                // With no view model the attachment value stays null, and registering null removes
                // the previous observer.
                updateRegistration(0, viewModelAttachmentViewModel);
            // The text is read again only when the view model changed or a full refresh is
            // pending, not when only the attachment model (0x1) changed.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRemark()
                    viewModelRemark = viewModel.getCompletionRemark();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The setText adapter leaves the field alone when the text is equal, which keeps the
            // cursor in place and stops a loop with the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelRemark);
            this.gridLiveLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.pickImage.setOnClickListener(pickImageClickListener);
            this.submitImage.setOnClickListener(submitImageClickListener);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        // The attachment layout receives null when no view model is bound.
        if ((dirtyFlags & 0x19L) != 0) {
            this.attachmentLayout.setViewModel(viewModelAttachmentViewModel);
        }
        // The included bindings run after their variables are set above, so they show the new
        // values in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(attachmentLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(gridLiveLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    // sourceId is the id given to each ClickCallback2 in the constructor. In every case a click
    // does nothing while no view model is bound.
    switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.openPictureSelector();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.openFileSelector();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.submitReply();
            }
            break;
        }
    }
}
}
