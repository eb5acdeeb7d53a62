/*
 * Binds one parent-relation row. The name view shows the relation name, and a check box and an
 * icon are both tinted from the relation id; the model's editable flag decides which of the two is
 * visible. The check box is two-way: executeBindings pushes the model's selected value into it,
 * and checkedChangeListener writes user changes back through setSelected. A tap on the icon calls
 * showAddRelationDialog on the current model. Separate dirty bits for a new model, a selected
 * notice and a full rebind let a selection change touch only the check box.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.RelationItemViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.CheckBoxTintAdapters;
import unnamed.ClickCallback2;

public class ListItemParentRelationBindingImpl extends ListItemParentRelationBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
public androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selected
            //         is viewModel.setSelected(boolean)
            boolean viewModelSelected = checkBox.isChecked();
            // viewModel
            RelationItemViewModel viewModel = ListItemParentRelationBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSelected(((boolean) (viewModelSelected)));
            }
        }
    };
    // state: bit 0 view model, bit 1 selected, bit 2 full rebind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView name;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ListItemParentRelationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views: root 0, check box 1, icon 2 and name 3. All of them stay in this class
        // because the base class has no view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemParentRelationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the model, which setViewModel registers in slot 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.name = (android.widget.TextView) bindings[3];
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new unnamed.ClickCallback2(this, 1);
        // Starting from the full-rebind bit makes the first pass attach both the check box
        // listener and the icon click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already covers every other
                // bit.
                mDirtyFlags = 0x4L;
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
        // Only the relationItemVM variable is accepted; any other id returns false.
        if (BR.relationItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.account.viewmodel.RelationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.account.viewmodel.RelationItemViewModel ViewModel) {
        // Registers the model as observed field 0, so its selected and whole-object notices reach
        // onModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.relationItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((cn.com.syrorix.edu.parent.ui.account.viewmodel.RelationItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(cn.com.syrorix.edu.parent.ui.account.viewmodel.RelationItemViewModel viewModel, int fieldId) {
        // A selected notice sets only bit 1, so the next pass re-reads isSelected and updates just
        // the check state. A whole-object notice sets bit 0 and refreshes everything, and any
        // other id returns false.
        if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR._all) {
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
            // Takes and clears the bits in one locked step, so a notice raised during the pass
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRelationName = null;
        int viewModelEditableViewVISIBLEViewModelEditableViewGONE = 0;
        RelationItemViewModel viewModel = this.mViewModel;
        int viewModelEditableViewGONEViewModelEditableViewVISIBLE = 0;
        int viewModelRelationId = 0;
        boolean viewModelSelected = false;
        boolean viewModelEditable = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Name, relation id and editable flag are read only for a new model or a full rebind
            // (mask 0x5).
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null model editable stays false, so the check box is hidden and the icon
                // shown, and the relation id stays 0.
                if (viewModel != null) {
                    // read viewModel.relationName
                    viewModelRelationName = viewModel.relationName;
                    // read viewModel.relationId
                    viewModelRelationId = viewModel.relationId;
                    // read viewModel.editable
                    viewModelEditable = viewModel.editable;
                }
                // flags of the two branches of the editable condition
                if (viewModelEditable) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                // read viewModel.editable ? View.VISIBLE : View.GONE
                viewModelEditableViewVISIBLEViewModelEditableViewGONE = ((viewModelEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.editable ? View.GONE : View.VISIBLE
                viewModelEditableViewGONEViewModelEditableViewVISIBLE = ((viewModelEditable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Selected is read for any of the three bits. For example, a selected notice alone
            // gives dirtyFlags 0x2, which skips the block above but still reaches this read.
            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.isSelected();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Editable true gives check box VISIBLE and icon GONE, and false gives the reverse, so
            // exactly one of the two is visible.
            this.checkBox.setVisibility(viewModelEditableViewVISIBLEViewModelEditableViewGONE);
            // The check box and the icon are tinted from the same relation id.
            CheckBoxTintAdapters.setButtonTint(this.checkBox, viewModelRelationId);
            this.iconView.setVisibility(viewModelEditableViewGONEViewModelEditableViewVISIBLE);
            ChatBindingAdapters.setIconTint(this.iconView, viewModelRelationId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelRelationName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any bit, so a selected notice raised through setSelected from the user's
            // own tap writes back the value the box already holds.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed once, on a full rebind. The plain change listener is null, so only the
            // inverse listener receives check changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedChangeListener);
            // Only the icon, not the whole row, opens the add-relation dialog.
            this.iconView.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        RelationItemViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at tap time; with none bound the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showAddRelationDialog();
        }
    }
}
