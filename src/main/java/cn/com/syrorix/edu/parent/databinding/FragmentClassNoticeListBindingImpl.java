/*
 * Binds a class notice list view model to a constraint layout whose only content is an included
 * swipe-refresh list layout. Whenever the view model is set, changes as a whole, or a full rebind
 * is requested, it is forwarded unchanged to that included binding; this layout binds no views of
 * its own. Invalidation, the pending check, the lifecycle owner and execution are all passed on to
 * the included binding.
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
import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeListViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding;

public class FragmentClassNoticeListBindingImpl extends FragmentClassNoticeListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the included list at 1, which sits directly under the root;
        // no views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding_swipe_smart"},
            new int[] {1},
            new int[] {R.layout.layout_list_live_binding_swipe_smart});
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 viewModel, 0x2 full rebind
    public long mDirtyFlags = -1L;
    @Nullable
    public final LayoutListLiveBindingSwipeSmartBinding includedLayout;
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentClassNoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentClassNoticeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, for the view model.
        super(bindingComponent, root, 1);
        this.includedLayout = (LayoutListLiveBindingSwipeSmartBinding) bindings[1];
        // The include is registered as a contained binding, so it is driven from this one.
        setContainedBinding(this.includedLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The full-rebind bit is set first, so the included layout receives the view model, even a
        // null one, on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because the 0x3 mask in executeBindings covers it.
                mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included list also counts as pending here.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only classNoticeListVM is accepted; any other id returns false.
        if (BR.classNoticeListVM == variableId) {
            setViewModel((ClassNoticeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ClassNoticeListViewModel ViewModel) {
        // Moves change observation to the new view model under slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classNoticeListVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ClassNoticeListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(ClassNoticeListViewModel ViewModel, int fieldId) {
        // Only a whole-object change is tracked; a change to any single property returns false and
        // triggers no rebind.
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
        // Copying and clearing under the lock keeps any bits set during the pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassNoticeListViewModel viewModel = mViewModel;
        // Either bit, view model changed (0x1) or full rebind (0x2), pushes the current view
        // model, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includedLayout.setViewModel(viewModel);
        }
        // Always executed, so the included layout's own pending changes are applied even when
        // nothing changed here.
        executeBindingsOn(includedLayout);
    }
}
