/*
 * Binds one leave-request row. The title shows the model's type-and-days text, the time view its
 * creation time, and the status view its status text in the status colour; the card stroke takes
 * the same colour. The chip group is filled from the model's date items using the model's chip
 * layout id. A tap on the root layout calls openDetail on whichever model is bound at tap time.
 * setViewModel and whole-object notices set bit 0, invalidateAll sets the full-rebind bit 1, and
 * executeBindings clears both and rewrites the views in one pass.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveItemViewModel;

import java.util.List;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;
import unnamed.DateOption;

public class ListItemLeaveBindingImpl extends ListItemLeaveBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView statusView;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    // state: bit 0 view model, bit 1 full rebind
    public long mDirtyFlags = -1L;
    public ListItemLeaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 6 views: root 0, title 1, chip group 2, time 3, card 4 and status 5. Indices 1
        // to 4 are passed to the base constructor in its order: card, chip group, time, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemLeaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.cardView.setTag(null);
        this.chipGroup.setTag(null);
        // The root and status views have no field in the base class, so this class keeps them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (android.widget.TextView) bindings[5];
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback2(this, 1);
        // Starting from the full-rebind bit makes the first pass write every view and attach the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already makes the pass
                // write every view.
                mDirtyFlags = 0x2L;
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
        // Only the leaveItemVM variable is accepted; any other id returns false.
        if (BR.leaveItemVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveItemViewModel ViewModel) {
        // Registers the model as observed field 0 so its notices reach onFieldChange, before the
        // field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.leaveItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChanged(cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveItemViewModel viewModel, int fieldId) {
        // Only a whole-object notice marks the row dirty; notices for single properties return
        // false and change nothing.
        if (fieldId == BR._all) {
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
            // Takes and clears the bits in one locked step, so a change arriving during the pass
            // gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTypeAndDays = null;
        int viewModelStatusColor = 0;
        LeaveItemViewModel viewModel = this.mViewModel;
        List<DateOption> viewModelDateItems = null;
        int viewModelLayoutId = 0;
        java.lang.String viewModelStatus = null;
        java.lang.String viewModelCreateTime = null;

        // With no model the strings and date list stay null and the colour and layout id stay 0.
        // The texts then empty, the stroke and status text get colour 0, which is fully
        // transparent, and setChips receives a null list with layout id 0.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.typeAndDays
            viewModelTypeAndDays = viewModel.getTypeAndDays();
            // read viewModel.dateItems
            viewModelDateItems = viewModel.dateItems;
            // read viewModel.status
            viewModelStatus = viewModel.getStatus();
            // read viewModel.createTime
            viewModelCreateTime = viewModel.getCreateTime();
            // read viewModel.layoutId
            viewModelLayoutId = viewModel.getLayoutId();
            // read viewModel.getStatusColor()
            viewModelStatusColor = viewModel.getStatusColor();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One colour value feeds both the card stroke and the status text, so the two always
            // match.
            this.cardView.setStrokeColor(viewModelStatusColor);
            // Chips come from the model's dateItems and chip layout, and the other arguments stay
            // fixed for this row.
            ChatBindingAdapters.setChips(this.chipGroup, viewModelDateItems, null, viewModelLayoutId, true, 0, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelStatus);
            this.statusView.setTextColor(viewModelStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTypeAndDays);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind (mask 0x2). A model change alone leaves the listener
            // in place, because the callback reads the model on each tap.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveItemViewModel viewModel = this.mViewModel;

        // The model is read at tap time; with none bound the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openDetail();
        }
    }
}
