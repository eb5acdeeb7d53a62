/*
 * Each item view holds one ChildItemViewModel in slot 0. The model's editing, photo-url and
 * selected notifications map to separate bits, so for example a selection change only re-evaluates
 * the selection marker. Clicks on the root, avatar and delete icon go through one dispatcher,
 * _internalCallbackOnClick, keyed by callback id. The confirm button instead gets a reusable
 * listener that carries the current model. executeBindings derives visibilities from addMode and
 * selected, then writes only the views whose masks meet the dirty bits.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.syrorix.edu.parent.BR;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

/**
 * Binds a child list item: avatar, title, name, delete and selected markers, with clicks
 * sent to ChildItemViewModel.
 */
public class ListItemChildBindingImpl extends ListItemChildBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created lazily in executeBindings and reused; each bind retargets it with setValue instead
     * of allocating a new listener.
     */
    public ViewModelClickListener clickHandler;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;

    public ListItemChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.deleteImage.setTag(null);
        this.selectedImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.profileIdText.setTag(null);
        setRootTag(root);
        // Per the dispatcher, id 3 (avatar) calls onItemClick, id 1 (root) calls deleteProfile and
        // id 2 (delete icon) calls confirmUnbind.
        mCallback18 = new ClickCallback2(this, 3);
        mCallback17 = new ClickCallback2(this, 1);
        mCallback19 = new ClickCallback2(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask (0x1f, 0x1b, 0x11, 0x13, 0x15, 0x10), so every view
                // is rewritten and the click listeners are attached.
                mDirtyFlags = 0x10L;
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
        if (BR.childItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.editing) {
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
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAddMode = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAvatar = null;
        cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel viewModel = mViewModel;
        boolean viewModelSelected = false;
        boolean viewModelSelectedAndNotAddMode = false;
        ViewModelClickListener viewModelLoadRelationsListener = null;
        int viewModelAddModeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;
        int viewModelSelectedAndNotAddModeViewVISIBLEViewGONE = 0;

        // Example: selected true and addMode false set local bit 0x100, the add-mode step gives
        // true, and the marker is VISIBLE; selected false sets 0x80 instead, skips that step and
        // leaves the marker GONE.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                }
            if((dirtyFlags & 0x1bL) != 0) {
                // 0x100 and 0x80 are local markers for the selected and unselected outcomes; the
                // later step tests 0x100 to decide whether to read addMode.
                if(viewModelSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }
            // Title, name and the confirm listener need a view model. Without one they stay
            // null, which clears both texts and the confirm click.
            if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.name
                viewModelName = viewModel.getName();
                // The shared listener is pointed at this model; setValue returns itself for a
                // non-null model and null for a null one.
                viewModelLoadRelationsListener = ((clickHandler == null) ? (clickHandler = new ViewModelClickListener()) : clickHandler).setValue(viewModel);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addMode
                    viewModelAddMode = viewModel.isAddMode();
                }
            if((dirtyFlags & 0x13L) != 0) {
                if(viewModelAddMode) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // The delete icon is shown only in add mode; with no model addMode stays false and
                // the icon is GONE.
                viewModelAddModeViewVISIBLEViewGONE = viewModelAddMode ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Without a model the avatar URL stays null and loadImage is called with null.
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                // read viewModel.avatar
                viewModelAvatar = viewModel.getAvatar();
            }
        }
        // the add mode is only read for the selected image while the item is selected
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read viewModel.addMode
                viewModelAddMode = viewModel.isAddMode();
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(viewModelAddMode) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            viewModelSelectedAndNotAddMode = !viewModelAddMode;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // read viewModel.selected && !viewModel.addMode
            if (!viewModelSelected) {
                // An unselected item always hides the marker, whatever addMode holds.
                viewModelSelectedAndNotAddMode = false;
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelSelectedAndNotAddMode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            viewModelSelectedAndNotAddModeViewVISIBLEViewGONE = viewModelSelectedAndNotAddMode ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These callbacks read mViewModel at click time, so they are attached once and never
            // rebound on model changes.
            this.avatarImage.setOnClickListener(mCallback18);
            this.deleteImage.setOnClickListener(mCallback19);
            this.rootLayout.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ChatBindingAdapters.loadImage(this.avatarImage, viewModelAvatar, false);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.deleteImage.setVisibility(viewModelAddModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.selectedImage.setVisibility(viewModelSelectedAndNotAddModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A null listener, from a missing model, clears the confirm button's click handler.
            this.confirmButton.setOnClickListener(viewModelLoadRelationsListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileIdText, viewModelName);
        }
    }
    /**
     * Holds one model and forwards the clicked view to its loadRelations; executeBindings only
     * installs it while it holds a non-null model.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        public cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel value;
        public ViewModelClickListener setValue(cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value must be non-null here; setValue returns null for a null model so that
            // executeBindings does not install it.
            this.value.loadRelations(arg0); 
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel viewModel = mViewModel;
        // Both locals read the model at click time, so the model bound when the click happens
        // receives the action.
        cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildItemViewModel viewModel1 = mViewModel;

        // Ids other than 1, 2 and 3 do nothing.
        switch(callbackArg_0) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.confirmUnbind();
                }
                break;
            }
            case 3: {
                // viewModel1 != null
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.onItemClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.deleteProfile();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 view model, 0x2/0x4/0x8 view model fields 95/36/235, 0x10 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
