/*
 * Binds a TakerRecordViewModel to the taker-record screen: a chip, an avatar image, a calendar,
 * the record list, an empty-state frame with a title text, name and year-month texts, and a
 * divider. setViewModel observes the model as local field 0. onChangeViewModel turns each property
 * notification into one bit of mDirtyFlags. executeBindings takes and clears those bits under the
 * object lock, calls only the getters whose bits are set, and then pushes the values to the views.
 * Clicks on the chip, the frame and the title text arrive through ClickCallback2 source ids in
 * _internalCallbackOnClick, and each one calls scrollToToday on the current model.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel;

import com.syrorix.databindingtools.LiveListViewModel;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;
import unnamed.ListChange;

/**
 * Implements ClickHandler so that each ClickCallback2 built in the constructor can report its
 * click back here together with its source id.
 */
public class FragmentTakerRecordBindingImpl extends FragmentTakerRecordBinding implements ClickCallback2.ClickHandler {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the calendar is found by resource id instead of by binding tag; putting it at index
        // 9 makes mapBindings place it in bindings[9], which the constructor passes up as the
        // calendar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendar, 9);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView6;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentTakerRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 10-slot array: indexes 0 to 8 are
        // the tagged views and index 9 is the calendar registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentTakerRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; the only one is the view model, which
        // setViewModel registers at local field index 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.Chip) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.syrorix.edu.im.ui.IMiuiCalendar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find each view, so the views carry no
        // leftover tags once they are bound.
        this.chip.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.studentNameText.setTag(null);
        this.yearMonthText.setTag(null);
        this.divider.setTag(null);
        // Links the root view to this binding so that the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback2(this, 2);
        mCallback3 = new ClickCallback2(this, 3);
        mCallback1 = new ClickCallback2(this, 1);
        // Sets the all-bindings bit and schedules the first pass, so every view and listener is
        // set at least once even before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because bit 0x400 is part of every mask that
                // executeBindings tests, so this bit alone refreshes every view and reattaches the
                // listeners.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it here, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that the setters and change handlers use; any
            // set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the takerRecordVM variable. Any other id returns false so the caller knows
        // this layout has no such variable, and a value of the wrong type fails on the cast.
        if (BR.takerRecordVM == variableId) {
            setViewModel((TakerRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TakerRecordViewModel viewModel) {
        // Moves the observation at local field 0 from the old model to the new one, so later
        // property changes of the new model reach onFieldChange; a null model leaves nothing
        // observed.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in the mask of every view that reads the model, so a new model refreshes
            // all of them; the click listeners (0x400 only) stay as they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own properties that the bound model has changed.
        notifyPropertyChanged(BR.takerRecordVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object; any other id returns false, which means no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TakerRecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property id to one dirty bit and returns true so that a rebind is
     * scheduled. For example, yearMonth sets 0x2, and in the next pass only mask 0x403 matches, so
     * only getTitle is read and only yearMonthText changes. BR._all sets 0x1, which reaches every
     * model-backed view, and an unknown id returns false.
     */
    public final boolean onChangeViewModel(TakerRecordViewModel ViewModel, int fieldId) {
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
        else if (fieldId == BR.childPhotoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.childName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.emptyViewVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.emptyImageResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.emptyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.liveData) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.scrollPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and zeroes them under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so the whole pass works against one model even if setViewModel
        // runs meanwhile.
        TakerRecordViewModel viewModel = mViewModel;
        String studentNameViewModel = null;
        String studentPhotoUrlViewModel = null;
        RecyclerView.LayoutManager layoutManagerViewModel = null;
        RecyclerView.ItemDecoration itemDecorationViewModel = null;
        ListChange listChangeViewModel = null;
        int emptyDrawableTopViewModel = 0;
        int emptyVisibilityViewModel = 0;
        int dividerVisibility = 0;
        String yearMonthTitleViewModel = null;
        int scrollPositionViewModel = 0;
        String emptyTextViewModel = null;

        // 0x7ff covers bits 0 to 10. If none is set, no getter runs and the locals keep their null
        // or 0 defaults.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // With a null model the locals stay null or 0, and those defaults are still pushed to
            // the views whose bits are set, which clears them.
            if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
                studentNameViewModel = viewModel.getStudentName();
            }
            if ((dirtyFlags & 0x405L) != 0 && viewModel != null) {
                studentPhotoUrlViewModel = viewModel.getStudentPhotoUrl();
            }
            // The layout manager and the item decoration share bit 0x80, so they are always read
            // and applied as a pair.
            if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
                layoutManagerViewModel = viewModel.getLayoutManager();
                itemDecorationViewModel = viewModel.getItemDecoration();
            }
            if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
                listChangeViewModel = viewModel.getList();
            }
            if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
                emptyDrawableTopViewModel = viewModel.getEmptyDrawableTop();
            }
            // Runs even when the model is null. The visibility then stays 0, which is
            // View.VISIBLE, so the empty frame shows and the divider is hidden. If the model
            // returns View.GONE (8), the frame is hidden and the divider becomes VISIBLE.
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    emptyVisibilityViewModel = viewModel.getEmptyVisibility();
                }
                boolean emptyViewShown = emptyVisibilityViewModel == 0;
                if ((dirtyFlags & 0x411L) != 0) {
                    if (emptyViewShown) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // the divider is hidden while the empty view is shown
                dividerVisibility = emptyViewShown ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
                yearMonthTitleViewModel = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
                scrollPositionViewModel = viewModel.getScrollPosition();
            }
            if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                emptyTextViewModel = viewModel.getEmptyText();
            }
        }
        // The listeners are attached only on a full invalidation. They read mViewModel at click
        // time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.chip.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            ChatBindingAdapters.loadAvatar(this.imageView, studentPhotoUrlViewModel, true);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // The frame takes the model's visibility value as is, while the divider takes the
            // opposite value computed above.
            this.mboundView6.setVisibility(emptyVisibilityViewModel);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Bit 0x100 (liveData) or a new model hands the current list change to the
            // RecyclerView.
            BindingAdapters.bindList(this.recyclerView, listChangeViewModel);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // Passes the whole model as the load-more listener, and does so again only when the
            // model itself changes or on a full invalidation.
            BindingAdapters.setLoadMoreListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Reapplied when scrollPosition is notified, which is how the model asks the list to
            // move, for example after scrollToToday.
            BindingAdapters.setScrollToPosition(this.recyclerView, scrollPositionViewModel);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // Applied together, so a change to either one resets both on the RecyclerView.
            BindingAdapters.setLayoutManagerAndDecoration(this.recyclerView, layoutManagerViewModel, itemDecorationViewModel);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // The empty-state drawable and text both go on titleText, and each is refreshed by its
            // own bit (0x20 and 0x40).
            BindingAdapters.setDrawableTop(this.titleText, emptyDrawableTopViewModel);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, emptyTextViewModel);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // Bit 0x8 (childName) or a new model rereads getStudentName for the name text.
            TextViewBindingAdapter.setText(this.studentNameText, studentNameViewModel);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // yearMonthText shows getTitle and is refreshed by the yearMonth bit 0x2.
            TextViewBindingAdapter.setText(this.yearMonthText, yearMonthTitleViewModel);
        }
    }
    /**
     * Receives the source id given to each ClickCallback2. All three ids lead to scrollToToday, so
     * the chip, the empty frame and the title text all do the same thing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
        case 1: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TakerRecordViewModel viewModel = mViewModel;



            // A click that comes before any model is set, or after the model is cleared, does
            // nothing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.onClickChip()
                viewModel.scrollToToday();
            }
            break;
        }
        case 3: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LiveListViewModel viewModel = mViewModel;



            // Assigning mViewModel to a LiveListViewModel local only compiles because the model
            // type is a LiveListViewModel; the call is still made through mViewModel.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel
                LiveListViewModel viewModel1 = mViewModel;


                // viewModel.onClickCalendar()
                mViewModel.scrollToToday();
            }
            break;
        }
        case 2: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LiveListViewModel viewModel = mViewModel;



            // Same null guard as for the chip, so a click on the empty frame without a model does
            // nothing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel
                LiveListViewModel viewModel1 = mViewModel;


                // viewModel.onClickCalendar()
                mViewModel.scrollToToday();
            }
            break;
        }
    }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getTitle()
        flag 2 (0x4L): viewModel.getStudentPhotoUrl()
        flag 3 (0x8L): viewModel.getStudentName()
        flag 4 (0x10L): viewModel.getEmptyVisibility()
        flag 5 (0x20L): viewModel.getEmptyDrawableTop()
        flag 6 (0x40L): viewModel.getEmptyText()
        flag 7 (0x80L): viewModel.getLayoutManager(), viewModel.getItemDecoration()
        flag 8 (0x100L): viewModel.getList()
        flag 9 (0x200L): viewModel.getScrollPosition()
        flag 10 (0x400L): all bindings
        flag 11 (0x800L): viewModel.getEmptyVisibility() != 0
        flag 12 (0x1000L): viewModel.getEmptyVisibility() == 0
    flag mapping end*/
}
