/*
 * Binds the leave list layout, whose root includes a swipe list layout, to a LeaveListViewModel.
 * Bit 0x1 marks a new or wholly changed view model and 0x2 a full invalidate. executeBindings
 * passes the view model down to the included list binding, and on a full invalidate it wires the
 * floating action button's click and hands the button to the included binding. A click on the
 * button comes back through _internalCallbackOnClick and calls openCreate on the view model.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding;

import unnamed.ClickCallback2;

/**
 * Implements the click handler so the ClickCallback2 built in the constructor can call back into
 * this binding.
 */
public class FragmentLeaveListBindingImpl extends FragmentLeaveListBinding implements ClickCallback2.ClickHandler {

    /**
     * Slot 0, the root, includes the list layout, whose binding lands in slot 2; 3 slots in all.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * The included list binding; it receives the view model and the floating action button.
     */
    @Nullable
    public final LayoutListLiveBindingSwipeSmartBinding mboundView2;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        sIncludes.setIncludes(0,
            new String[] {"layout_list_live_binding_swipe_smart"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding_swipe_smart});
        // No views are reached by id only, so no map is needed.
        sViewsWithIds = null;
    }

    public FragmentLeaveListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Only one click callback exists, so the source id is not checked; without a view model
        // the click does nothing.
        LeaveListViewModel vm = mViewModel;
        if (vm != null) {
            vm.openCreate();
        }
    }

    /**
     * For example, setViewModel sets 0x1, so only the included binding gets the new view model;
     * invalidateAll sets 0x2, which matches both tests and also rewires the button.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LeaveListViewModel vm = mViewModel;
        // 0x3 is a view model change or a full invalidate.
        long vmDirtyFlags = 0x3L & dirtyFlags;
        if ((dirtyFlags & 0x2L) != 0L) {
            this.fab.setOnClickListener(mCallback1);
            // The included binding gets the same button instance this binding holds.
            this.mboundView2.setFabView(fab);
        }
        if (vmDirtyFlags != 0L) {
            this.mboundView2.setViewModel(vm);
        }
        // Runs the included binding's pending bindings after this one's.
        ViewDataBinding.executeBindingsOn(mboundView2);
    }

    public final boolean onChangeViewModel(LeaveListViewModel viewModel, int fieldId) {
        // Only whole-object changes are tracked; any specific property id returns false and sets
        // no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable LeaveListViewModel viewModel) {
        // Registers the view model under local field 0 and marks 0x1 so the next pass passes it
        // down again.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.leaveListVM);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included list binding still has bindings
        // to run.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, which matches both tests in executeBindings; the
            // included binding is invalidated too.
            mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only registered field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LeaveListViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included list binding gets the same lifecycle owner.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the view model's.
        boolean variableSet = true;
        // 144 is the binding variable id of the view model
        if (BR.leaveListVM == variableId) {
            setViewModel((LeaveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public FragmentLeaveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field; the button is slot 1.
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[1]
            );
        this.fab.setTag(null);
        this.mboundView2 = (LayoutListLiveBindingSwipeSmartBinding) bindings[2];
        // Makes this binding the parent of the included one.
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback2(this, 1);
        // Sets the 0x2 mask and schedules the first pass, which wires the button.
        invalidateAll();
    }
}
