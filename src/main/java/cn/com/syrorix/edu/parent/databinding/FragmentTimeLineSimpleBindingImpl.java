/*
 * Binds a TimeLineViewModel to the layout included in the timeline screen. It drives the avatar
 * and student name, which show only while the list is visible, an empty-state group of a plain
 * view, a frame, a subtitle and a text view, a divider, a title text with the empty-state drawable
 * and text, and the record list. Property notifications become bits in mDirtyFlags through
 * onChangeViewModel, and executeBindings takes them, calls only the affected getters and updates
 * the matching views. FragmentTimeLineBindingImpl hands in the model and runs this pass. Clicks on
 * the frame and the title text both call scrollToToday.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;

import com.syrorix.databindingtools.LiveListViewModel;

import unnamed.BindingAdapters;
import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;
import unnamed.ListChange;

/**
 * Implements ClickHandler so that both ClickCallback2 listeners can report back here with their
 * source id.
 */
public class FragmentTimeLineSimpleBindingImpl extends FragmentTimeLineSimpleBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id alone; every view comes from its binding
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.view.View mboundView3;
    @NonNull
    public final android.widget.FrameLayout mboundView7;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public FragmentTimeLineSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 10 slots, each a tagged view, with index 0 as the NestedScrollView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentTimeLineSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the view model, at local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView.setTag(null);
        this.studentNameText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.textView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback2(this, 1);
        mCallback5 = new ClickCallback2(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x800 is in every mask that executeBindings tests, so it alone refreshes
                // every view and reattaches both listeners.
                mDirtyFlags = 0x800L;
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
        // Accepts only timeLineVM; any other id returns false, and a value of the wrong type fails
        // on the cast.
        if (BR.timeLineVM == variableId) {
            setViewModel((TimeLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimeLineViewModel viewModel) {
        // Also called by the outer binding on each new model; it moves the observation at local
        // field 0 to that model.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every model-backed mask, but not in the listener-only mask 0x800.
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
     * Maps each property id to a bit, and returning true schedules a rebind. For example,
     * showChildInfo sets 0x2, which matches 0x803, so isListVisible is reread and the avatar and
     * name visibility change. firstTime sets 0x20, which matches 0x821, so the subtitle is rebuilt
     * from getSelectedTitle. Unknown ids return false.
     */
    public final boolean onChangeViewModel(TimeLineViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showChildInfo) {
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
        else if (fieldId == BR.firstTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.emptyImageResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.emptyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.liveData) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.scrollPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass works against one model.
        TimeLineViewModel viewModel = mViewModel;
        int dividerVisibility = 0;
        RecyclerView.LayoutManager layoutManagerViewModel = null;
        RecyclerView.ItemDecoration itemDecorationViewModel = null;
        String studentNameViewModel = null;
        int studentVisibility = 0;
        int scrollPositionViewModel = 0;
        String selectedTitleViewModel = null;
        String studentPhotoUrlViewModel = null;
        ListChange listChangeViewModel = null;
        String emptyTextViewModel = null;
        int emptyDrawableTopViewModel = 0;
        int emptyVisibilityViewModel = 0;

        // 0xfff covers bits 0 to 11; if none is set, no getter runs.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0x901L) != 0 && viewModel != null) {
                // The layout manager and the item decoration share bit 0x100 and are applied as a
                // pair.
                layoutManagerViewModel = viewModel.getLayoutManager();
                itemDecorationViewModel = viewModel.getItemDecoration();
            }
            dividerVisibility = View.GONE;
            // With a null model listVisible stays false, so the avatar and the name are set to
            // GONE.
            if ((dirtyFlags & 0x803L) != 0) {
                boolean listVisibleViewModel = false;
                if (viewModel != null) {
                    // read viewModel.isListVisible()
                    listVisibleViewModel = viewModel.isListVisible();
                }
                if ((dirtyFlags & 0x803L) != 0) {
                    if (listVisibleViewModel) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The avatar and the name follow list visibility, not the empty state.
                studentVisibility = listVisibleViewModel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc01L) != 0 && viewModel != null) {
                scrollPositionViewModel = viewModel.getScrollPosition();
            }
            if ((dirtyFlags & 0x821L) != 0 && viewModel != null) {
                selectedTitleViewModel = viewModel.getSelectedTitle();
            }
            if ((dirtyFlags & 0x805L) != 0 && viewModel != null) {
                studentPhotoUrlViewModel = viewModel.getStudentPhotoUrl();
            }
            if ((dirtyFlags & 0xa01L) != 0 && viewModel != null) {
                listChangeViewModel = viewModel.getList();
            }
            if ((dirtyFlags & 0x881L) != 0 && viewModel != null) {
                emptyTextViewModel = viewModel.getEmptyText();
            }
            if ((dirtyFlags & 0x841L) != 0 && viewModel != null) {
                emptyDrawableTopViewModel = viewModel.getEmptyDrawableTop();
            }
            // With a null model the visibility is 0, which is View.VISIBLE, so the empty group
            // shows and the divider stays GONE. If the model returns View.GONE (8), the group is
            // hidden and the divider becomes VISIBLE.
            if ((dirtyFlags & 0x811L) != 0) {
                if (viewModel != null) {
                    emptyVisibilityViewModel = viewModel.getEmptyVisibility();
                }
                boolean emptyViewShown = emptyVisibilityViewModel == 0;
                if ((dirtyFlags & 0x811L) != 0) {
                    if (emptyViewShown) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // the divider is hidden while the empty view is shown
                if (!emptyViewShown) {
                    dividerVisibility = View.VISIBLE;
                }
            }
            else {
                dividerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x809L) != 0 && viewModel != null) {
                // The name text shows getStudentNameLabel and is refreshed by the childName bit
                // 0x8.
                studentNameViewModel = viewModel.getStudentNameLabel();
            }
        }
        if ((dirtyFlags & 0x803L) != 0) {
            this.imageView.setVisibility(studentVisibility);
            this.studentNameText.setVisibility(studentVisibility);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            // Loads the avatar whenever childPhotoUrl fires or the model changes; a null URL is
            // passed through as is.
            ChatBindingAdapters.loadAvatar(this.imageView, studentPhotoUrlViewModel, false);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // Four views share the same empty-state visibility value, so they appear and disappear
            // together.
            this.mboundView3.setVisibility(emptyVisibilityViewModel);
            this.mboundView7.setVisibility(emptyVisibilityViewModel);
            this.subtitleText.setVisibility(emptyVisibilityViewModel);
            this.textView.setVisibility(emptyVisibilityViewModel);
            this.divider.setVisibility(dividerVisibility);
        }
        // The listeners are attached only on a full invalidation; they read mViewModel at click
        // time.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView7.setOnClickListener(mCallback6);
            this.titleText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            BindingAdapters.bindList(this.recyclerView, listChangeViewModel);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // The whole model is the load-more listener, set again only when the model changes or
            // on a full invalidation.
            BindingAdapters.setLoadMoreListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Reapplied on each scrollPosition notification, which is how scrollToToday can move
            // the list.
            BindingAdapters.setScrollToPosition(this.recyclerView, scrollPositionViewModel);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            BindingAdapters.setLayoutManagerAndDecoration(this.recyclerView, layoutManagerViewModel, itemDecorationViewModel);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.studentNameText, studentNameViewModel);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // The drawable and the text on titleText are refreshed by separate bits, 0x40 and
            // 0x80.
            BindingAdapters.setDrawableTop(this.titleText, emptyDrawableTopViewModel);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, emptyTextViewModel);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // The subtitle text is refreshed from getSelectedTitle by the firstTime bit 0x20.
            TextViewBindingAdapter.setText(this.subtitleText, selectedTitleViewModel);
        }
    }
    /**
     * Both source ids lead to scrollToToday. A click before a model is set does nothing, because
     * of the null check.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
        case 2: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LiveListViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel
                LiveListViewModel viewModel1 = mViewModel;


                // viewModel.onClickCalendar()
                mViewModel.scrollToToday();
            }
            break;
        }
        case 1: {

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LiveListViewModel viewModel = mViewModel;



            // Same guard for the frame's click; the call goes through mViewModel, which is the
            // model the check just read.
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
        flag 1 (0x2L): viewModel.isListVisible()
        flag 2 (0x4L): viewModel.getStudentPhotoUrl()
        flag 3 (0x8L): viewModel.getStudentName()
        flag 4 (0x10L): viewModel.getEmptyVisibility()
        flag 5 (0x20L): viewModel.getSelectedTitle()
        flag 6 (0x40L): viewModel.getEmptyDrawableTop()
        flag 7 (0x80L): viewModel.getEmptyText()
        flag 8 (0x100L): viewModel.getLayoutManager(), viewModel.getItemDecoration()
        flag 9 (0x200L): viewModel.getList()
        flag 10 (0x400L): viewModel.getScrollPosition()
        flag 11 (0x800L): all bindings
        flag 12 (0x1000L): viewModel.getEmptyVisibility() != 0
        flag 13 (0x2000L): viewModel.getEmptyVisibility() == 0
        flag 14 (0x4000L): !viewModel.isListVisible()
        flag 15 (0x8000L): viewModel.isListVisible()
    flag mapping end*/
}
