/*
 * Binds a children list screen to a ChildrenListViewModel. The floating add button calls
 * openBindChild, and the included list layout receives both the model and the add button.
 * setViewModel and the change handlers set bits in mDirtyFlags, and executeBindings clears them
 * under the lock. A full invalidation, bit 0x4, attaches the click listener and hands the button
 * to the include. Bits 0x1 or 0x4 pass the model to the include, and the include's own pending
 * bindings are run at the end of every pass.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.children.viewmodel.ChildrenListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

import unnamed.ClickCallback2;

public class FragmentChildrenListBindingImpl extends FragmentChildrenListBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 3 binding slots. The root at index 0 contains the included list layout, whose
        // binding is stored at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding});
        // No views outside the expressions need an index.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener addClickListener;

    public FragmentChildrenListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentChildrenListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 is the view model and 1 is the list
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FloatingActionButton) bindings[1]
            , (LayoutListLiveBindingBinding) bindings[2]
            );
        this.addButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        addClickListener = new ClickCallback2(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits; 0x4 is in both masks that
                // executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        // The include rebinds fully in the same pass.
        listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.childrenListVM is accepted; any other id returns false.
        if (BR.childrenListVM == variableId) {
            setViewModel((ChildrenListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChildrenListViewModel viewModel) {
        // The property listener on local field 0 moves from the old model to the new one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.childrenListVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChildrenListViewModel) object, fieldId);
            case 1 :
                return onChangeListBinding((LayoutListLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(ChildrenListViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListBinding(LayoutListLiveBindingBinding ListBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies in neither mask that executeBindings tests, so it only keeps
                    // hasPendingBindings true until the next pass clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is given the same lifecycle owner as this binding.
        this.listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChildrenListViewModel viewModel = this.viewModel;

        // These run only on a full invalidation. The include receives the add button itself, not a
        // copy of its state.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addButton.setOnClickListener(addClickListener);
            this.listBinding.setFloatingButton(addButton);
        }
        // Mask 0x5 covers a model swap or a full invalidation; a null model is passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.listBinding.setViewModel(viewModel);
        }
        // Runs the include's pending bindings in this same pass.
        executeBindingsOn(listBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean theCallbackBindingsExtractViewModelJavaLangObjectNull = false;
        ChildrenListViewModel theCallbackBindingsExtractViewModel = null;
        ChildrenListViewModel viewModel = this.viewModel;

            // A null model makes the click a no-op.
            theCallbackBindingsExtractViewModelJavaLangObjectNull = (viewModel) != (null);
            if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                theCallbackBindingsExtractViewModel = viewModel;
            }
            if (theCallbackBindingsExtractViewModelJavaLangObjectNull) {
                // viewModel.openBindChild()
                theCallbackBindingsExtractViewModel.openBindChild();
            }
    }
    // dirty flag
    public long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): listBinding
        flag 2 (0x4L): listeners and fixed bindings
    flag mapping end*/
}
