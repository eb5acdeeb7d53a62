/*
 * Binds the school search layout, whose root LinearLayout, included list layout and search field
 * are all found in one pass by mapBindings. Setting the view model marks bit 1 in mDirtyFlags and
 * asks for a rebind. executeBindings takes and clears the flags under the lock, and it hands the
 * model to the included list binding whenever bit 1 or bit 2 is set. invalidateAll sets bit 2. The
 * included binding is kept in step for pending checks, invalidation and the lifecycle owner.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.school.viewmodel.SchoolSearchViewModel;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

public class FragmentSchoolSearchBindingImpl extends FragmentSchoolSearchBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    @Nullable
    public final LayoutListLiveBindingBinding listLayout;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        // The three slots are 0 for the root, 1 for the included list layout and 2 for the search
        // field; the include sits inside view 0.
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_list_live_binding"}, new int[]{1}, new int[]{R.layout.layout_list_live_binding});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // searchInput carries an id, so mapBindings places it at slot 2 of the array that the
        // second constructor reads.
        sparseIntArray.put(R.id.searchInput, 2);
    }

    public FragmentSchoolSearchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Registers the model as observed field 0 so that its property changes reach onFieldChange,
     * stores it, marks bit 1 and schedules a rebind.
     */
    public void setViewModel(@Nullable SchoolSearchViewModel schoolSearchViewModel) {
        updateRegistration(0, schoolSearchViewModel);
        this.mViewModel = schoolSearchViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.recycling);
        super.requestRebind();
    }

    public void executeBindings() {
        long j;
        // The flags are read and reset together under the lock, so a change marked during the
        // rebind stays set for the next pass and is not lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SchoolSearchViewModel schoolSearchViewModel = this.mViewModel;
        // Mask 3 covers bit 1 (model set or changed) and bit 2 (invalidateAll); for example, after
        // invalidateAll j is 2, 2 & 3 is 2, and the model is pushed again.
        if ((j & 3) != 0) {
            this.listLayout.setViewModel(schoolSearchViewModel);
        }
        // The included binding is run at once in the same pass, whether or not the model changed.
        ViewDataBinding.executeBindingsOn(this.listLayout);
    }

    /**
     * The binding is pending if it has any flag set or if the included list binding has work of
     * its own.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.listLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 2 instead of or-ing, so any earlier bits are replaced by the full-rebind bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.listLayout.invalidateAll();
        requestRebind();
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((SchoolSearchViewModel) obj, i2);
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.listLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 224 is the only variable id accepted, and the fragment passes the same 224 to
     * inflateBinding; any other id returns false and is ignored.
     */
    public boolean setVariable(int i, @Nullable Object obj) {
        if (224 != i) {
            return false;
        }
        setViewModel((SchoolSearchViewModel) obj);
        return true;
    }

    public FragmentSchoolSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (EditText) objArr[2]);
        // All bits start set until invalidateAll below narrows them to 2; the included binding is
        // registered as contained before the root tag is set.
        this.mDirtyFlags = -1;
        this.listLayout = (LayoutListLiveBindingBinding) objArr[1];
        setContainedBinding(this.listLayout);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only property id 0 on the model marks bit 1; any other id returns false and causes no
     * rebind.
     */
    public final boolean onChangeViewModel(SchoolSearchViewModel schoolSearchViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
