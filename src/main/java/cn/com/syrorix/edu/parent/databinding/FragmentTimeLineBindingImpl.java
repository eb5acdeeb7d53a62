/*
 * Binds a TimeLineViewModel to the timeline screen, whose layout includes
 * fragment_time_line_simple, bound here as simpleBinding. This binding itself tracks only the
 * model, the yearMonth property and an all-bindings bit. executeBindings sets the year-month
 * title, attaches the chip's listener, hands the model to the nested binding and then runs that
 * binding's pending pass. invalidateAll, hasPendingBindings and setLifecycleOwner all forward to
 * simpleBinding, so the outer and nested bindings are refreshed and checked together.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;

import unnamed.ClickCallback2;

public class FragmentTimeLineBindingImpl extends FragmentTimeLineBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 5 binding slots. setIncludes(3, ...) places the included
        // fragment_time_line_simple layout under the view at slot 3, the calendar, and puts its
        // binding at slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(3, 
            new String[] {"fragment_time_line_simple"},
            new int[] {4},
            new int[] {R.layout.fragment_time_line_simple});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    public final FragmentTimeLineSimpleBinding simpleBinding;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public FragmentTimeLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 5 slots: the root, the text view, the chip, the calendar and the nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentTimeLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the view model, at local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.Chip) bindings[2]
            , (com.syrorix.edu.im.ui.IMiuiCalendar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.chip.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding registers the nested binding as a child of this one, which is what
        // lets executeBindingsOn and the forwarding calls below act on it.
        this.simpleBinding = (FragmentTimeLineSimpleBinding) bindings[4];
        setContainedBinding(this.simpleBinding);
        this.calendar.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback2(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in every mask that executeBindings tests (0x7, 0x4 and 0x5), and the
                // nested binding is invalidated as well, so both redraw everything.
                mDirtyFlags = 0x4L;
        }
        simpleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending if either this binding or the nested one still owes a pass.
        if (simpleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.timeLineVM == variableId) {
            setViewModel((TimeLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TimeLineViewModel viewModel) {
        // Moves the observation at local field 0 to the new model; a null model leaves nothing
        // observed.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 matches masks 0x7 and 0x5, so a new model rereads the title and is also
            // passed down to simpleBinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeLineVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeLineViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all and yearMonth matter here: yearMonth sets 0x2, which only matches mask 0x7, so
     * only the title text is refreshed. Other properties return false, because simpleBinding
     * observes the same model through its own setViewModel.
     */
    public final boolean onChangeViewModel(TimeLineViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.yearMonth) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that both bindings use the same lifecycle owner.
        simpleBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String yearMonthTitleViewModel = null;
        TimeLineViewModel viewModel = mViewModel;

        // With a null model the title stays null and the text view is cleared.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getYearMonthTitle()
                    yearMonthTitleViewModel = viewModel.getYearMonthTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.chip.setOnClickListener(mCallback4);
        }
        // Mask 0x5 leaves out the yearMonth bit, so the model is handed down again only when it
        // changes or on a full invalidation; that call makes the nested binding set its own model
        // bit.
        if ((dirtyFlags & 0x5L) != 0) {

            this.simpleBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, yearMonthTitleViewModel);
        }
        // Runs last, so the nested pass sees the model that was just passed to it and refreshes
        // within the same frame.
        executeBindingsOn(simpleBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // Read at click time, so the chip always acts on the current model, and a click with
            // no model does nothing.
            TimeLineViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.scrollToToday();
            }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getYearMonthTitle()
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
