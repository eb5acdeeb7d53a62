/*
 * Binds the my-info fragment layout, a ScrollView root with an included user-info layout, to a
 * VisitMyInfoViewModel. It keeps no view state of its own. setViewModel records bit 0x1 and
 * invalidateAll records bit 0x2. executeBindings forwards the view model into the included
 * FragmentVisitUserInfoBinding and runs that binding's pending work in the same pass.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitMyInfoViewModel;

public class FragmentVisitMyInfoBindingImpl extends FragmentVisitMyInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are two slots: 0 is the ScrollView root and 1 is the included user-info layout
        // placed under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"fragment_visit_user_info"},
                new int[]{1}, new int[]{R.layout.fragment_visit_user_info});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ScrollView scrollView;
    @Nullable
    public final FragmentVisitUserInfoBinding userInfo;

    // Dirty flag
    public long mDirtyFlags = -1L;

    public FragmentVisitMyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentVisitMyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // The included binding must be assigned before invalidateAll runs, since invalidateAll
        // calls into it.
        this.userInfo = (FragmentVisitUserInfoBinding) bindings[1];
        setContainedBinding(this.userInfo);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // runs last
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set here or in the included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone still passes the 0x3 test in executeBindings, so a full invalidate
            // re-sends the view model to the child.
            mDirtyFlags = 2L;
        }
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for visitMyInfoVM; other ids are ignored.
        boolean variableSet = true;
        if (BR.visitMyInfoVM == variableId) {
            setViewModel((VisitMyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VisitMyInfoViewModel viewModel) {
        // Slot 0 observation lets onChangeViewModel mark the view model dirty on later BR._all
        // changes; other property ids are ignored.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visitMyInfoVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userInfo.setLifecycleOwner(lifecycleOwner);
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
            // The flags are swapped out under the lock, so changes that arrive during this pass
            // are kept for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisitMyInfoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            this.userInfo.setViewModel(viewModel);
        }
        // The child's own text, visibility and photo logic runs here, driven by the view model
        // just passed in.
        executeBindingsOn(userInfo);
    }
}
