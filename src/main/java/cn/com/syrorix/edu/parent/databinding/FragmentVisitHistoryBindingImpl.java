/*
 * Binds the visit history fragment layout to one VisitHistoryViewModel: a root ConstraintLayout, a
 * floating add button and an included list layout. setViewModel and invalidateAll record work as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * then pushes the view model and the button into the included binding. The add button's listener
 * is a ClickCallback2 with this binding as handler, and _internalCallbackOnClick calls
 * openApplyPage on the current view model.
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
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitHistoryViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

import unnamed.ClickCallback2;

public class FragmentVisitHistoryBindingImpl extends FragmentVisitHistoryBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are three binding slots: 0 is the root, 1 the add button and 2 the included list
        // layout, which sits under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_list_live_binding"},
                new int[]{2}, new int[]{R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final LayoutListLiveBindingBinding layoutListLive;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    // Dirty flag
    public long mDirtyFlags = -1L;

    public FragmentVisitHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentVisitHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FloatingActionButton) bindings[1]
                );
        this.addButton.setTag(null);
        this.layoutListLive = (LayoutListLiveBindingBinding) bindings[2];
        setContainedBinding(this.layoutListLive);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback2(this, 1);
        // runs last
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending while any bit is set here or the included list binding reports its own;
        // the child is asked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutListLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks the one-time add button setup. executeBindings tests 0x3 for the view
            // model, so this bit also re-sends the view model. The constructor's call replaces the
            // initial all-ones value of mDirtyFlags.
            mDirtyFlags = 2L;
        }
        layoutListLive.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the visitHistoryVM id is accepted and returns true; any other id is ignored with
        // false, and a value of another type fails the cast.
        boolean variableSet = true;
        if (BR.visitHistoryVM == variableId) {
            setViewModel((VisitHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VisitHistoryViewModel viewModel) {
        // Slot 0 observation lets property changes of this view model reach onFieldChange; bit 0x1
        // then marks it for the next rebind.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitHistoryVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutListLive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VisitHistoryViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(VisitHistoryViewModel ViewModel, int fieldId) {
        // Only a BR._all change marks the view model dirty; other property ids return false and
        // set no bit.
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
            // The flags are taken and cleared under the lock, so changes made during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisitHistoryViewModel viewModel = this.viewModel;
        // For example, after setViewModel alone the flags are 0x1, so this block is skipped and
        // only the view model is passed on; after invalidateAll they are 0x2 and both blocks run.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(mCallback1);
            this.layoutListLive.setFloatingButton(addButton);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutListLive.setViewModel(viewModel);
        }
        // The included binding's pending work runs in this same pass, so the list gets the new
        // view model at once.
        executeBindingsOn(layoutListLive);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        VisitHistoryViewModel viewModel = this.viewModel;

        // A click before any view model is set does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openApplyPage();
        }
    }
}
